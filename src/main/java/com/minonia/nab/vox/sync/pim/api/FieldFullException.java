package com.minonia.nab.vox.sync.pim.api;

/**
 * Thrown by a data store when a field holds as many values as it can take.
 */
public class FieldFullException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public FieldFullException(String message) {
        super(message);
    }
}
