package com.developer.bsince.log;

/**
 * Stand-in for the bsince logging library's default logger (no registry serves it); the app only
 * hands it to GOL.
 */
public class GLogger {
}
