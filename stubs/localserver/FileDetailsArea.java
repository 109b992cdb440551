// A stand-in cloud area (stubs/localserver, CloudServer): a file's details by its id address (the branch the app names).
package localserver;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET /user/{uid}/file?X-Branch-Path={id address}: the file that the id address names (its
 * ".../repository/{repository}/file?path={path}" part) as searchResults with one file; 404 when
 * the store holds none.
 */
public class FileDetailsArea implements Area {

    private static final Pattern PATH = Pattern.compile("/user/([^/]+)/file");
    private static final Pattern BRANCH = Pattern.compile(".*/repository/([^/?]+)/file\\?path=(.+)");

    private final CloudStore store;

    public FileDetailsArea(CloudStore store) {
        this.store = store;
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches() || session.getMethod() != Method.GET) {
            return null;
        }
        String branch = Area.first(Area.fields(session, null), "X-Branch-Path");
        Matcher b = BRANCH.matcher(branch == null ? "" : branch);
        String repository = b.matches() ? b.group(1) : null;
        CloudStore.Item item = repository == null ? null
                : store.item(m.group(1), repository, URLDecoder.decode(b.group(2), StandardCharsets.UTF_8));
        if (item == null || item.folder) {
            return Area.error(Response.Status.NOT_FOUND, 404, "no file at " + branch);
        }
        return Area.xml(Response.Status.OK, "<searchResults totalCount=\"1\">" + CloudStore.fileNode(repository, item) + "</searchResults>");
    }
}
