// A stand-in cloud area (stubs/localserver, CloudServer): the NAB REST calls, the user's NAB account and its account summary.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The NAB REST calls under /nab/ (the nabUrl setting), as JSON, for the user whose access token
 * the sign-in issued (Authorization: NWB token="..."); any other token answers 401:
 * <ul>
 * <li>GET /nab/: the user root, the uri of the user's account.</li>
 * <li>GET /nab/deployment: the service URLs (syncMlService, dmService), on this server.</li>
 * <li>GET /nab/user/{lcid}: the account (login, status, userUris with deviceAgent and summary).</li>
 * <li>GET /nab/user/{lcid}/summary: the account summary: the plan of the store's quota (not
 * shareable, shown under its name), which allows the private folder, in use; no provisioning
 * needed; the terms accepted (at the web sign-in); the account's cloud-for-life profile id.</li>
 * </ul>
 * A user's account, with its profile id, is opened on the user's first call; another user's
 * account answers 403.
 */
public class NabArea implements Area {

    private static final Pattern PATH = Pattern.compile("/nab/(deployment|user/([^/]+)(/summary)?)?");
    private static final Pattern TOKEN = Pattern.compile("token=\"([^\"]*)\"");

    private final CloudStore store;
    private final Function<String, String> lcidOfToken;
    private final Map<String, String> profiles = new ConcurrentHashMap<>();

    public NabArea(CloudStore store, Function<String, String> lcidOfToken) {
        this.store = store;
        this.lcidOfToken = lcidOfToken;
    }

    /** The cloud-for-life profile id of the user's NAB account, or null before the account is opened. */
    public String profileId(String lcid) {
        return profiles.get(lcid);
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches() || session.getMethod() != Method.GET) {
            return null;
        }
        String authorization = session.getHeaders().get("authorization");
        Matcher token = TOKEN.matcher(authorization == null ? "" : authorization);
        String lcid = token.find() ? lcidOfToken.apply(token.group(1)) : null;
        if (lcid == null) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.UNAUTHORIZED, "application/json", "{}");
        }
        if (m.group(2) != null && !m.group(2).equals(lcid)) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.FORBIDDEN, "application/json", "{}");
        }
        try {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json",
                    answer(m, lcid, "http://" + session.getHeaders().get("host") + "/nab/").toString());
        } catch (JSONException e) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.getMessage());
        }
    }

    private JSONObject answer(Matcher m, String lcid, String base) throws JSONException {
        String profile = profiles.computeIfAbsent(lcid, user -> UUID.randomUUID().toString());
        JSONObject json = new JSONObject();
        if (m.group(1) == null) {
            json.put("uri", base + "user/" + lcid);
        } else if (m.group(2) == null) {
            json.put("urls", new JSONObject().put("syncMlService", base + "syncml").put("dmService", base + "dm"));
        } else if (m.group(3) == null) {
            json.put("uri", base + "user/" + lcid).put("login", lcid).put("userStatus", "ACTIVE")
                    .put("userUris", new JSONObject().put("deviceAgent", base + "user/" + lcid + "/deviceAgent")
                            .put("summary", base + "user/" + lcid + "/summary"));
        } else {
            String plan = store.quota / (1 << 20) + "MB";
            JSONObject terms = new JSONObject().put("attributeMap", new JSONObject().put("termsandconditionsaccepted", "true"));
            json.put("needProvision", "false").put("user_events", new JSONArray().put(terms)).put("existing_feature_code", plan).put("cloud_for_life_user_id", profile)
                    .put("available_feature_codes", new JSONArray().put(new JSONObject().put("featureCode", plan)
                            .put("planName", plan).put("quota", store.quota).put("active", true).put("enabled", true)
                            .put("privateFolderSupported", true).put("privateFolderEnabled", true)
                            .put("shareable", false).put("uiCurrentName", plan)));
        }
        return json;
    }
}
