// A stand-in cloud area (stubs/localserver, CloudServer): the user's albums (the playlist calls).
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Under /user/{uid}, the albums (playlists), each with a uid, name, type, dates, the repository
 * paths of its files ("repository:/path") and its attributes:
 * <ul>
 * <li>GET /playlistList?type=..: the albums of those types as playlistDefinitions.</li>
 * <li>GET /playlistDefinition/{album}/list: its files that the store holds, as a playlist.</li>
 * <li>POST /playlistDefinition with a playlistDefinition (name, type, repositoryPath...):
 * creates one (201); 400 without a name or type.</li>
 * <li>POST /playlistDefinition/{album}: with repositoryPath elements adds them; without, empties it.</li>
 * <li>POST /playlistDefinition/{album}/metadata: sets the name and attributes sent.</li>
 * <li>DELETE /playlistItem/{album}: deletes it.</li>
 * </ul>
 * 404 for an album the user does not have.
 */
public class AlbumsArea implements Area {

    private static final Pattern PATH = Pattern.compile("/user/([^/]+)/(playlistList|playlistDefinition|playlistItem)(?:/([^/]+))?(/list|/metadata)?");
    private static final Pattern ELEMENT = Pattern.compile("<(name|type|repositoryPath)>([^<]*)</|<(systemAttribute|clientAttribute) name=\"([^\"]*)\">([^<]*)</");

    /** An album as the store keeps it. */
    static class Album {
        final String uid = UUID.randomUUID().toString().replace("-", "");
        final long created = System.currentTimeMillis();
        long modified = created;
        String name;
        String type;
        final List<String> paths = new ArrayList<>();
        final Map<String, String> systemAttributes = new LinkedHashMap<>();
        final Map<String, String> clientAttributes = new LinkedHashMap<>();
    }

    private final CloudStore store;
    private final Map<String, Map<String, Album>> albums = new HashMap<>();

    public AlbumsArea(CloudStore store) {
        this.store = store;
    }

    @Override
    public synchronized Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) {
            return null;
        }
        Map<String, Album> mine = albums.computeIfAbsent(m.group(1), u -> new LinkedHashMap<>());
        String call = m.group(2);
        Album album = m.group(3) == null ? null : mine.get(m.group(3));
        if (m.group(3) != null && album == null) {
            return Area.error(Response.Status.NOT_FOUND, 404, "no album " + m.group(3));
        }
        Method method = session.getMethod();
        if ("playlistList".equals(call) && method == Method.GET) {
            List<String> types = Area.fields(session, null).get("type");
            StringBuilder xml = new StringBuilder();
            int count = 0;
            for (Album a : mine.values()) {
                if (types == null || types.contains(a.type)) {
                    xml.append(definition(m.group(1), a));
                    count++;
                }
            }
            return Area.xml(Response.Status.OK, "<playlistDefinitions totalCount=\"" + count + "\">" + xml + "</playlistDefinitions>");
        }
        if ("playlistItem".equals(call) && album != null && method == Method.DELETE) {
            mine.remove(album.uid);
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/xml", "");
        }
        if (!"playlistDefinition".equals(call)) {
            return Area.error(Response.Status.METHOD_NOT_ALLOWED, 1069, "method");
        }
        if (album != null && method == Method.GET && "/list".equals(m.group(4))) {
            return elements(m.group(1), album);
        }
        if (method != Method.POST || "/list".equals(m.group(4))) {
            return Area.error(Response.Status.METHOD_NOT_ALLOWED, 1069, "method");
        }
        Map<String, String> body = new HashMap<>();
        Area.fields(session, body);
        Album sent = read(body.get("postData"));
        if (album == null) {
            if (sent.name == null || sent.name.isEmpty() || sent.type == null || sent.type.isEmpty()) {
                return Area.error(Response.Status.BAD_REQUEST, 1069, "no album name or type");
            }
            mine.put(sent.uid, sent);
            return Area.xml(Response.Status.CREATED, definition(m.group(1), sent));
        }
        if ("/metadata".equals(m.group(4))) {
            album.name = sent.name != null && !sent.name.isEmpty() ? sent.name : album.name;
            album.systemAttributes.putAll(sent.systemAttributes);
            album.clientAttributes.putAll(sent.clientAttributes);
        } else if (sent.paths.isEmpty()) {
            album.paths.clear();
        } else {
            sent.paths.removeAll(album.paths);
            album.paths.addAll(sent.paths);
        }
        album.modified = System.currentTimeMillis();
        return Area.xml(Response.Status.OK, definition(m.group(1), album));
    }

    /** The album a playlistDefinition body describes. */
    private static Album read(String xml) {
        Album album = new Album();
        Matcher e = ELEMENT.matcher(xml == null ? "" : xml);
        while (e.find()) {
            if ("name".equals(e.group(1))) {
                album.name = text(e.group(2));
            } else if ("type".equals(e.group(1))) {
                album.type = text(e.group(2));
            } else if (e.group(1) != null) {
                album.paths.add(text(e.group(2)));
            } else {
                ("systemAttribute".equals(e.group(3)) ? album.systemAttributes : album.clientAttributes).put(text(e.group(4)), text(e.group(5)));
            }
        }
        return album;
    }

    private static String text(String escaped) {
        return escaped.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }

    /** The file a path "repository:/path" names, or null when the store holds none. */
    private CloudStore.Item file(String uid, String path) {
        int colon = path.indexOf(":/");
        CloudStore.Item item = colon < 0 ? null : store.item(uid, path.substring(0, colon), path.substring(colon + 1));
        return item != null && !item.folder ? item : null;
    }

    private String definition(String uid, Album album) {
        StringBuilder xml = new StringBuilder("<playlistDefinition>").append(Area.el("uid", album.uid))
                .append(Area.el("name", album.name)).append(Area.el("type", album.type))
                .append(Area.el("creationDate", CloudStore.date(album.created)))
                .append(Area.el("lastModifiedDate", CloudStore.date(album.modified)))
                .append(Area.el("validPathCount", album.paths.stream().filter(p -> file(uid, p) != null).count()));
        for (String p : album.paths) {
            xml.append(Area.el("repositoryPath", p));
        }
        attributes(xml, "systemAttribute", album.systemAttributes);
        attributes(xml, "clientAttribute", album.clientAttributes);
        return xml.append("</playlistDefinition>").toString();
    }

    private static void attributes(StringBuilder xml, String tag, Map<String, String> attributes) {
        for (Map.Entry<String, String> a : attributes.entrySet()) {
            xml.append("<").append(tag).append(" name=\"").append(Area.esc(a.getKey())).append("\">")
                    .append(Area.esc(a.getValue())).append("</").append(tag).append(">");
        }
    }

    private Response elements(String uid, Album album) {
        StringBuilder xml = new StringBuilder();
        int count = 0;
        for (String p : album.paths) {
            CloudStore.Item item = file(uid, p);
            if (item == null) {
                continue;
            }
            count++;
            xml.append("<playlistElement>").append(Area.el("filename", item.name())).append(Area.el("repositoryPath", p))
                    .append(Area.el("mimeType", item.mimeType)).append(Area.el("size", item.size))
                    .append(Area.el("contentToken", item.contentToken)).append(Area.el("checksum", item.checksum))
                    .append(item.name().contains(".") ? Area.el("extension", item.name().substring(item.name().lastIndexOf('.') + 1)) : "")
                    .append("</playlistElement>");
        }
        return Area.xml(Response.Status.OK, "<playlist totalCount=\"" + count + "\">" + xml + "</playlist>");
    }
}
