// A stand-in cloud area (stubs/localserver, CloudServer): family share, a repository its owner shares with the family's members.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The family shares the cloud holds, each a repository of its owner's named by the share's uid,
 * with its members (their lcids; their names are their profiles, ProfileArea). Calls are made with a user's access token (as the sign-in
 * gave it) or a share's token (as POST auth gives it):
 * <ul>
 * <li>GET {cloudShareUrl}shares?filter=familyshare: the caller's family shares, each with its
 * owner and a resource summary group (repo, FS) whose sample names the repository and links it:
 * "dv" to this cloud (its sync feed serves the owner's repository) and "thumbnail" to its
 * thumbnails.</li>
 * <li>POST auth (form shareUid) with a member's token, POST auth/refresh (form shareToken): a share
 * token good for a day; 403 for a caller who is no member, 401 for a token not given.</li>
 * <li>GET shares/{uid}/members with the share's token: its members.</li>
 * <li>POST user/{owner}/repository/{share}/status?source={lcid}/{repository}:{path}&amp;destination=/{name}
 * with the share's token: the member's file is copied into the share, answered as a job (202) that
 * the upload area's job call then gives; 404 for a file the member does not hold, 403 for another
 * token.</li>
 * </ul>
 */
public class FamilyShareArea implements Area {

    private static final Pattern MEMBERS = Pattern.compile("/+shares/([^/]+)/members");
    private static final Pattern COPY = Pattern.compile("/+user/([^/]+)/repository/([^/]+)/status");
    private static final Pattern SOURCE = Pattern.compile("/*([^/]+)/([^:/]+):(/.+)");
    private static final Pattern TOKEN = Pattern.compile("token=\"([^\"]*)\"");

    /** One family share: its uid (the repository's name), owner and members (their lcids). */
    private static final class Share {
        final String uid = UUID.randomUUID().toString();
        final String owner;
        final Set<String> members = new LinkedHashSet<>();

        Share(String owner) {
            this.owner = owner;
        }
    }

    private final CloudStore store;
    private final SignInServer signIn;
    private final List<Share> shares = new ArrayList<>();
    private final Map<String, Share> tokens = new HashMap<>();

    public FamilyShareArea(CloudStore store, SignInServer signIn) {
        this.store = store;
        this.signIn = signIn;
    }

    /** A family share of owner's, with the members given (the owner among them); its uid. */
    public synchronized String addShare(String owner, String... members) {
        Share share = new Share(owner);
        share.members.addAll(Arrays.asList(members));
        store.createRepository(owner, share.uid, "FS");
        shares.add(share);
        return share.uid;
    }

    @Override
    public synchronized Response serve(IHTTPSession session, String path) {
        String caller = token(session.getHeaders().get("authorization"));
        Matcher m;
        if (path.matches("/+shares") && session.getMethod() == Method.GET) {
            return shares(signIn.lcidOfToken(caller), "http://" + session.getHeaders().get("host") + "/");
        }
        if (path.matches("/+auth(/refresh)?") && session.getMethod() == Method.POST) {
            Map<String, List<String>> form = Area.fields(session, null);
            Share share = path.endsWith("/refresh") ? tokens.get(Area.first(form, "shareToken")) : byUid(Area.first(form, "shareUid"));
            if (share == null && !path.endsWith("/refresh")) {
                return null; // a share of another area (ShareLinksArea), which answers the rest
            }
            String lcid = signIn.lcidOfToken(caller);
            if (share == null || !path.endsWith("/refresh") && (lcid == null || !share.members.contains(lcid))) {
                return json(share == null ? Response.Status.UNAUTHORIZED : Response.Status.FORBIDDEN, new JSONObject());
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, share);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", Locale.US);
            return json(Response.Status.OK, new JSONObject(Map.of("shareUid", share.uid, "shareToken", token,
                    "expirationDate", format.format(System.currentTimeMillis() + 24 * 3600_000L))));
        }
        if ((m = MEMBERS.matcher(path)).matches() && session.getMethod() == Method.GET) {
            Share share = tokens.get(caller);
            if (share == null || !share.uid.equals(m.group(1))) {
                return json(Response.Status.UNAUTHORIZED, new JSONObject());
            }
            JSONArray members = new JSONArray();
            for (String member : share.members) {
                members.put(new JSONObject(Map.of("uid", member, "userUid", member)));
            }
            return json(Response.Status.OK, new JSONObject(Map.of("members", members)));
        }
        if ((m = COPY.matcher(path)).matches() && session.getMethod() == Method.POST) {
            Share share = byUid(m.group(2));
            if (share == null || !share.owner.equals(m.group(1))) {
                return null;
            }
            return share != tokens.get(caller) ? Area.error(Response.Status.FORBIDDEN, 403, "not the share's token")
                    : copy(share, Area.fields(session, null));
        }
        return null;
    }

    private Response shares(String lcid, String base) {
        JSONArray list = new JSONArray();
        try {
            for (Share share : shares) {
                if (lcid == null || !share.members.contains(lcid)) {
                    continue;
                }
                JSONArray links = new JSONArray().put(new JSONObject().put("rel", "dv").put("href", base))
                        .put(new JSONObject().put("rel", "thumbnail").put("href", base));
                JSONObject group = new JSONObject().put("type", "repo").put("subType", "FS").put("count", 1)
                        .put("sample", new JSONObject().put("name", share.uid).put("links", links));
                list.put(new JSONObject().put("uid", share.uid).put("owner", new JSONObject().put("uid", share.owner))
                        .put("totalMemberCount", share.members.size())
                        .put("resourceSummaryGroups", new JSONArray().put(group)));
            }
            return json(Response.Status.OK, new JSONObject().put("shares", list));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The source, a member's file named {lcid}/{repository}:{path}, copied to the share's destination path. */
    private Response copy(Share share, Map<String, List<String>> query) {
        String source = String.valueOf(Area.first(query, "source"));
        String destination = Area.first(query, "destination");
        Matcher parts = SOURCE.matcher(source);
        CloudStore.Item item = !parts.matches() || !share.members.contains(parts.group(1)) ? null
                : store.item(parts.group(1), parts.group(2), parts.group(3));
        if (item == null || item.folder || destination == null || !destination.startsWith("/")) {
            return Area.error(Response.Status.NOT_FOUND, 2101, "no file " + source);
        }
        CloudStore.Item copied = store.storeFile(share.owner, share.uid, destination, item.contentToken, item.mimeType, item.timeline);
        copied.author = parts.group(1);
        CloudStore.Job job = store.addJob(share.uid, Collections.singletonList(copied));
        return Area.xml(Response.Status.ACCEPTED, "<job>" + Area.el("uid", job.uid)
                + Area.el("link", "/user/" + share.owner + "/job?uid=" + job.uid) + Area.el("status", "scheduled") + "</job>");
    }

    private Share byUid(String uid) {
        for (Share share : shares) {
            if (share.uid.equals(uid)) {
                return share;
            }
        }
        return null;
    }

    private static String token(String authorization) {
        Matcher m = authorization == null ? null : TOKEN.matcher(authorization);
        return m != null && m.find() ? m.group(1) : null;
    }

    private static Response json(Response.IStatus status, JSONObject body) {
        return NanoHTTPD.newFixedLengthResponse(status, "application/vnd.bridato.cloud.share-1.0+json", body.toString());
    }
}
