// A stand-in cloud area (stubs/localserver, CloudServer): the NAB device agents of a user and the device key of the DM service.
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
 * The NAB calls a device makes before it syncs its contacts, for the user of the access token
 * (Authorization: NWB token="..."; any other answers 401):
 * <ul>
 * <li>GET /nab/dm?x-vox-key=...&amp;action=getdevicekey: the key of the device the x-vox-key
 * describes, as text; the same description gets the same key.</li>
 * <li>GET /nab/user/{lcid}/deviceAgent: the user's device agents, as a JSON array.</li>
 * <li>POST /nab/user/{lcid}/deviceAgent with {"deviceAgent": {...}}: a new agent holding what the
 * device sent, 201 with its address in Location.</li>
 * <li>GET / PUT /nab/user/{lcid}/deviceAgent/{id}: the agent, or its fields changed by the ones
 * sent; 404 for an agent the user has not.</li>
 * </ul>
 */
public class NabDeviceArea implements Area {

    private static final Pattern PATH = Pattern.compile("/nab/(dm|user/([^/]+)/deviceAgent(/([^/]+))?)");
    private static final Pattern TOKEN = Pattern.compile("token=\"([^\"]*)\"");

    private final Function<String, String> lcidOfToken;
    private final Map<String, String> deviceKeys = new ConcurrentHashMap<>();
    /** The agents of each user, by id. */
    private final Map<String, Map<String, JSONObject>> agents = new ConcurrentHashMap<>();

    public NabDeviceArea(Function<String, String> lcidOfToken) {
        this.lcidOfToken = lcidOfToken;
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) {
            return null;
        }
        String authorization = session.getHeaders().get("authorization");
        Matcher token = TOKEN.matcher(authorization == null ? "" : authorization);
        String lcid = token.find() ? lcidOfToken.apply(token.group(1)) : null;
        if (lcid == null || (m.group(2) != null && !m.group(2).equals(lcid))) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.UNAUTHORIZED, "application/json", "{}");
        }
        if (m.group(2) == null) {
            String description = session.getParms().get("x-vox-key");
            return description == null ? null : NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/plain",
                    deviceKeys.computeIfAbsent(description, d -> UUID.randomUUID().toString()));
        }
        Map<String, JSONObject> own = agents.computeIfAbsent(lcid, user -> new ConcurrentHashMap<>());
        String base = "http://" + session.getHeaders().get("host") + "/nab/user/" + lcid + "/deviceAgent";
        try {
            if (m.group(4) == null && session.getMethod() == Method.GET) {
                return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json", new JSONArray(own.values()).toString());
            }
            if (m.group(4) == null && session.getMethod() == Method.POST) {
                String id = UUID.randomUUID().toString();
                JSONObject agent = body(session).put("id", id).put("uri", base + "/" + id).put("active", true);
                own.put(id, agent);
                Response created = NanoHTTPD.newFixedLengthResponse(Response.Status.CREATED, "application/json", agent.toString());
                created.addHeader("Location", base + "/" + id);
                return created;
            }
            JSONObject agent = m.group(4) == null ? null : own.get(m.group(4));
            if (agent == null) {
                return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json", "{}");
            }
            if (session.getMethod() == Method.PUT) {
                JSONObject changes = body(session);
                for (java.util.Iterator<String> keys = changes.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    agent.put(key, changes.get(key));
                }
            }
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json", agent.toString());
        } catch (Exception e) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", String.valueOf(e.getMessage()));
        }
    }

    /** The agent the request's body holds under "deviceAgent". */
    private static JSONObject body(IHTTPSession session) throws Exception {
        byte[] sent = new byte[Integer.parseInt(session.getHeaders().getOrDefault("content-length", "0"))];
        new java.io.DataInputStream(session.getInputStream()).readFully(sent);
        JSONObject json = new JSONObject(sent.length == 0 ? "{}" : new String(sent, java.nio.charset.StandardCharsets.UTF_8));
        return json.optJSONObject("deviceAgent") == null ? new JSONObject() : json.getJSONObject("deviceAgent");
    }
}
