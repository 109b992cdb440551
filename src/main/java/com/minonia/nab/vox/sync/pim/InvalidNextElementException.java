package com.minonia.nab.vox.sync.pim;

/**
 * The next element of an enumeration could not be read; id names it when known, so the caller
 * can skip it.
 */
public class InvalidNextElementException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private final String id;

    public InvalidNextElementException(String message, String id) {
        super(message);
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
