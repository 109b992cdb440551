// A stand-in cloud area (stubs/localserver, CloudServer): the users' public profiles (first and last name), as the family share shows its members.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The profiles, under the cloud's base: GET profile/{lcid} answers {"public": {userId, firstName,
 * lastName, lastModified, hashCode}}; POST profile/{lcid} makes it and PUT profile/{lcid} changes it, both
 * from a body {"public": {firstName, lastName}}; GET profiles?userIdArray=..&amp;userIdArray=..
 * answers those of the users named that have one. A profile not made answers 404 with the header
 * x-error-code 1100 (POST of one made, 409 with 1101); an empty first name is refused (400).
 */
public class ProfileArea implements Area {

    private static final Pattern PROFILE = Pattern.compile("/+profile/([^/]+)");

    private final Map<String, JSONObject> profiles = new ConcurrentHashMap<>();

    /** Makes (or changes) a user's profile. */
    public void put(String lcid, String firstName, String lastName) {
        try {
            profiles.put(lcid, new JSONObject().put("userId", lcid).put("firstName", firstName).put("lastName", lastName)
                    .put("hasAvatarImage", false).put("lastModified", CloudStore.date(System.currentTimeMillis()))
                    .put("hashCode", Integer.toHexString((firstName + " " + lastName).hashCode())));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        if (path.matches("/+profiles") && session.getMethod() == Method.GET) {
            JSONArray list = new JSONArray();
            List<String> ids = session.getParameters().get("userIdArray");
            for (String id : ids == null ? List.<String>of() : ids) {
                if (profiles.containsKey(id)) {
                    list.put(wrap(profiles.get(id)));
                }
            }
            return json(Response.Status.OK, list.toString(), null);
        }
        Matcher m = PROFILE.matcher(path);
        if (!m.matches()) {
            return null;
        }
        String lcid = m.group(1);
        JSONObject profile = profiles.get(lcid);
        if (session.getMethod() == Method.GET) {
            return profile == null ? json(Response.Status.NOT_FOUND, "{}", "1100") : json(Response.Status.OK, wrap(profile).toString(), null);
        }
        if (session.getMethod() != Method.POST && session.getMethod() != Method.PUT) {
            return null;
        }
        Map<String, String> body = new HashMap<>();
        try {
            session.parseBody(body);
            // a PUT's body is not in postData (NanoHTTPD fills it for a POST only): it is in the temporary file named under "content"
            String sent = session.getMethod() == Method.PUT
                    ? new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(body.get("content"))), java.nio.charset.StandardCharsets.UTF_8)
                    : body.get("postData");
            JSONObject given = new JSONObject(sent).getJSONObject("public");
            if (given.optString("firstName").trim().isEmpty()) {
                return json(Response.Status.BAD_REQUEST, "{}", null);
            }
            if (session.getMethod() == Method.POST && profile != null) {
                return json(Response.Status.CONFLICT, "{}", "1101");
            }
            if (session.getMethod() == Method.PUT && profile == null) {
                return json(Response.Status.NOT_FOUND, "{}", "1100");
            }
            put(lcid, given.optString("firstName"), given.optString("lastName"));
            return json(session.getMethod() == Method.POST ? Response.Status.CREATED : Response.Status.OK, wrap(profiles.get(lcid)).toString(), null);
        } catch (Exception e) {
            return json(Response.Status.BAD_REQUEST, "{}", null);
        }
    }

    private static JSONObject wrap(JSONObject profile) {
        try {
            return new JSONObject().put("public", profile);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Response json(Response.IStatus status, String body, String errorCode) {
        Response response = NanoHTTPD.newFixedLengthResponse(status, "application/json", body);
        if (errorCode != null) {
            response.addHeader("x-error-code", errorCode);
        }
        return response;
    }
}
