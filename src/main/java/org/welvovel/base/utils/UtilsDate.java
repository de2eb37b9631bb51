/*
 * Formats a LocalDate as ISO-8601 year-month-day text; a null date throws.
 */
package org.welvovel.base.utils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class UtilsDate {

    public static String convertLocalDateToString(LocalDate date) {
        return DateTimeFormatter.ISO_LOCAL_DATE.format(date);
    }
}
