// A stand-in for the cloud's store (stubs/localserver): each user's repositories, folders and files, their contents in a folder.
package localserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

/**
 * What CloudServer's areas hold, in memory, with file contents in the folder given: per user
 * (the lcid in the call's path) the repositories, and in each the folders and files by path. A
 * content is stored once under a content token, with its SHA-256 (the checksum the app sends).
 * Each change of a repository raises its version; its eTag names this store and the version, and
 * each item and each deletion keeps the version it was made in, so the changes since an eTag can
 * be told. Usage is the sum of the sizes of a user's files, against the quota the store was
 * started with.
 */
public class CloudStore {

    /** A folder or file of a repository. */
    public static class Item {
        public final String path;
        public final boolean folder;
        public long size;
        public String checksum;
        public String contentToken;
        public String mimeType;
        public long timeline;
        public long created;
        public int version;
        /** System attributes, by name: the properties its upload sent (Screenshot ...) and those the app set (Favorite ...). */
        public final Map<String, String> attributes = new TreeMap<>();
        /** The lcid of the user who put it in a repository shared with others (a family share), or null. */
        public String author;
        long changed;

        Item(String path, boolean folder) {
            this.path = path;
            this.folder = folder;
        }

        public String parentPath() {
            int slash = path.lastIndexOf('/');
            return slash <= 0 ? "/" : path.substring(0, slash);
        }

        public String name() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    /** A repository: its items by path, the paths deleted, its version. */
    public static class Repo {
        public final String name;
        public final String type;
        final TreeMap<String, Item> items = new TreeMap<>();
        final Map<String, Long> deleted = new HashMap<>();
        long version;

        Repo(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }

    /** A batch of stored files, answered as an asynchronous job. */
    public static class Job {
        public final String uid = UUID.randomUUID().toString();
        public final String repository;
        public final List<Item> files;

        Job(String repository, List<Item> files) {
            this.repository = repository;
            this.files = files;
        }
    }

    public final long quota;
    private final String id = Long.toString(System.nanoTime(), 36);
    private final File contents;
    private final Map<String, Map<String, Repo>> users = new HashMap<>();
    private final Map<String, String> checksums = new HashMap<>();
    private final Map<String, String> tokensByChecksum = new HashMap<>();
    private final Map<String, Job> jobs = new HashMap<>();

    public CloudStore(File contents, long quota) {
        this.contents = contents;
        this.quota = quota;
        contents.mkdirs();
    }

