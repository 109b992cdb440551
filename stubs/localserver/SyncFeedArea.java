// A stand-in cloud area (stubs/localserver, CloudServer): a repository's sync feed and file metadata.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Under /user/{uid}/repository/{repository}:
 * <ul>
 * <li>GET /fullsync: every folder and file as storeFolder and storeFile commands (size, checksum,
 * contentToken, version, the Mime-Type and Timeline-Date system attributes, the author of a file
 * put in a family share), the repository's eTag in x-vault-repository-etag.</li>
 * <li>GET /changes with X-Vault-Repository-If-None-Match: the delete, storeFolder and storeFile
 * commands since that eTag; 412 when nothing changed, 205 for an eTag this store did not give
 * (the app then syncs in full).</li>
 * <li>GET /file?X-Branch-Path=p, or POST /file with path fields and X-HTTP-Method-Override: GET:
 * the file at each path (the files in it, for a folder) as searchResults.</li>
 * </ul>
 */
public class SyncFeedArea implements Area {

    private static final Pattern PATH = Pattern.compile("/user/([^/]+)/repository/([^/]+)/(fullsync|changes|file)");

    private final CloudStore store;

    public SyncFeedArea(CloudStore store) {
        this.store = store;
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) {
            return null;
        }
        String uid = m.group(1);
        CloudStore.Repo repo = store.repository(uid, m.group(2));
        if (repo == null) {
            return Area.error(Response.Status.NOT_FOUND, 2100, "no repository " + m.group(2));
        }
        if ("file".equals(m.group(3))) {
            return files(session, uid, repo);
        }
        if (session.getMethod() != Method.GET) {
            return Area.error(Response.Status.METHOD_NOT_ALLOWED, 1069, "method");
        }
        synchronized (store) {
            String eTag = store.eTag(repo);
            Response response;
            if ("fullsync".equals(m.group(3))) {
                response = Area.xml(Response.Status.OK, commands(new ArrayList<>(), store.items(repo)));
            } else {
                long since = store.version(session.getHeaders().get("x-vault-repository-if-none-match"));
                if (since < 0 || since > store.version(eTag)) {
                    response = NanoHTTPD.newFixedLengthResponse(Area.status(205, "Reset Content"), "application/xml", "");
                } else if (since == store.version(eTag)) {
                    response = NanoHTTPD.newFixedLengthResponse(Response.Status.PRECONDITION_FAILED, "application/xml", "");
                } else {
                    response = Area.xml(Response.Status.OK, commands(store.deletedSince(repo, since), store.changedSince(repo, since)));
                }
            }
            response.addHeader("x-vault-repository-etag", eTag);
            return response;
        }
    }

    private static String commands(List<String> deleted, List<CloudStore.Item> items) {
        StringBuilder xml = new StringBuilder("<commands>");
        for (String path : deleted) {
            xml.append("<delete path=\"").append(Area.esc(path)).append("\"/>");
        }
        for (CloudStore.Item item : items) {
            if (item.folder) {
                xml.append("<storeFolder path=\"").append(Area.esc(item.path)).append("\">")
                        .append(Area.el("versionCreated", CloudStore.date(item.created))).append("</storeFolder>");
            } else {
                xml.append("<storeFile path=\"").append(Area.esc(item.path)).append("\">")
                        .append(Area.el("size", item.size)).append(Area.el("checksum", item.checksum))
                        .append(Area.el("contentToken", item.contentToken)).append(Area.el("version", item.version))
                        .append(Area.el("versionCreated", CloudStore.date(item.created)))
                        .append("<systemAttribute name=\"Mime-Type\">").append(Area.esc(item.mimeType)).append("</systemAttribute>")
                        .append("<systemAttribute name=\"Timeline-Date\">").append(CloudStore.date(item.timeline)).append("</systemAttribute>")
                        .append(CloudStore.attributes(item))
                        .append(item.author == null ? "" : "<author>" + Area.el("lcid", item.author) + "</author>").append("</storeFile>");
            }
        }
        return xml.append("</commands>").toString();
    }

    private Response files(IHTTPSession session, String uid, CloudStore.Repo repo) {
        boolean post = session.getMethod() == Method.POST;
        if (post && !"GET".equalsIgnoreCase(session.getHeaders().get("x-http-method-override"))) {
            return null;
        }
        Map<String, List<String>> fields = Area.fields(session, null);
        List<String> paths = fields.get(post ? "path" : "X-Branch-Path");
        List<CloudStore.Item> found = new ArrayList<>();
        for (String p : paths == null ? List.<String>of() : paths) {
            CloudStore.Item item = store.item(uid, repo.name, p);
            if (item != null && item.folder) {
                for (CloudStore.Item child : store.children(uid, repo.name, p)) {
                    if (!child.folder) {
                        found.add(child);
                    }
                }
            } else if (item != null) {
                found.add(item);
            }
        }
        if (found.isEmpty() && !post) {
            return Area.error(Response.Status.NOT_FOUND, 404, "no file at " + paths);
        }
        StringBuilder xml = new StringBuilder("<searchResults totalCount=\"" + found.size() + "\">");
        for (CloudStore.Item item : found) {
            xml.append(CloudStore.fileNode(repo.name, item));
        }
        return Area.xml(Response.Status.OK, xml.append("</searchResults>").toString());
    }
}
