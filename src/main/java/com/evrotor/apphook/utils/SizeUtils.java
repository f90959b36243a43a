/*
 * Holds binary byte-count multipliers for kilobytes, megabytes and gigabytes; the class cannot be
 * instantiated.
 */
package com.evrotor.apphook.utils;

/**
 * File size utils.
 */
public class SizeUtils {

    public static final long KB_2_BYTE = 1024L;
    public static final long MB_2_BYTE = 1024L * 1024L;
    public static final long GB_2_BYTE = 1024L * 1024L * 1024L;

    private SizeUtils() {
        throw new AssertionError();
    }

}
