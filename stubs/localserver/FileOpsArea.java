// A stand-in cloud area (stubs/localserver, CloudServer): deleting and moving files and folders.
package localserver;

import fi.iki.elonen.NanoHTTPD;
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
 * <li>POST /fileDelete or /folderDelete with X-HTTP-Method-Override: DELETE and path fields:
 * deletes each (a folder with all in it) into the user's trash, or for good with purge=true; 404
 * when one is missing, unless ignoreMissing=true.</li>
 * <li>POST /folder with destination and source fields: moves each source into the folder
 * destination; 404 when a source is missing.</li>
 * </ul>
 */
public class FileOpsArea implements Area {

    private static final Pattern PATH = Pattern.compile("/user/([^/]+)/repository/([^/]+)/(fileDelete|folderDelete|folder)");

    private final CloudStore store;

    public FileOpsArea(CloudStore store) {
        this.store = store;
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches() || session.getMethod() != Method.POST) {
            return null;
        }
        String uid = m.group(1);
        String repository = m.group(2);
        if (store.repository(uid, repository) == null) {
            return Area.error(Response.Status.NOT_FOUND, 2100, "no repository " + repository);
        }
        Map<String, List<String>> fields = Area.fields(session, null);
        boolean move = "folder".equals(m.group(3));
        if (!move && !"DELETE".equalsIgnoreCase(session.getHeaders().get("x-http-method-override"))) {
            return Area.error(Response.Status.METHOD_NOT_ALLOWED, 1069, "method");
        }
        List<String> paths = fields.get(move ? "source" : "path");
        String destination = Area.first(fields, "destination");
        if (paths == null || (move && destination == null)) {
            return Area.error(Response.Status.BAD_REQUEST, 1069, move ? "no source or destination" : "no path");
        }
        boolean ignoreMissing = "true".equals(Area.first(fields, "ignoreMissing"));
        for (String p : paths) {
            boolean done = move ? store.move(uid, repository, p, destination)
                    : "true".equals(Area.first(fields, "purge")) ? store.delete(uid, repository, p) : store.trash(uid, repository, p);
            if (!done && (move || !ignoreMissing)) {
                return Area.error(Response.Status.NOT_FOUND, 404, "no file at " + p);
            }
        }
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/xml", "");
    }
}
