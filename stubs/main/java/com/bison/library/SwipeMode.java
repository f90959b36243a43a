package com.bison.library;

/**
 * Stand-in for the bison swipe library (no registry serves it): which ends of a list can be pulled.
 */
public enum SwipeMode {
    TOP, BOTTOM, BOTH
}
