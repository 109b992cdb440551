/*
 * Reads Retrofit error bodies through NetworkManager.parseErrorBody, either into a caller-chosen
 * type or down to just the error code.
 */
package com.bridato.syncdrive.android.model.datalayer.api.metadata;

import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Errors;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ErrorBodyParser {
    private final com.minonia.android.network.NetworkManager network;

    public ErrorBodyParser(com.minonia.android.network.NetworkManager network) {
        this.network = network;
    }

    public <T> T parseBody(ResponseBody errorBody, Class<T> type) throws IOException {
        return network.parseErrorBody(285212672, errorBody, type);
    }

    public String getErrorCode(Response<?> response) {
        Errors temp = network.parseErrorBody(285212672, response.errorBody(), Errors.class);
        // If parsing yields no Errors object, the string "0" stands in for the code.
        return temp != null ? temp.getCode() : "0";
    }
}
