package com.developer.bsince.log;

/**
 * Stand-in for the bsince library's default logger, which writes to the Android log.
 */
public class GLogger {
}
