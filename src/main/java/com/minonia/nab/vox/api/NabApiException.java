/*
 * Checked exception for NAB API failures that carries an integer error type from the constants
 * below, an optional message and an optional cause. getMessage picks the cause-derived text first,
 * then an explicit message, and otherwise builds and caches a fixed text for the error type. The
 * Logger passed in is used only to log a debug line each time getMessage runs.
 */
package com.minonia.nab.vox.api;

import com.minonia.android.logging.Logger;

import java.util.Locale;

public class NabApiException extends Exception {

    public static final int CONNECTION_OR_SERVER_ERROR = 1;

    public static final int AUTHENTICATION_ERROR = 2;

    public static final int MISSING_PERMISSION = 3;

    public static final int ALREADY_EXIST = 4;

    public static final int BAD_VALUE_RETURN = 5;

    public static final int BAD_ENCODING_ISSUE = 6;

    public static final int NOT_INITILIAZED = 7;

    public static final int SERVER_ERROR = 8;

    public static final int INVALID_RESPONSE = 9;

    public static final int NOT_FOUND = 10;

    /**
     * The numbers double as getErrorType results that callers switch on, as NabApiUrlManager does
     * for INVALID_RESPONSE and AUTHENTICATION_ERROR.
     */
    private static final long serialVersionUID = 8718971529133505489L;

    protected String message;

    protected int id;

    protected Logger log;

    public NabApiException(Logger log, int id) {
        this(log, null, id, null);
    }

    public NabApiException(Logger log, Throwable cause) {
        // Uses id 0, which matches no constant, so without a cause message getMessage falls to the
        // default text with errorType = 0.
        this(log, null, 0, cause);
    }

    public NabApiException(Logger log, int id, Throwable cause) {
        this(log, null, id, cause);
    }

    public NabApiException(Logger log, int id, String message) {
        this(log, message, id, null);
    }

    /**
     * Every other constructor ends here. Throwable(cause) sets the detail message to
     * cause.toString() when cause is non-null, which is why getMessage checks super.getMessage
     * first.
     */
    public NabApiException(Logger log, String message, int id, Throwable cause) {
        super(cause);
        this.log = log;
        this.id = id;
        this.message = message;
    }

    @Override
    public String getMessage() {
        // log is dereferenced without a check, so an instance built with a null Logger throws
        // NullPointerException from getMessage.
        log.debug("NabCoreServices", "NabApiExceptiongetMessage");
        String exceptionMessage;
        // The cause text wins over both message and id; for example, a cause whose toString is
        // "java.io.IOException: timeout" is returned even if message was "no user service".
        if (super.getMessage() != null && super.getMessage().length() != 0) {
            exceptionMessage = super.getMessage();
        } else if (this.message == null || this.message.length() == 0) {
            // The chosen text is stored in this.message, so later calls skip the switch and return
            // the cached value.
            switch (id) {
                case CONNECTION_OR_SERVER_ERROR:
                    this.message = "Connection issue";
                    break;
                case AUTHENTICATION_ERROR:
                    this.message = "Authentication issue";
                    break;
                case MISSING_PERMISSION:
                    this.message = "Missing permission";
                    break;
                case ALREADY_EXIST:
                    this.message = "Device agent already exist";
                    break;
                case BAD_VALUE_RETURN:
                    this.message = "Bad value return";
                    break;
                case BAD_ENCODING_ISSUE:
                    this.message = "Bad encoding";
                    break;
                case NOT_INITILIAZED:
                    this.message = "Not initialized";
                    break;
                // Also covers SERVER_ERROR, INVALID_RESPONSE, NOT_FOUND and any other id, since
                // they have no case; id 9 gives the text ending "errorType = 9". Locale.ROOT keeps
                // the digits ASCII whatever the device locale.
                default:
                    this.message = String.format(Locale.ROOT,"An unknown error occured! Please check error logs for more information - errorType = %d",id);
            }
            exceptionMessage = this.message;
        } else {
            exceptionMessage = this.message;
        }
        return exceptionMessage;
    }

    public int getErrorType() {
        return id;
    }

}
