/*
 * Parses decimal integer text; null or malformed input throws NumberFormatException.
 */
package org.welvovel.core.utils;

public final class UtilsInteger {

    public static int parseInt(String value) {
        return Integer.parseInt(value);
    }
}
