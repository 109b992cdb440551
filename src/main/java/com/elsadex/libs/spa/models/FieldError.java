/*
 * One error for a field, with nested child errors forming a tree that toJson serializes
 * recursively.
 */
package com.elsadex.libs.spa.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FieldError {
    private final String message;
    private final String field;
    private final ArrayList<FieldError> children;

    public FieldError(String message, String field) {
        this(message, field, new ArrayList<FieldError>());
    }

    public FieldError(String message, String field, List<FieldError> children) {
        this.message = message;
        this.field = field;
        // Copies the children so the tree cannot be changed through the caller's list.
        this.children = new ArrayList<>(children);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("message", message);
        json.put("field", field);
        JSONArray arr = new JSONArray();
        for (FieldError e : children) {
            arr.put(e.toJson());
        }
        // Children go under the same fieldErrors key that ApiResponse uses, so nested errors have
        // one shape at every level.
        json.put("fieldErrors", arr);
        return json;
    }
}
