/*
 * Holds one log record's level, stack trace, message and product tag as public fields. parseLevel
 * maps a level name to a severity rank from 1 for TRACE to 6 for FATAL.
 */
package com.elsadex.libs.spa.models.logging;

public class LogEntry {
    public String level;
    public String stackTrace;
    public String message;
    public String tag;

    public LogEntry(String level, String stackTrace, String message, int logCallLineNumber, String productTag) {
        this.level = level;
        this.stackTrace = stackTrace;
        this.message = message;
        Thread.currentThread().getStackTrace()[2].getLineNumber();
        this.tag = productTag;
    }

    /**
     * Matching ignores case, so "warn" gives 4. Null or any unknown name gives 99, the highest
     * value returned.
     */
    public static int parseLevel(String level) {
        if(level == null) {
            return 99;
        }
        level = level.toUpperCase();
        switch(level) {
            case "TRACE":
                return 1;
            case "DEBUG":
                return 2;
            case "INFO":
                return 3;
            case "WARN":
                return 4;
            case "ERROR":
                return 5;
            case "FATAL":
                return 6;
            default:
                return 99;
        }
    }
}
