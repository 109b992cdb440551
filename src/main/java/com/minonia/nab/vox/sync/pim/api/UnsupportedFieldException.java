package com.minonia.nab.vox.sync.pim.api;

/**
 * Thrown by a data store when it does not support the field asked for.
 */
public class UnsupportedFieldException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public UnsupportedFieldException(String message) {
        super(message);
    }
}
