package com.elsadex.spa.verizonsdk;

/** Receives the outcome of a print SDK request. */
public interface SdkListener {
    void handleResult(StatusHolder status);
}
