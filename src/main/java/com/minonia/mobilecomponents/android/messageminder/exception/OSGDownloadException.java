/*
 * Signals a failed attachment download; like its sibling exceptions it extends MessageException
 * and forwards each constructor argument to it.
 */
package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * The attachment download failed.
 */
public class OSGDownloadException extends MessageException {

    public OSGDownloadException() {
        super();
    }

    public OSGDownloadException(String message) {
        super(message);
    }

    public OSGDownloadException(Throwable cause) {
        super(cause);
    }
}
