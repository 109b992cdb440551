// A stand-in cloud area (stubs/localserver, CloudServer): the user's repositories.
package localserver;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET /user/{uid}/repository lists the user's repositories (name, type, eTag, bytes held), but for
 * hidden ones (type HID, the private folder's), which are reached by name (CopyArea); POST
 * there, with the fields name and type or a repository element, makes one (201; 200 with the one
 * there when the name is taken).
 */
public class RepositoriesArea implements Area {

    private static final Pattern PATH = Pattern.compile("/user/([^/]+)/repository");
    private static final Pattern ELEMENT = Pattern.compile("<(name|type)>([^<]*)</");

    private final CloudStore store;

    public RepositoriesArea(CloudStore store) {
        this.store = store;
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) {
            return null;
        }
        String uid = m.group(1);
        if (session.getMethod() == Method.GET) {
            StringBuilder xml = new StringBuilder("<repositories>");
            for (CloudStore.Repo repo : store.repositories(uid).values()) {
                if (!"HID".equals(repo.type)) {
                    xml.append(repository(repo));
                }
            }
            return Area.xml(Response.Status.OK, xml.append("</repositories>").toString());
        }
        if (session.getMethod() != Method.POST) {
            return Area.error(Response.Status.METHOD_NOT_ALLOWED, 1069, "method");
        }
        Map<String, String> body = new HashMap<>();
        Map<String, List<String>> fields = Area.fields(session, body);
        String name = Area.first(fields, "name");
        String type = Area.first(fields, "type");
        if (name == null && body.get("postData") != null) {
            Matcher e = ELEMENT.matcher(body.get("postData"));
            while (e.find()) {
                if (e.group(1).equals("name")) {
                    name = e.group(2);
                } else {
                    type = e.group(2);
                }
            }
        }
        if (name == null || name.isEmpty()) {
            return Area.error(Response.Status.BAD_REQUEST, 1069, "no repository name");
        }
        boolean known = store.repository(uid, name) != null;
        CloudStore.Repo repo = store.createRepository(uid, name, type);
        return Area.xml(known ? Response.Status.OK : Response.Status.CREATED, repository(repo));
    }

    private String repository(CloudStore.Repo repo) {
        long bytes = 0;
        for (CloudStore.Item item : store.items(repo)) {
            bytes += item.size;
        }
        return "<repository>" + Area.el("name", repo.name) + Area.el("type", repo.type)
                + Area.el("eTag", store.eTag(repo)) + Area.el("totalUsage", bytes) + "</repository>";
    }
}
