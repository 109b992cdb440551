// A stand-in cloud area (stubs/localserver, CloudServer): the app feedback service, which keeps the feedback users send.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /feedback (appFeedbackUrl) with a feedback form's JSON (feedback_message, lcid, the
 * device's details) and the event's query (EVENT_ID, EVENT_TYPE, APP_VERSION ...) keeps it, with
 * the query's fields added, and answers 200; a body that is not such JSON or has no message
 * answers 400. GET /feedback answers the feedback kept, a JSON array in the order received.
 */
public class FeedbackArea implements Area {

    private final List<JSONObject> received = new ArrayList<>();

    @Override
    public synchronized Response serve(IHTTPSession session, String path) {
        if (!path.matches("/+feedback/*")) {
            return null;
        }
        if (session.getMethod() == Method.GET) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json", new JSONArray(received).toString());
        }
        Map<String, String> body = new HashMap<>();
        Map<String, List<String>> query = Area.fields(session, body);
        try {
            JSONObject feedback = new JSONObject(body.get("postData"));
            if (feedback.optString("feedback_message").trim().isEmpty()) {
                return NanoHTTPD.newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "no feedback_message");
            }
            for (String name : query.keySet()) {
                feedback.put(name, Area.first(query, name));
            }
            received.add(feedback);
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json", "{}");
        } catch (JSONException | NullPointerException e) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "not a feedback");
        }
    }
}
