package com.elsadex.libs.spa;

import android.content.Context;
import android.text.TextUtils;

import com.tracfone.simple.cloud.R;

/**
 * Why a shop session closes, as reported to the host in STATUS_CODE. The page's handleError names a
 * code by its position, and the shop's error handling matches NO_INTERNET, INVALID_API_KEY and
 * SERVER_UNAVAILABLE by position too (2, 3 and 11): keep the order.
 */
public enum FFSDKStatusCode {
    ORDER_COMPLETE,
    USER_CANCELED,
    NO_INTERNET,
    INVALID_API_KEY,
    FATAL_ERROR,
    NO_VALID_IMAGES,
    USERID_INVALID_FORMAT,
    PROMOCODE_INVALID_FORMAT,
    UPLOAD_FAILED,
    STORAGE_PERMISSION_DENIED,
    LOCATION_UNAVAILABLE,
    SERVER_UNAVAILABLE;

    /** The number carried in STATUS_CODE. */
    public int getValue() {
        return ordinal();
    }

    /** The code whose value is given; an unknown value is a FATAL_ERROR. */
    public static FFSDKStatusCode getErrorFromInt(int value) {
        for (FFSDKStatusCode code : values()) {
            if (code.getValue() == value) {
                return code;
            }
        }
        return FATAL_ERROR;
    }

    /** The given message if there is one, else the code's own text. */
    public static String GetMessage(FFSDKStatusCode code, Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        switch (code) {
            case NO_INTERNET:
                return context.getString(R.string.no_internet_error_msg);
            case SERVER_UNAVAILABLE:
                return context.getString(R.string.server_failed);
            case FATAL_ERROR:
                return context.getString(R.string.handle_fatal_error);
            default:
                return code.name();
        }
    }
}
