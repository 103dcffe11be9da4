/*
 * Static helper that stamps a template with the current date.
 */
package com.ml.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * Puts today's date (yyyy-MM-dd) into a template's %1$s, as the Korean consent notices state
     * the date of the choice.
     */
    public static String formatDateString(String template) {
        // Locale.US keeps the digits ASCII whatever the device's locale is.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return String.format(template, today);
    }
}
