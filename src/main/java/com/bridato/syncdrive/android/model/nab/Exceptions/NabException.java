/*
 * Checked exception (AndroidException extends Exception) that carries an optional integer error
 * code, a separate error message and an arbitrary extra payload. Each constructor fills only some
 * of these fields, and toString prints all three.
 */
package com.bridato.syncdrive.android.model.nab.Exceptions;

import android.util.AndroidException;

public class NabException extends AndroidException {

    private static final long serialVersionUID = 1L;

    private int errorCode;

    private String errorMessage;
    
    /**
     * Only toString reads this; no getter returns it.
     */
    private Object extraData;

    /**
     * Leaves errorMessage null and the superclass message unset, so toString shows
     * errorMessage='null'.
     */
    public NabException(int errorCode) {
        this.errorCode = errorCode;
    }
    
    public NabException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }
    
    /**
     * Keeps only the cause. errorCode stays 0 and getErrorMessage returns null, even though
     * getMessage comes from the cause.
     */
    public NabException(Exception e) {
        super(e);
    }
    
    public NabException(String errorMessage, int errorCode) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
    
    public NabException(String errorMessage, int errorCode , Object extraData) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.extraData = extraData;
    }
    

    public int getErrorCode() {
        return errorCode;
    }
    
    public String getErrorMessage() {
        return errorMessage;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NabException{");
        sb.append("errorCode=").append(errorCode);
        sb.append(", errorMessage='").append(errorMessage).append('\'');
        sb.append(", extraData=").append(extraData);
        sb.append('}');
        return sb.toString();
    }
}
