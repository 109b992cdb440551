package com.minonia.nab.vox.sync.pim.api;

/**
 * A failure of the PIM layer. reason is a code the callers test (7 no cursor, 9 store full,
 * 12 invalid account or item, 15 nothing to search); id names the item concerned, when known.
 */
public class PIMException extends Exception {
    private static final long serialVersionUID = 1L;
    private final int reason;
    private final String id;

    public PIMException(String message, int reason) {
        this(message, reason, null);
    }

    public PIMException(String message, int reason, String id) {
        super(message);
        this.reason = reason;
        this.id = id;
    }

    public int getReason() {
        return reason;
    }

    public String getId() {
        return id;
    }
}
