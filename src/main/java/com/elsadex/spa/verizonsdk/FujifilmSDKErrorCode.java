package com.elsadex.spa.verizonsdk;

/** Why the app closes a print shop session. */
public enum FujifilmSDKErrorCode {
    USER_CANCELED
}
