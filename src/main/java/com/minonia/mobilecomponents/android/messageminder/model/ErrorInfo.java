/*
 * Gson holder for an error code and message; the class declares no accessors.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

/**
 * API model.
 *
 */
public class ErrorInfo {
    /**
     * Primitive int, so it is 0 when the JSON has no "code".
     */
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;
}
