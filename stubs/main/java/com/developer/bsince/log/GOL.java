package com.developer.bsince.log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bsince logging library, which no registry serves: it keeps the loggers the app
 * adds.
 */
public class GOL {
    private static final List<GLogger> LOGGERS = new ArrayList<>();

    public static void addLog(GLogger logger) {
        LOGGERS.add(logger);
    }
}
