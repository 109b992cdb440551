/*
 * Checked migration failure that carries an integer code, which getMessage puts at the start of
 * the text; the code can be copied from a wrapped MigrationException or changed later with
 * setCode.
 */
package com.minonia.android.migrate;

public class MigrationException extends Exception {

    private int code;

    public MigrationException(int code) {
        super();
        this.code = code;
    }

    public MigrationException(int code, String creationMsg) {
        super(creationMsg);
        this.code = code;
    }

    /**
     * Wrapping another MigrationException keeps its code; wrapping any other exception sets the
     * code to 0.
     */
    public MigrationException(Exception e) {
        super(e);
        if (e instanceof MigrationException) {
            code = ((MigrationException) e).code;
        } else {
            code = 0;
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        // Example: new MigrationException(3) gives "Abnormal situation Code 3/ null", because the
        // super message is null.
        return new StringBuilder("Abnormal situation Code ").
                append(code).append("/ ").append(super.getMessage()).toString();
    }
}
