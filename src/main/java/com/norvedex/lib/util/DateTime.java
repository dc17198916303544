package com.norvedex.lib.util;

import java.util.Date;

public abstract class DateTime {
    /**
     * Whole seconds only, with hours unbounded; 3725000 ms gives "01:02:05".
     */
    public static String timeIntervalToStopwatch(final long interval) {
        long seconds = interval / 1000;
        final long hours = seconds / 3600;
        seconds -= hours * 3600;
        final long minutes = seconds / 60;
        seconds -= minutes * 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Format time interval in long form: <em>HH</em> hour(s), <em>MM</em> minute(s) and <em>SS</em> second(s).
     */
    public static String intervalToLongForm(final long interval, final CharSequence defaultValue) {
        // Only an exact zero uses the default; intervals under a second still give an empty
        // string.
        if (interval == 0) {
            return defaultValue.toString();
        }

        // Zero units are left out, so 3605000 ms gives "1 hour and 5 seconds" and 3660000 ms gives
        // "1 hour, 1 minute".
        long seconds = interval / 1000;
        final long hours = seconds / 3600;
        seconds -= hours * 3600;
        final long minutes = seconds / 60;
        seconds -= minutes * 60;

        final StringBuilder sb = new StringBuilder(50);
        if (hours > 0) {
            if (hours == 1)
                sb.append(String.format("%d hour", hours));
            else
                sb.append(String.format("%d hours", hours));
        }

        if (minutes > 0) {
            if (sb.length() > 0)
                sb.append(", ");
            if (minutes == 1)
                sb.append(String.format("%d minute", minutes));
            else
                sb.append(String.format("%d minutes", minutes));
        }

        if (seconds > 0) {
            // " and " joins seconds to whatever comes before, even hours alone.
            if (sb.length() > 0)
                sb.append(" and ");
            if (seconds == 1)
                sb.append(String.format("%d second", seconds));
            else
                sb.append(String.format("%d seconds", seconds));
        }

        return sb.toString();
    }


    /**
     * Parse the date string (encoded as milliseconds since Unix epoch, with leading and trailing wrapper) into a Date instance.
     */
    public static Date parseAspNetJsonDate(final String dateString) {
        // ASP.NET uses following format for the date: /Date( [millisecondsSinceEpoch [ -+][zzzz] ] )/
        // Example: /Date(1320369167000+2000)/
        // This method extracts millisecondsSinceEpoch and returns Date as java.util.Date object.

        // Remove the wrapper and parse the date
        final String dateStringBare = dateString.substring(6, dateString.length() - 2);
        // Extract milliseconds (everything before + or -)
        final String[] dateStringParts = dateStringBare.split("[-+]");
        final String dateStringFinal = dateStringParts[0];
        return new Date(Long.parseLong(dateStringFinal));
    }    
}
