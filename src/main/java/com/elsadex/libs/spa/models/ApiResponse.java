/*
 * Immutable result of an API call that serializes to JSON under the keys isSuccess, message,
 * statusCode, errorResponse and fieldErrors, the last being an array of each FieldError's own
 * JSON.
 */
package com.elsadex.libs.spa.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    private final boolean success;
    private final String message;
    private final int statusCode;
    private final String errorResponse;
    private final ArrayList<FieldError> fieldErrors;

    /**
     * Short form: status code -1, an empty error response and no field errors.
     */
    public ApiResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
        this.statusCode = -1;
        this.errorResponse = "";
        fieldErrors = new ArrayList<>();
    }

    public ApiResponse(boolean success, String message, int statusCode, String errorResponse, List<FieldError> fieldErrors) {
        this.success = success;
        this.message = message;
        this.statusCode = statusCode;
        this.errorResponse = errorResponse;
        // Copied into a new list so later changes to the caller's list do not affect this
        // response.
        this.fieldErrors = new ArrayList<>(fieldErrors);
    }

    public boolean isSuccess() {
        return success;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("isSuccess", success);
        json.put("message", message);
        json.put("statusCode", statusCode);
        json.put("errorResponse", errorResponse);
        JSONArray arr = new JSONArray();
        for (FieldError e : fieldErrors) {
            arr.put(e.toJson());
        }
        json.put("fieldErrors", arr);
        return json;
    }
}
