// A stand-in cloud area (stubs/localserver, CloudServer): uploads (content query, challenge, chunks, create/finalize, jobs).
package localserver;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The upload calls:
 * <ul>
 * <li>POST /user/{uid}/content/query?checksum=c: the content with that SHA-256 when the user
 * holds it; a challenge (a token and a byte range) when another user does; else nothing.</li>
 * <li>POST /user/{uid}/content/query/response: a challenge answered with SHA-256(token + MD5 of
 * the range) gives the content.</li>
 * <li>POST /api/user/{uid}/chunk (multipart): the file part is stored, 201 with its content
 * token.</li>
 * <li>POST /user/{uid}/repository/{repository}/file (multipart): the metadata part's file
 * elements (name, parentPath, contentToken per chunk, the Mime-Type and Capture-Date properties) become files of the
 * repository, with the other properties sent (Screenshot ...) as their system attributes; 201 with them, or for several files when asyncSupported=true 202 with a job.
 * Errors: 404/2100 no repository, 404/2113 unknown content token, 413/2300 past the quota.</li>
 * <li>GET /user/{uid}/job?uid=j: the job, with its files.</li>
 * </ul>
 */
public class UploadArea implements Area {

    private static final Pattern QUERY = Pattern.compile("/user/([^/]+)/content/query(/response)?");
    private static final Pattern CHUNK = Pattern.compile("/api/user/([^/]+)/chunk");
    private static final Pattern FINALIZE = Pattern.compile("/user/([^/]+)/repository/([^/]+)/file");
    private static final Pattern JOB = Pattern.compile("/user/([^/]+)/job");
    private static final Pattern ANSWER = Pattern.compile("(response|token)=\"([^\"]*)\"");

    private final CloudStore store;
    private final Random random = new Random();
    /** The challenges given: challenge token to {content token, expected answer}. */
    private final Map<String, String[]> challenges = new HashMap<>();

    public UploadArea(CloudStore store) {
        this.store = store;
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        Matcher m;
        if ((m = JOB.matcher(path)).matches() && session.getMethod() == Method.GET) {
            return job(m.group(1), Area.first(Area.fields(session, null), "uid"));
        }
        if (session.getMethod() != Method.POST) {
            return null;
        }
        String type = session.getHeaders().getOrDefault("content-type", "");
        Map<String, String> files = new HashMap<>();
        try {
            if ((m = QUERY.matcher(path)).matches()) {
                Map<String, List<String>> fields = Area.fields(session, files);
                return m.group(2) == null ? query(m.group(1), Area.first(fields, "checksum")) : answer(files.get("postData"));
            }
            if ((m = CHUNK.matcher(path)).matches()) {
                parts(session, type, files);
                if (files.isEmpty()) {
                    return Area.error(Response.Status.BAD_REQUEST, 2216, "no chunk");
                }
                String token;
                try (InputStream in = new FileInputStream(files.values().iterator().next())) {
                    token = store.putContent(in);
                }
                return Area.xml(Response.Status.CREATED, "<chunk>" + Area.el("contentToken", token) + "</chunk>");
            }
            if ((m = FINALIZE.matcher(path)).matches() && type.startsWith("multipart/")) {
                Map<String, List<String>> fields = parts(session, type, files);
                return finalize(m.group(1), m.group(2), files, "true".equals(Area.first(fields, "asyncSupported")));
            }
        } catch (IOException e) {
            return Area.error(Response.Status.INTERNAL_ERROR, 1069, e.getMessage());
        }
        return null;
    }

