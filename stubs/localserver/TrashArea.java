// A stand-in cloud area (stubs/localserver, CloudServer): the user's trash can and its automatic emptying.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What FileOpsArea deletes goes to the user's trash (CloudStore.trash). Under /user/{uid}:
 * <ul>
 * <li>GET /uri/trash: the trash, a folder or file element for each deletion with its deletion date
 * and uri, and the totalCount; with automatic emptying on, deletions older than 30 days are
 * purged first.</li>
 * <li>POST /uri/trash/restore or /uri/trash/purge with uri fields: puts each back where it was, or
 * drops it for good; 404 when one is not in the trash.</li>
 * <li>POST /settings with enableAutoTrashCleaning: turns automatic emptying on or off and answers
 * the profile (user) with the setting and the time it was turned on.</li>
 * </ul>
 */
public class TrashArea implements Area {

    private static final Pattern PATH = Pattern.compile("/user/([^/]+)/(uri/trash(/restore|/purge)?|settings)");
    private static final long KEEP = TimeUnit.DAYS.toMillis(30);

    private final CloudStore store;

    public TrashArea(CloudStore store) {
        this.store = store;
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) {
            return null;
        }
        String uid = m.group(1);
        if (session.getMethod() == Method.GET && m.group(2).equals("uri/trash")) {
            return list(uid);
        }
        if (session.getMethod() != Method.POST || m.group(2).equals("uri/trash")) {
            return Area.error(Response.Status.METHOD_NOT_ALLOWED, 1069, "method");
        }
        Map<String, List<String>> fields = Area.fields(session, null);
        if (m.group(2).equals("settings")) {
            String enable = Area.first(fields, "enableAutoTrashCleaning");
            if (enable == null) {
                return Area.error(Response.Status.BAD_REQUEST, 1069, "no setting");
            }
            store.setAutoTrashCleaning(uid, Boolean.parseBoolean(enable));
            Long since = store.autoTrashCleaning(uid);
            return Area.xml(Response.Status.OK, "<user>" + Area.el("autoTrashCleaningEnabled", since != null)
                    + Area.el("autoTrashCleaningDate", since == null ? null : CloudStore.date(since)) + "</user>");
        }
        List<String> uris = fields.get("uri");
        if (uris == null) {
            return Area.error(Response.Status.BAD_REQUEST, 1069, "no uri");
        }
        for (String uri : uris) {
            CloudStore.Trashed entry = store.untrash(uid, uri);
            if (entry == null) {
                return Area.error(Response.Status.NOT_FOUND, 404, "not in the trash: " + uri);
            }
            if (m.group(3).equals("/restore")) {
                store.restore(uid, entry);
            }
        }
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/xml", "");
    }

    private Response list(String uid) {
        Long since = store.autoTrashCleaning(uid);
        StringBuilder xml = new StringBuilder("<trash>");
        List<CloudStore.Trashed> entries = new ArrayList<>(store.trashed(uid));
        for (CloudStore.Trashed entry : entries) {
            if (since != null && entry.deleted < System.currentTimeMillis() - KEEP) {
                store.untrash(uid, entry.uri);
                continue;
            }
            CloudStore.Item item = entry.items.get(0);
            String node = item.folder
                    ? "<folder>" + Area.el("name", item.name()) + Area.el("parentPath", item.parentPath())
                            + Area.el("repository", entry.repository) + "</folder>"
                    : CloudStore.fileNode(entry.repository, item);
            int end = node.lastIndexOf("</");
            xml.append(node, 0, end).append(Area.el("deletionDate", CloudStore.date(entry.deleted)))
                    .append(Area.el("uri", entry.uri)).append(node.substring(end));
        }
        xml.append(Area.el("totalCount", store.trashed(uid).size()));
        return Area.xml(Response.Status.OK, xml.append("</trash>").toString());
    }
}
