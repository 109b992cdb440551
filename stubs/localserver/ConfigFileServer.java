package localserver;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A small stand-in for the configuration (SNC) server, for runs on this machine: it serves the
 * files of one folder by their path (GET /a/b gives folder/a/b), with 404 for anything else, and
 * keeps the paths it was asked for.
 */
public class ConfigFileServer extends NanoHTTPD {

    private final File root;
    protected final List<String> requested = Collections.synchronizedList(new ArrayList<>());

    public ConfigFileServer(String host, int port, File root) {
        super(host, port);
        this.root = root;
    }

    /**
     * Keeps a connection the client holds open until the client closes it, as the app's pooled
     * connections expect (NanoHTTPD's own start() closes one after 5 s idle, and the app's next GET
     * on it fails with "unexpected end of stream").
     */
    @Override
    public void start() throws IOException {
        start(0);
    }

    public List<String> getRequestedPaths() {
        return new ArrayList<>(requested);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri();
        requested.add(path);
        File file = new File(root, path);
        try {
            if (session.getMethod() != Method.GET || path.contains("..") || !file.isFile()) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found: " + path);
            }
            String type = path.endsWith(".json") ? "application/json" : path.endsWith(".html") ? "text/html" : path.endsWith(".mp4") ? "video/mp4" : "application/xml";
            return newFixedLengthResponse(Response.Status.OK, type, new FileInputStream(file), file.length());
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
        }
    }
}
