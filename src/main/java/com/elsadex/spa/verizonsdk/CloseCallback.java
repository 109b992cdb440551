package com.elsadex.spa.verizonsdk;

/** Told once the print SDK has closed its session. */
public interface CloseCallback {
    void onSuccess();
}
