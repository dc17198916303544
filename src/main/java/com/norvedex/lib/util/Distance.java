/*
 * Converts kilometers to miles with a fixed factor; 10 km gives 6.21371192 miles.
 */
package com.norvedex.lib.util;

public abstract class Distance {
    private static final Double MILES_IN_KILOMETER = 0.621371192;

    public static double kilometersToMiles(final double kilometers) {
        return kilometers * MILES_IN_KILOMETER;
    }
}
