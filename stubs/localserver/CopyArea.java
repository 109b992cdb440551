// A stand-in cloud area (stubs/localserver, CloudServer): one repository's details and copying a file into a repository (the private folder's).
package localserver;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Under /user/{uid}/repository/{repository}:
 * <ul>
 * <li>GET: the repository (name, type, eTag, bytes held); 404 with code 2100 when the user has
 * none of that name.</li>
 * <li>POST /status with the fields source ("{repository}:{path}") and destination (a path): copies
 * the source file to destination in this repository (200); 404 with code 2100 when this repository
 * does not exist, 404 when the source does not.</li>
 * </ul>
 */
public class CopyArea implements Area {

    private static final Pattern PATH = Pattern.compile("/user/([^/]+)/repository/([^/]+)(/status)?");

    private final CloudStore store;

    public CopyArea(CloudStore store) {
        this.store = store;
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        boolean copy = session.getMethod() == Method.POST;
        if (!m.matches() || copy != (m.group(3) != null) || !copy && session.getMethod() != Method.GET) {
            return null;
        }
        // the body is read first, so a refused copy leaves none of it on the connection
        Map<String, List<String>> fields = copy ? Area.fields(session, null) : null;
        String uid = m.group(1);
        CloudStore.Repo repo = store.repository(uid, m.group(2));
        if (repo == null) {
            return Area.error(Response.Status.NOT_FOUND, 2100, "no repository " + m.group(2));
        }
        if (!copy) {
            return Area.xml(Response.Status.OK, "<repository>" + Area.el("name", repo.name) + Area.el("type", repo.type)
                    + Area.el("eTag", store.eTag(repo)) + Area.el("totalUsage", store.items(repo).stream().mapToLong(item -> item.size).sum()) + "</repository>");
        }
        String source = Area.first(fields, "source");
        String destination = Area.first(fields, "destination");
        int colon = source == null ? -1 : source.indexOf(':');
        CloudStore.Item item = colon < 0 ? null : store.item(uid, source.substring(0, colon), source.substring(colon + 1));
        if (item == null || item.folder || destination == null || !destination.startsWith("/")) {
            return Area.error(Response.Status.NOT_FOUND, 1069, "no file " + source);
        }
        CloudStore.Item copied = store.storeFile(uid, repo.name, destination, item.contentToken, item.mimeType, item.timeline);
        return Area.xml(Response.Status.OK, "<files>" + CloudStore.fileNode(repo.name, copied) + "</files>");
    }
}
