// A stand-in cloud area (stubs/localserver, CloudServer): the message server that keeps the users' backed-up SMS and call logs.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Under messagingServerUrl, {messagingUserPath}{user}/messages: POST a JSON message list
 * ({"messages": [...]}) keeps each message as the user's with an id of its own and answers the
 * import results (correlation id, id, status) in the same order; GET lists the messages kept, in
 * one page, of the asked types (all when none is asked); DELETE with messageId fields removes those;
 * GET .../messages/counts answers how many of each type are kept. A body that is not such a list
 * answers 400.
 */
public class MessagesArea implements Area {

    private static final Pattern PATH = Pattern.compile("/+msg/messagingUser([^/]+)/messages(/counts)?");

    private final Map<String, Map<String, JSONObject>> messages = new HashMap<>();
    private int lastId;

    @Override
    public synchronized Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) {
            return null;
        }
        Map<String, JSONObject> kept = messages.computeIfAbsent(m.group(1), user -> new LinkedHashMap<>());
        if (m.group(2) != null) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String type : new String[] {"sms", "mms", "rcs", "call"}) {
                counts.put(type, 0);
            }
            for (JSONObject message : kept.values()) {
                counts.merge(message.optString("type").toLowerCase(), 1, Integer::sum);
            }
            JSONObject answer = new JSONObject(counts);
            put(answer, "total", kept.size());
            return json(Response.Status.OK, answer);
        }
        if (session.getMethod() == Method.DELETE) {
            for (String id : deleted(session)) {
                kept.remove(id);
            }
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/plain", "");
        }
        Map<String, String> body = new HashMap<>();
        Map<String, List<String>> fields = Area.fields(session, body);
        if (session.getMethod() == Method.GET) {
            List<String> types = fields.get("type");
            JSONArray list = new JSONArray();
            for (JSONObject message : kept.values()) {
                if (types == null || types.isEmpty() || types.contains(message.optString("type"))) {
                    list.put(message);
                }
            }
            JSONObject answer = new JSONObject();
            put(answer, "messages", list);
            put(answer, "links", new JSONArray());
            return json(Response.Status.OK, answer);
        }
        try {
            JSONArray sent = new JSONObject(body.get("postData")).getJSONArray("messages");
            JSONArray results = new JSONArray();
            for (int i = 0; i < sent.length(); i++) {
                JSONObject message = sent.getJSONObject(i);
                String id = "m" + (++lastId);
                message.put("id", id);
                kept.put(id, message);
                results.put(new JSONObject().put("correlationId", message.optString("correlationId"))
                        .put("id", id).put("status", "created"));
            }
            return json(Response.Status.CREATED, new JSONObject().put("importResults", results));
        } catch (JSONException | NullPointerException e) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "not a message list");
        }
    }

    /** The messageId fields of a DELETE's form body, which NanoHTTPD leaves unread for that method. */
    private static List<String> deleted(IHTTPSession session) {
        List<String> ids = new ArrayList<>();
        try {
            byte[] form = new byte[Integer.parseInt(session.getHeaders().getOrDefault("content-length", "0"))];
            new java.io.DataInputStream(session.getInputStream()).readFully(form);
            for (String pair : new String(form, java.nio.charset.StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("messageId=")) {
                    ids.add(java.net.URLDecoder.decode(pair.substring("messageId=".length()), "UTF-8"));
                }
            }
        } catch (java.io.IOException | NumberFormatException e) {
            return ids;
        }
        return ids;
    }

    private static void put(JSONObject object, String name, Object value) {
        try {
            object.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Response json(Response.IStatus status, JSONObject answer) {
        return NanoHTTPD.newFixedLengthResponse(status, "application/json", answer.toString());
    }
}