    public synchronized Map<String, Repo> repositories(String uid) {
        return users.computeIfAbsent(uid, u -> new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
    }

    public synchronized Repo repository(String uid, String name) {
        return name == null ? null : repositories(uid).get(name);
    }

    /** The repository of that name, made when the user has none. */
    public synchronized Repo createRepository(String uid, String name, String type) {
        return repositories(uid).computeIfAbsent(name, n -> new Repo(n, type));
    }

    public String eTag(Repo repo) {
        return id + "-" + repo.version;
    }

    /** The version an eTag of this store names, or -1 for one it did not give. */
    public long version(String eTag) {
        if (eTag == null || !eTag.startsWith(id + "-")) {
            return -1;
        }
        try {
            return Long.parseLong(eTag.substring(id.length() + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Stores a content and gives its token. */
    public synchronized String putContent(InputStream in) throws IOException {
        String token = UUID.randomUUID().toString().replace("-", "");
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream src = new DigestInputStream(in, digest); OutputStream out = new FileOutputStream(new File(contents, token))) {
            src.transferTo(out);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        checksums.put(token, hex.toString());
        tokensByChecksum.putIfAbsent(hex.toString(), token);
        return token;
    }

    /** The one content made of the contents of the tokens in turn (the chunks of an upload). */
    public synchronized String join(List<String> tokens) throws IOException {
        if (tokens.size() == 1) {
            return content(tokens.get(0)) == null ? null : tokens.get(0);
        }
        List<InputStream> parts = new ArrayList<>();
        for (String token : tokens) {
            File file = content(token);
            if (file == null) {
                return null;
            }
            parts.add(new FileInputStream(file));
        }
        try (InputStream all = new java.io.SequenceInputStream(java.util.Collections.enumeration(parts))) {
            return putContent(all);
        }
    }

    public synchronized File content(String token) {
        File file = token == null || !checksums.containsKey(token) ? null : new File(contents, token);
        return file != null && file.isFile() ? file : null;
    }

    public synchronized String checksum(String token) {
        return checksums.get(token);
    }

    public synchronized String tokenOfChecksum(String checksum) {
        return tokensByChecksum.get(checksum);
    }

    /** Whether one of the user's files has that content. */
    public synchronized boolean holds(String uid, String checksum) {
        for (Repo repo : repositories(uid).values()) {
            for (Item item : repo.items.values()) {
                if (!item.folder && checksum.equals(item.checksum)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The bytes of the user's files. */
    public synchronized long usage(String uid) {
        long used = 0;
        for (Repo repo : repositories(uid).values()) {
            for (Item item : repo.items.values()) {
                used += item.folder ? 0 : item.size;
            }
        }
        return used;
    }

    public synchronized Item item(String uid, String repository, String path) {
        Repo repo = repository(uid, repository);
        return repo == null ? null : repo.items.get(path);
    }

    /** The items right under a folder. */
    public synchronized List<Item> children(String uid, String repository, String folder) {
        List<Item> list = new ArrayList<>();
        Repo repo = repository(uid, repository);
        if (repo != null) {
            for (Item item : repo.items.values()) {
                if (item.parentPath().equals(folder) && !item.path.equals("/")) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Stores a file at path with the content of the token (a new version of a file already
     * there), and the folders above it; null when the repository or the content is unknown.
     */
    public synchronized Item storeFile(String uid, String repository, String path, String token, String mimeType, long timeline) {
        Repo repo = repository(uid, repository);
        File file = content(token);
        if (repo == null || file == null || !path.startsWith("/")) {
            return null;
        }
        repo.version++;
        for (int slash = path.indexOf('/', 1); slash > 0; slash = path.indexOf('/', slash + 1)) {
            String folder = path.substring(0, slash);
            if (!repo.items.containsKey(folder)) {
                Item item = new Item(folder, true);
                item.created = System.currentTimeMillis();
                item.changed = repo.version;
                repo.items.put(folder, item);
                repo.deleted.remove(folder);
            }
        }
        Item old = repo.items.get(path);
        Item item = new Item(path, false);
        item.size = file.length();
        item.checksum = checksums.get(token);
        item.contentToken = token;
        item.mimeType = mimeType;
        item.timeline = timeline;
        if (mimeType != null && mimeType.startsWith("audio/")) {
            item.attributes.putAll(AudioTags.read(file));
        }
        if (mimeType != null && mimeType.startsWith("image/")) {
            item.attributes.putAll(imageSize(file));
        }
        item.created = System.currentTimeMillis();
        item.version = old == null ? 1 : old.version + 1;
        item.changed = repo.version;
        repo.items.put(path, item);
        repo.deleted.remove(path);
        return item;
    }

    /** A stored image's Width and Height, as the sync feed gives them; none for a file no image reader takes. */
    private static Map<String, String> imageSize(File file) {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(file);
            return image == null ? Map.of() : Map.of("Width", String.valueOf(image.getWidth()), "Height", String.valueOf(image.getHeight()));
        } catch (IOException e) {
            return Map.of();
        }
    }

    /** Sets a system attribute of one of the user's files, or takes it off (null): a change of its repository. */
    public synchronized void setAttribute(String uid, Item item, String name, String value) {
        for (Repo repo : repositories(uid).values()) {
            if (repo.items.get(item.path) == item) {
                repo.version++;
                item.changed = repo.version;
                if (value == null) {
                    item.attributes.remove(name);
                } else {
                    item.attributes.put(name, value);
                }
            }
        }
    }

    /** Deletes the item at path and all under it; false when there is none. */
    public synchronized boolean delete(String uid, String repository, String path) {
        Repo repo = repository(uid, repository);
        if (repo == null || !repo.items.containsKey(path)) {
            return false;
        }
        repo.version++;
        repo.items.keySet().removeIf(p -> p.equals(path) || p.startsWith(path + "/"));
        repo.deleted.put(path, repo.version);
        return true;
    }

    /** Moves the item at source, and all under it, into the folder destination. */
    public synchronized boolean move(String uid, String repository, String source, String destination) {
        Repo repo = repository(uid, repository);
        Item moved = repo == null ? null : repo.items.get(source);
        if (moved == null) {
            return false;
        }
        String target = destination.replaceAll("/+$", "") + "/" + moved.name();
        List<Item> under = new ArrayList<>();
        for (Item item : repo.items.values()) {
            if (item.path.equals(source) || item.path.startsWith(source + "/")) {
                under.add(item);
            }
        }
        delete(uid, repository, source);
        for (Item item : under) {
            String path = target + item.path.substring(source.length());
            if (item.folder) {
                Item folder = new Item(path, true);
                folder.created = item.created;
                folder.changed = repo.version;
                repo.items.put(path, folder);
            } else {
                storeFile(uid, repository, path, item.contentToken, item.mimeType, item.timeline);
            }
        }
        return true;
    }

    /** The items and deletions of a repository made after a version. */
    public synchronized List<Item> changedSince(Repo repo, long version) {
        List<Item> list = new ArrayList<>();
        for (Item item : repo.items.values()) {
            if (item.changed > version) {
                list.add(item);
            }
        }
        return list;
    }

    public synchronized List<String> deletedSince(Repo repo, long version) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Long> entry : repo.deleted.entrySet()) {
            if (entry.getValue() > version) {
                list.add(entry.getKey());
            }
        }
        return list;
    }

    public synchronized List<Item> items(Repo repo) {
        return new ArrayList<>(repo.items.values());
    }

    public synchronized Job addJob(String repository, List<Item> files) {
        Job job = new Job(repository, files);
        jobs.put(job.uid, job);
        return job;
    }

    public synchronized Job job(String uid) {
        return jobs.get(uid);
    }

    /** What a deletion put in the user's trash: the item deleted and all under it, from one repository. */
    public static class Trashed {
        public final String uri = "dv-trash://" + UUID.randomUUID();
        public final String repository;
        public final List<Item> items;
        public final long deleted = System.currentTimeMillis();

        Trashed(String repository, List<Item> items) {
            this.repository = repository;
            this.items = items;
        }
    }

    private final Map<String, List<Trashed>> trash = new HashMap<>();
    private final Map<String, Long> autoTrashCleaning = new HashMap<>();

    /** Deletes the item at path and all under it into the user's trash; false when there is none. */
    public synchronized boolean trash(String uid, String repository, String path) {
        Repo repo = repository(uid, repository);
        if (repo == null || !repo.items.containsKey(path)) {
            return false;
        }
        List<Item> under = new ArrayList<>();
        for (Item item : repo.items.values()) {
            if (item.path.equals(path) || item.path.startsWith(path + "/")) {
                under.add(item);
            }
        }
        trashed(uid).add(new Trashed(repository, under));
        return delete(uid, repository, path);
    }

    /** The user's trash, oldest deletion first. */
    public synchronized List<Trashed> trashed(String uid) {
        return trash.computeIfAbsent(uid, u -> new ArrayList<>());
    }

    /** Takes the entry of that uri out of the user's trash; null when there is none. */
    public synchronized Trashed untrash(String uid, String uri) {
        for (Trashed entry : trashed(uid)) {
            if (entry.uri.equals(uri)) {
                trashed(uid).remove(entry);
                return entry;
            }
        }
        return null;
    }

    /** Puts a trash entry's folders and files back where they were. */
    public synchronized void restore(String uid, Trashed entry) {
        Repo repo = repository(uid, entry.repository);
        for (Item item : entry.items) {
            if (!item.folder) {
                storeFile(uid, entry.repository, item.path, item.contentToken, item.mimeType, item.timeline);
            } else if (repo != null && !repo.items.containsKey(item.path)) {
                Item folder = new Item(item.path, true);
                folder.created = item.created;
                folder.changed = ++repo.version;
                repo.items.put(item.path, folder);
                repo.deleted.remove(item.path);
            }
        }
    }

    /** When the user turned automatic emptying of the trash on, or null while it is off. */
    public synchronized Long autoTrashCleaning(String uid) {
        return autoTrashCleaning.get(uid);
    }

    public synchronized void setAutoTrashCleaning(String uid, boolean on) {
        if (on) {
            autoTrashCleaning.putIfAbsent(uid, System.currentTimeMillis());
        } else {
            autoTrashCleaning.remove(uid);
        }
    }

    /** A time as the app's feed parser reads it: UTC, with milliseconds. */
    public static String date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(millis);
    }

    /** A file's system attributes (sent with its upload, set by the app), as the feed and file nodes give them. */
    public static String attributes(Item item) {
        StringBuilder xml = new StringBuilder();
        for (Map.Entry<String, String> a : item.attributes.entrySet()) {
            xml.append("<systemAttribute name=\"").append(Area.esc(a.getKey())).append("\">").append(Area.esc(a.getValue())).append("</systemAttribute>");
        }
        return xml.toString();
    }

    /** A file as the app's FileNode and search-result parsers read it (the file element). */
    public static String fileNode(String repository, Item item) {
        return "<file>" + Area.el("name", item.name()) + Area.el("parentPath", item.parentPath())
                + Area.el("repository", repository) + Area.el("size", item.size)
                + Area.el("versionCreated", date(item.created))
                + "<systemAttribute name=\"Mime-Type\">" + Area.esc(item.mimeType) + "</systemAttribute>"
                + "<systemAttribute name=\"Timeline-Date\">" + date(item.timeline) + "</systemAttribute>"
                + attributes(item) + Area.el("checksum", item.checksum) + Area.el("contentToken", item.contentToken)
                + (item.name().contains(".") ? Area.el("extension", item.name().substring(item.name().lastIndexOf('.') + 1)) : "")
                + "</file>";
    }
}
