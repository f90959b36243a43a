package com.evrotor.apphook.utils;

/**
 * String helpers.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Keeps the digits and writes them as yyyy-MM-dd as far as they go: "201403" gives "2014-03",
     * "20140309" gives "2014-03-09"; what follows the day is kept after another dash.
     */
    public static String inputDateFormat(String input) {
        // input must not be null; letters and separators the user typed are dropped.
        String digits = input.replaceAll("\\D", "");
        StringBuilder sb = new StringBuilder(digits);
        if (sb.length() > 6) {
            // Inserting at 6 before 4 keeps 6 pointing into the bare digits: "20140309" becomes
            // "201403-09", then "2014-03-09".
            sb.insert(6, '-');
        }
        if (sb.length() > 4) {
            sb.insert(4, '-');
        }
        if (sb.length() > 10) {
            sb.insert(10, '-');
        }
        return sb.toString();
    }
}
