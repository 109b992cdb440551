// A stand-in cloud area (stubs/localserver, CloudServer): share links, shares of chosen files the server then serves.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST {cloudShareUrl}user/{uid}/shares with a share request (JSON: visibility, expiresIn and the
 * resources, each with the contentToken of a file the cloud holds) keeps the share and answers it
 * as the app reads it: uid, visibility, resources and links [{rel "web", href of the share}]. A
 * request with no resources, or one naming a content none of the user's files holds, answers 400. GET of
 * the share's href answers the share, with the resources' names and tokens; each resource links
 * ("dv") to it. POST /auth (form shareUid) answers the share's token; GET {href}/file/content?uri=
 * (a resource's location), with an authorization naming that token, answers the resource's content.
 */
public class ShareLinksArea implements Area {

    private static final Pattern CREATE = Pattern.compile("/+user/([^/]+)/shares");
    private static final Pattern LINK = Pattern.compile("/+s/([^/]+)");
    private static final Pattern CONTENT = Pattern.compile("/+s/([^/]+)/file/content");

    private final CloudStore store;
    private final Map<String, JSONObject> shares = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    public ShareLinksArea(CloudStore store) {
        this.store = store;
    }

    @Override
    public synchronized Response serve(IHTTPSession session, String path) {
        Matcher content = CONTENT.matcher(path);
        JSONObject shared = content.matches() ? shares.get(content.group(1)) : null;
        if (shared != null && String.valueOf(session.getHeaders().get("authorization")).contains("token=\"" + tokens.get(content.group(1)) + "\"")) {
            JSONArray resources = shared.optJSONArray("resources");
            for (int i = 0; i < resources.length(); i++) {
                JSONObject resource = resources.optJSONObject(i);
                if (resource.optString("location").equals(session.getParms().get("uri"))) {
                    try {
                        File file = store.content(resource.optString("contentToken"));
                        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, resource.optString("mimeType"), new FileInputStream(file), file.length());
                    } catch (IOException | NullPointerException e) {
                        return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no content");
                    }
                }
            }
        }
        if (path.equals("/auth") && session.getMethod() == Method.POST) {
            // The form, read by the family shares' area before, comes as the share type all the app's requests take.
            String uid = java.net.URLDecoder.decode(String.valueOf(Area.first(session.getParameters(), "postData")).replaceFirst("^shareUid=", ""), java.nio.charset.StandardCharsets.UTF_8);
            return tokens.containsKey(uid) ? NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json",
                    "{\"shareUid\":" + JSONObject.quote(uid) + ",\"shareToken\":" + JSONObject.quote(tokens.get(uid)) + "}")
                    : NanoHTTPD.newFixedLengthResponse(Response.Status.UNAUTHORIZED, "application/json", "{}");
        }
        Matcher link = LINK.matcher(path);
        if (link.matches() && session.getMethod() == Method.GET) {
            JSONObject share = shares.get(link.group(1));
            return share == null ? NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no share")
                    : NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json", share.toString());
        }
        Matcher create = CREATE.matcher(path);
        if (!create.matches() || session.getMethod() != Method.POST) {
            return null;
        }
        Map<String, String> body = new HashMap<>();
        Area.fields(session, body);
        try {
            JSONObject request = new JSONObject(body.get("postData"));
            JSONArray resources = request.getJSONArray("resources");
            for (int i = 0; i < resources.length(); i++) {
                String checksum = store.checksum(resources.getJSONObject(i).optString("contentToken"));
                if (checksum == null || !store.holds(create.group(1), checksum)) {
                    return NanoHTTPD.newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "no such content");
                }
            }
            if (resources.length() == 0) {
                return NanoHTTPD.newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "nothing to share");
            }
            String uid = UUID.randomUUID().toString();
            String href = "http://" + session.getHeaders().get("host") + "/s/" + uid;
            for (int i = 0; i < resources.length(); i++) {
                resources.getJSONObject(i).put("links", new JSONArray().put(new JSONObject().put("rel", "dv").put("href", href)));
            }
            tokens.put(uid, UUID.randomUUID().toString());
            JSONObject share = new JSONObject().put("uid", uid).put("visibility", request.optString("visibility"))
                    .put("owner", new JSONObject().put("uid", create.group(1))).put("resources", resources)
                    .put("totalResourceCount", resources.length()).put("expiresIn", request.optInt("expiresIn"))
                    .put("links", new JSONArray().put(new JSONObject().put("rel", "web").put("href", href)));
            shares.put(uid, share);
            return NanoHTTPD.newFixedLengthResponse(Response.Status.CREATED, "application/vnd.bridato.cloud.share-1.0+json", share.toString());
        } catch (JSONException | NullPointerException e) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "not a share request");
        }
    }
}
