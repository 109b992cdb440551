// A stand-in cloud area (stubs/localserver, CloudServer): the search service, search and suggestions over the user's files.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET /user/{uid}/search?query=&categories=&dates=&from=&count=: the user's files (of every
 * repository the CloudStore holds) whose name, type, timeline date (yyyy-MM-dd, its year and
 * month name) or tags (TaggingArea) hold each word of the query, grouped by category (photo for
 * images and videos, music, document), as the JSON array the app reads: category, total and the
 * items of the page asked. GET /user/{uid}/suggest/global?term=&count=: the words of those names,
 * types and tags that begin with the term, as the array of sugg and type.
 */
public class SearchArea implements Area {

    private static final Pattern PATH = Pattern.compile("/user/([^/]+)/(search|suggest/global)");

    private final CloudStore store;
    private final TaggingArea tagging;

    public SearchArea(CloudStore store, TaggingArea tagging) {
        this.store = store;
        this.tagging = tagging;
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches() || session.getMethod() != Method.GET) {
            return null;
        }
        String uid = m.group(1);
        Map<String, List<String>> fields = Area.fields(session, null);
        if (m.group(2).equals("search")) {
            return json(search(uid, Area.first(fields, "query"), Area.first(fields, "categories"), Area.first(fields, "dates"),
                    number(Area.first(fields, "from"), 0), number(Area.first(fields, "count"), Integer.MAX_VALUE)));
        }
        String term = Area.first(fields, "term");
        Set<String> words = new LinkedHashSet<>();
        for (CloudStore.Item item : files(store, uid)) {
            for (String word : words(uid, item)) {
                if (term != null && !term.isEmpty() && word.startsWith(term.toLowerCase(Locale.ROOT))) {
                    words.add(word);
                }
            }
        }
        StringBuilder json = new StringBuilder("[");
        words.stream().limit(number(Area.first(fields, "count"), Integer.MAX_VALUE)).forEach(word ->
                json.append(json.length() > 1 ? "," : "").append("{\"type\":0,\"sugg\":").append(quote(word)).append('}'));
        return json(json.append(']').toString());
    }

    private String search(String uid, String query, String categories, String dates, int from, int count) {
        List<String> asked = categories == null || categories.isEmpty() ? null : Arrays.asList(categories.split(","));
        Map<String, List<CloudStore.Item>> found = new LinkedHashMap<>();
        for (CloudStore.Item item : files(store, uid)) {
            String category = category(item.mimeType);
            if ((asked == null || asked.contains(category)) && inDates(item.timeline, dates) && matches(uid, item, query)) {
                found.computeIfAbsent(category, c -> new ArrayList<>()).add(item);
            }
        }
        StringBuilder json = new StringBuilder("[");
        for (Map.Entry<String, List<CloudStore.Item>> entry : found.entrySet()) {
            List<CloudStore.Item> items = entry.getValue();
            json.append(json.length() > 1 ? "," : "").append("{\"category\":").append(quote(entry.getKey()))
                    .append(",\"total\":").append(items.size()).append(",\"items\":[");
            int before = json.length();
            for (CloudStore.Item item : items.subList(Math.min(from, items.size()), (int) Math.min((long) from + count, items.size()))) {
                json.append(json.length() > before ? "," : "").append("{\"checksum\":").append(quote(item.checksum))
                        .append(",\"contentToken\":").append(quote(item.contentToken))
                        .append(",\"mimeType\":").append(quote(item.mimeType))
                        .append(",\"timelineDate\":").append(item.timeline)
                        .append(",\"repoPaths\":[").append(quote(item.path)).append("]")
                        .append(",\"fileName\":").append(quote(item.name()))
                        .append(",\"title\":").append(quote(item.name())).append('}');
            }
            json.append("]}");
        }
        return json.append(']').toString();
    }

    /** Whether each word of the query begins one of the item's words or is part of its name. */
    private boolean matches(String uid, CloudStore.Item item, String query) {
        if (query == null || query.trim().isEmpty()) {
            return false;
        }
        List<String> words = words(uid, item);
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!item.name().toLowerCase(Locale.ROOT).contains(word) && words.stream().noneMatch(w -> w.startsWith(word))) {
                return false;
            }
        }
        return true;
    }

    /** The words of an item: of its name, its type, its date and its tags, in lower case. */
    private List<String> words(String uid, CloudStore.Item item) {
        List<String> words = new ArrayList<>();
        String text = item.name() + " " + (item.mimeType == null ? "" : item.mimeType) + " " + category(item.mimeType) + " "
                + format("yyyy-MM-dd yyyy MMMM", item.timeline) + " " + String.join(" ", tagging.tags(uid, item.checksum));
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}-]+|(?<=\\p{L})-|-(?=\\p{L})")) {
            if (!word.isEmpty() && !words.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    /** Whether the time falls on the day given, or in the range "from_to" (yyyy-MM-dd); no dates is any time. */
    private static boolean inDates(long time, String dates) {
        if (dates == null || dates.isEmpty()) {
            return true;
        }
        String day = format("yyyy-MM-dd", time);
        String[] range = dates.split("_");
        return range.length == 1 ? day.equals(range[0]) : day.compareTo(range[0]) >= 0 && day.compareTo(range[1]) <= 0;
    }

    static String category(String mimeType) {
        String type = mimeType == null ? "" : mimeType;
        return type.startsWith("image/") || type.startsWith("video/") ? "photo" : type.startsWith("audio/") ? "music" : "document";
    }

    /** The files of all the user's repositories. */
    static List<CloudStore.Item> files(CloudStore store, String uid) {
        List<CloudStore.Item> files = new ArrayList<>();
        synchronized (store) {
            for (CloudStore.Repo repo : store.repositories(uid).values()) {
                for (CloudStore.Item item : store.items(repo)) {
                    if (!item.folder) {
                        files.add(item);
                    }
                }
            }
        }
        return files;
    }

    private static String format(String pattern, long time) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(time);
    }

    /** A positive number given, or otherwise (for none or 0, which ask no limit). */
    private static int number(String value, int otherwise) {
        try {
            int number = value == null ? 0 : Integer.parseInt(value);
            return number > 0 ? number : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String quote(String s) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : (s == null ? "" : s).toCharArray()) {
            json.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return json.append('"').toString();
    }

    private static Response json(String body) {
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json", body);
    }
}
