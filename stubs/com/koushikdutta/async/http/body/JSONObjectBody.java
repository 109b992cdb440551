// Stand-in for AndroidAsync (koushikdutta, not served): a JSON object sent as the request body.
package com.koushikdutta.async.http.body;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class JSONObjectBody implements AsyncHttpRequestBody<JSONObject> {
    private final JSONObject json;

    public JSONObjectBody(JSONObject json) {
        this.json = json;
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public byte[] toBytes() {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
