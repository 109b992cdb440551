// A stand-in cloud area (stubs/localserver, CloudServer): system attributes of files (favorite, screenshots, print folder).
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST /api/user/{uid}/systemAttr/systemAttr with the fields name, value and uri (each
 * dv-file://{uid}:{url-encoded repository/path}): sets that attribute on each file; with no value,
 * or with X-HTTP-Method-Override: DELETE, takes it off. The name is kept in the cloud's form, each
 * word capitalised (favorite: Favorite), as the sync feed gives it. 400 without a name or uri, 404
 * when a file is missing.
 */
public class SystemAttrArea implements Area {

    private static final Pattern PATH = Pattern.compile("/api/user/([^/]+)/systemAttr/?systemAttr");

    private final CloudStore store;

    public SystemAttrArea(CloudStore store) {
        this.store = store;
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches() || session.getMethod() != Method.POST) {
            return null;
        }
        String uid = m.group(1);
        Map<String, List<String>> fields = Area.fields(session, null);
        String name = Area.first(fields, "name");
        String value = Area.first(fields, "value");
        List<String> uris = fields.get("uri");
        if (name == null || name.isEmpty() || uris == null) {
            return Area.error(Response.Status.BAD_REQUEST, 1069, "no name or uri");
        }
        name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        boolean delete = value == null || "DELETE".equalsIgnoreCase(session.getHeaders().get("x-http-method-override"));
        List<CloudStore.Item> files = new ArrayList<>();
        for (String uri : uris) {
            String prefix = "dv-file://" + uid + ":";
            String file = uri.startsWith(prefix) ? URLDecoder.decode(uri.substring(prefix.length()), StandardCharsets.UTF_8) : "";
            int slash = file.indexOf('/');
            CloudStore.Item item = slash < 0 ? null : store.item(uid, file.substring(0, slash), file.substring(slash));
            if (item == null) {
                return Area.error(Response.Status.NOT_FOUND, 404, "no file " + uri);
            }
            files.add(item);
        }
        for (CloudStore.Item item : files) {
            store.setAttribute(uid, item, name, delete ? null : value);
        }
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/xml", "");
    }
}
