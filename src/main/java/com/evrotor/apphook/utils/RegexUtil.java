package com.evrotor.apphook.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types; each returns false for null.
 */
public class RegexUtil {

    private static boolean matches(String regex, String s) {
        // Pattern.matches needs the whole string to match, not just part of it.
        return s != null && Pattern.matches(regex, s);
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobileNo(String s) {
        return matches("1[3-9]\\d{9}", s);
    }

    /** A landline with an optional area code, or a mobile number. */
    public static boolean isTelNumber(String s) {
        // For example "010-12345678", "0101234567" and "1234567" pass.
        return matches("(0\\d{2,3}-?)?\\d{7,8}", s) || isMobileNo(s);
    }

    /** Letters or digits, min to max of them. */
    public static boolean isNumberOrString(String s, int min, int max) {
        return matches("[A-Za-z0-9]{" + min + "," + max + "}", s);
    }

    /** An amount with at most two decimals. */
    public static boolean isMoneyNumber(String s) {
        // For example "12" and "12.5" pass; "12.", ".5" and "12.345" fail.
        return matches("\\d+(\\.\\d{1,2})?", s);
    }

    public static boolean isFullChinese(String s) {
        return matches("[\\u4e00-\\u9fa5]+", s);
    }

    public static boolean isEmail(String s) {
        return matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", s);
    }

    /** A bank card number: 12 to 19 digits. */
    public static boolean isAccountNumber(String s) {
        return matches("\\d{12,19}", s);
    }

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * An 18-character resident identity number whose last character is the ISO 7064 check code of
     * the first 17 digits, and whose birth date is a real date.
     */
    public static boolean isChineseIdentityCode(String s) {
        if (!matches("\\d{17}[\\dXx]", s)) {
            return false;
        }
        // Digits 7 to 14 are the birth date: "19900307" becomes "1990-03-07".
        if (TimeUtils.getTimeInLong(s.substring(6, 10) + "-" + s.substring(10, 12) + "-" + s.substring(12, 14)) == Long.MIN_VALUE) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The weighted sum mod 11 picks the check character; a remainder of 2 requires X.
        return Character.toUpperCase(s.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
