/*
 * Checked exception that keeps a code and a message and reports both through getMessage, ignoring
 * the superclass message.
 */
package com.bridato.syncdrive.android.model.datalayer.store.exceptions;

public class LocalFileException extends Exception {
    private String code, message;

    public LocalFileException(final String code,
            final String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return "Abnormal situation Code " + code + "/ " + message;
    }
}
