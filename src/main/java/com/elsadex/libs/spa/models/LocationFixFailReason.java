package com.elsadex.libs.spa.models;

/** Why no location fix could be obtained. */
public enum LocationFixFailReason {
    ERROR,
    PERMISSION_DENIED,
    PERMISSION_DENIED_NEVER_ASK_AGAIN,
    SERVICES_DISABLED
}
