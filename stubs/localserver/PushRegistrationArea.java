// A stand-in cloud area (stubs/localserver, CloudServer): the push registrations of the users' devices.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST {serverUrl}/public/{user}/registration/gcm with a device's registration (JSON: senderId,
 * regId, the device's push token, deviceId, deviceInfo, appId) keeps it as that user's for the
 * device, replacing the device's earlier one, and answers 200; a body that is not such JSON or has
 * no push token answers 400. GET of the same path answers the user's registrations, a JSON array.
 */
public class PushRegistrationArea implements Area {

    private static final Pattern PATH = Pattern.compile("/+public/(.+)/registration/gcm");

    private final Map<String, Map<String, JSONObject>> registrations = new HashMap<>();

    @Override
    public synchronized Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) {
            return null;
        }
        Map<String, JSONObject> devices = registrations.computeIfAbsent(m.group(1), user -> new LinkedHashMap<>());
        if (session.getMethod() == Method.GET) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json",
                    new JSONArray(devices.values()).toString());
        }
        Map<String, String> body = new HashMap<>();
        Area.fields(session, body);
        try {
            JSONObject registration = new JSONObject(body.get("postData"));
            if (registration.optString("regId").isEmpty()) {
                return NanoHTTPD.newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "no regId");
            }
            devices.put(registration.optString("deviceId"), registration);
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json", registration.toString());
        } catch (JSONException | NullPointerException e) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "not a registration");
        }
    }
}