    /**
     * The fields of a call and its parts as files; a multipart/mixed body (which NanoHTTPD does
     * not split) is split here, each part written to a temporary file, named in their order.
     */
    private static Map<String, List<String>> parts(IHTTPSession session, String type, Map<String, String> files) throws IOException {
        if (!type.startsWith("multipart/mixed")) {
            return Area.fields(session, files);
        }
        byte[] body = new byte[Integer.parseInt(session.getHeaders().getOrDefault("content-length", "0"))];
        new java.io.DataInputStream(session.getInputStream()).readFully(body);
        byte[] delimiter = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        for (int n = 0; at >= 0 && at + delimiter.length + 1 < body.length && body[at + delimiter.length] != '-'; n++) {
            int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at) + 4;
            int next = indexOf(body, delimiter, start);
            if (start < 4 || next < 0) {
                break;
            }
            File part = File.createTempFile("part", null);
            part.deleteOnExit();
            Files.write(part.toPath(), Arrays.copyOfRange(body, start, next - 2));
            files.put(String.format(Locale.US, "part%03d", n), part.getPath());
            at = next;
        }
        return session.getParameters();
    }

    private static int indexOf(byte[] bytes, byte[] pattern, int from) {
        for (int i = Math.max(from, 0); i + pattern.length <= bytes.length; i++) {
            int j = 0;
            while (j < pattern.length && bytes[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    private Response query(String uid, String checksum) throws IOException {
        String token = checksum == null ? null : store.tokenOfChecksum(checksum);
        if (token == null) {
            return Area.xml(Response.Status.OK, "<queryChallengeResponse/>");
        }
        if (store.holds(uid, checksum)) {
            return Area.xml(Response.Status.OK, "<queryChallengeResponse>" + content(token) + "</queryChallengeResponse>");
        }
        byte[] bytes = Files.readAllBytes(store.content(token).toPath());
        int length = Math.min(bytes.length, 1024);
        int offset = bytes.length == length ? 0 : random.nextInt(bytes.length - length);
        String challenge = UUID.randomUUID().toString();
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(Arrays.copyOfRange(bytes, offset, offset + length));
            byte[] tokenBytes = challenge.getBytes(StandardCharsets.UTF_8);
            byte[] signed = Arrays.copyOf(tokenBytes, tokenBytes.length + md5.length);
            System.arraycopy(md5, 0, signed, tokenBytes.length, md5.length);
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(signed)) {
                hex.append(String.format("%02x", b));
            }
            synchronized (challenges) {
                challenges.put(challenge, new String[] {token, hex.toString()});
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        return Area.xml(Response.Status.OK, "<queryChallengeResponse><contentChallenge>" + Area.el("token", challenge)
                + Area.el("offset", offset) + Area.el("length", length) + "</contentChallenge></queryChallengeResponse>");
    }

    private Response answer(String body) {
        Map<String, String> values = new HashMap<>();
        Matcher m = ANSWER.matcher(body == null ? "" : body);
        while (m.find()) {
            values.put(m.group(1), m.group(2));
        }
        String[] challenge;
        synchronized (challenges) {
            challenge = challenges.remove(values.getOrDefault("token", ""));
        }
        boolean right = challenge != null && challenge[1].equals(values.get("response"));
        return Area.xml(Response.Status.OK, "<queryChallengeDetails>" + (right ? content(challenge[0]) : "") + "</queryChallengeDetails>");
    }

    private String content(String token) {
        return "<content>" + Area.el("contentToken", token) + Area.el("checksum", store.checksum(token))
                + Area.el("size", store.content(token).length()) + "</content>";
    }

    private Response finalize(String uid, String repository, Map<String, String> parts, boolean async) throws IOException {
        if (store.repository(uid, repository) == null) {
            return Area.error(Response.Status.NOT_FOUND, 2100, "no repository " + repository);
        }
        List<Element> described = new ArrayList<>();
        List<String> contents = new ArrayList<>();
        for (String part : new TreeMap<>(parts).values()) {
            Document xml = parse(new File(part));
            if (xml != null) {
                for (Node n = xml.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element && "file".equals(((Element) n).getTagName())) {
                        described.add((Element) n);
                    }
                }
            } else {
                try (InputStream in = new FileInputStream(part)) {
                    contents.add(store.putContent(in));
                }
            }
        }
        if (described.isEmpty()) {
            return Area.error(Response.Status.BAD_REQUEST, 2206, "no file metadata");
        }
        synchronized (store) {
            List<String[]> toStore = new ArrayList<>();
            List<Map<String, String>> sent = new ArrayList<>();
            long adding = 0;
            for (Element file : described) {
                List<String> tokens = new ArrayList<>();
                for (String token : text(file, "contentToken").split(",")) {
                    if (!token.trim().isEmpty()) {
                        tokens.add(token.trim());
                    }
                }
                if (tokens.isEmpty() && contents.isEmpty()) {
                    return Area.error(Response.Status.BAD_REQUEST, 2206, "no content for " + text(file, "name"));
                }
                String token = store.join(tokens.isEmpty() ? contents : tokens);
                if (token == null) {
                    return Area.error(Response.Status.NOT_FOUND, 2113, "content tokens not found");
                }
                String parent = text(file, "parentPath");
                String filePath = (parent.endsWith("/") ? parent : parent + "/") + text(file, "name");
                CloudStore.Item old = store.item(uid, repository, filePath);
                adding += store.content(token).length() - (old == null ? 0 : old.size);
                toStore.add(new String[] {filePath, token, date(file, store.content(token)), property(file, "Mime-Type")});
                sent.add(properties(file));
            }
            if (store.usage(uid) + adding > store.quota) {
                return Area.error(Response.Status.PAYLOAD_TOO_LARGE, 2300, "quota exceeded");
            }
            List<CloudStore.Item> stored = new ArrayList<>();
            for (String[] f : toStore) {
                String mime = f[3] != null ? f[3] : URLConnection.guessContentTypeFromName(f[0]);
                stored.add(store.storeFile(uid, repository, f[0], f[1], mime != null ? mime : MIME.getOrDefault(
                        f[0].substring(f[0].lastIndexOf('.') + 1).toLowerCase(Locale.US), "application/octet-stream"), Long.parseLong(f[2])));
                stored.get(stored.size() - 1).attributes.putAll(sent.get(stored.size() - 1));
            }
            if (async && stored.size() > 1) {
                CloudStore.Job job = store.addJob(repository, stored);
                return Area.xml(Response.Status.ACCEPTED, "<job>" + Area.el("uid", job.uid)
                        + Area.el("link", "/user/" + uid + "/job?uid=" + job.uid) + Area.el("status", "scheduled") + "</job>");
            }
            return Area.xml(Response.Status.CREATED, files(repository, stored));
        }
    }

    private Response job(String uid, String jobUid) {
        CloudStore.Job job = jobUid == null ? null : store.job(jobUid);
        if (job == null) {
            return Area.error(Response.Status.NOT_FOUND, 404, "no job " + jobUid);
        }
        return Area.xml(Response.Status.OK, "<job>" + Area.el("uid", job.uid) + Area.el("link", "/user/" + uid + "/job?uid=" + job.uid)
                + Area.el("status", "success") + "<result>" + files(job.repository, job.files) + "</result></job>");
    }

    private static String files(String repository, List<CloudStore.Item> items) {
        StringBuilder xml = new StringBuilder("<files>");
        for (CloudStore.Item item : items) {
            xml.append(CloudStore.fileNode(repository, item));
        }
        return xml.append("</files>").toString();
    }

    private static final Map<String, String> MIME = Map.of("mp4", "video/mp4", "mov", "video/quicktime", "3gp", "video/3gpp",
            "mp3", "audio/mpeg", "m4a", "audio/mp4", "heic", "image/heic", "webp", "image/webp");

    /** The part as XML, or null when it is not. */
    private static Document parse(File part) {
        try {
            byte[] head = new byte[1];
            try (InputStream in = new FileInputStream(part)) {
                if (in.read(head) != 1 || head[0] != '<') {
                    return null;
                }
            }
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(part);
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(Element file, String tag) {
        StringBuilder text = new StringBuilder();
        for (Node n = file.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && tag.equals(((Element) n).getTagName())) {
                text.append(text.length() > 0 ? "," : "").append(n.getTextContent().trim());
            }
        }
        return text.toString();
    }

    private static String property(Element file, String name) {
        for (Node n = file.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "property".equals(((Element) n).getTagName()) && name.equals(((Element) n).getAttribute("name"))) {
                return n.getTextContent().trim();
            }
        }
        return null;
    }

    /** The properties the metadata gives a file, by name, but its Mime-Type, which the store keeps as the file's type. */
    private static Map<String, String> properties(Element file) {
        Map<String, String> properties = new TreeMap<>();
        for (Node n = file.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "property".equals(((Element) n).getTagName()) && !"Mime-Type".equals(((Element) n).getAttribute("name"))) {
                properties.put(((Element) n).getAttribute("name"), n.getTextContent().trim());
            }
        }
        return properties;
    }

    /**
     * The file's capture (or creation) date as the metadata gives it, else the date a camera wrote
     * in the content's Exif header (the app sends none for photos), else now, in milliseconds.
     */
    private static String date(Element file, File content) {
        for (Node n = file.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "property".equals(((Element) n).getTagName())
                    && ((Element) n).getAttribute("name").matches("Capture-Date|Creation-Date")) {
                for (String pattern : new String[] {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy:MM:dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"}) {
                    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    try {
                        return String.valueOf(format.parse(n.getTextContent().trim()).getTime());
                    } catch (ParseException e) {
                        // the next form
                    }
                }
                String digits = n.getTextContent().trim();
                if (digits.matches("\\d{10,}")) {
                    return digits;
                }
            }
        }
        try (InputStream in = new FileInputStream(content)) {
            String taken = new androidx.exifinterface.media.ExifInterface(in).getAttribute(androidx.exifinterface.media.ExifInterface.TAG_DATETIME_ORIGINAL);
            if (taken != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                return String.valueOf(format.parse(taken).getTime());
            }
        } catch (IOException | ParseException e) {
            // no Exif date
        }
        return String.valueOf(System.currentTimeMillis());
    }
}
