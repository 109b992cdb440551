// A stand-in cloud area (stubs/localserver, CloudServer): file contents.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET /user/{uid}/repository/{repository}/file/content?path=p: the content of the file at p, with
 * its type, ETag (its checksum), Last-Modified and X-File-Name; 304 when If-None-Match names that
 * ETag; a Range of bytes=a- or a-b gives 206 with that part.
 */
public class DownloadArea implements Area {

    private static final Pattern PATH = Pattern.compile("/user/([^/]+)/repository/([^/]+)/file/content");

    private final CloudStore store;

    public DownloadArea(CloudStore store) {
        this.store = store;
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches() || session.getMethod() != Method.GET) {
            return null;
        }
        String file = Area.first(Area.fields(session, null), "path");
        CloudStore.Item item = file == null ? null : store.item(m.group(1), m.group(2), file);
        if (item == null || item.folder) {
            return Area.error(Response.Status.NOT_FOUND, 404, "no file at " + file);
        }
        String eTag = "\"" + item.checksum + "\"";
        Response response;
        if (eTag.equals(session.getHeaders().get("if-none-match"))) {
            response = NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_MODIFIED, item.mimeType, "");
        } else {
            String range = session.getHeaders().get("range");
            long from = 0;
            long to = item.size - 1;
            if (range != null && range.matches("bytes=\\d+-\\d*")) {
                String[] ends = range.substring(6).split("-", -1);
                from = Long.parseLong(ends[0]);
                to = ends[1].isEmpty() ? to : Math.min(to, Long.parseLong(ends[1]));
                if (from > to) {
                    return NanoHTTPD.newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, NanoHTTPD.MIME_PLAINTEXT, "");
                }
            }
            try {
                InputStream in = new FileInputStream(store.content(item.contentToken));
                in.skipNBytes(from);
                response = NanoHTTPD.newFixedLengthResponse(range == null ? Response.Status.OK : Response.Status.PARTIAL_CONTENT,
                        item.mimeType, in, to - from + 1);
            } catch (IOException e) {
                return Area.error(Response.Status.INTERNAL_ERROR, 1069, e.getMessage());
            }
            if (range != null) {
                response.addHeader("Content-Range", "bytes " + from + "-" + to + "/" + item.size);
            }
        }
        response.addHeader("ETag", eTag);
        response.addHeader("Last-Modified", new java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", java.util.Locale.US) {
            {
                setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
            }
        }.format(item.created));
        response.addHeader("X-File-Name", item.name());
        return response;
    }
}
