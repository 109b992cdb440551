/*
 * Receives an HTTP request's outcome as response text plus status code.
 */
package com.elsadex.libs.spa.callbacks;

public abstract class ResponseCallback {
    public abstract void onSuccess(final String responseText, int statusCode);
    public abstract void onFailure(final String responseText, int statusCode);
}
