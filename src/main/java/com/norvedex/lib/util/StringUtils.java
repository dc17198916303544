/*
 * Strips every character except the digits 0-9, so "-1,234" becomes "1234".
 */
package com.norvedex.lib.util;

public abstract class StringUtils {
    public static String sanitizeInt(final String intString) {
        return intString.replaceAll("[^0-9]", "");
    }
}
