package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * A failure of a sync session. The type is a code the engine tests (for example 12 for a
 * failed connector call, 18 for a full database); id names the item concerned, when known.
 */
public class SyncException extends Exception {
    private static final long serialVersionUID = 1L;
    private final int exceptionType;
    private final String id;

    public SyncException(int exceptionType) {
        this(exceptionType, null, null);
    }

    public SyncException(int exceptionType, String message) {
        this(exceptionType, message, null);
    }

    public SyncException(int exceptionType, String message, String id) {
        super(message);
        this.exceptionType = exceptionType;
        this.id = id;
    }

    public int getExceptionType() {
        return exceptionType;
    }

    public String getId() {
        return id;
    }
}
