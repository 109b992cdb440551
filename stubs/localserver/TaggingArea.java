// A stand-in cloud area (stubs/localserver, CloudServer): the tagging service, the people and tags of the user's files.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * /tagging/user/{uid}/...: the people of the user's files and their tags, as the app sets them.
 * Faces are not recognised here, so a person is what the app names or assigns: PUT
 * person/{id}?name= names one, PUT person/{id}?faceId=&fileChecksum= puts a file (by its
 * checksum) to one, DELETE person/{id}/face/{face}/file/{checksum} takes it off, POST
 * person/{id}/merge takes in the persons named. A file's tags are the names of its people. GET
 * persons, person/{id}/file, file/{checksum}/tags and /persons, tags (most used) and
 * tag/{tag}/file answer from that, with the files the CloudStore holds.
 */
public class TaggingArea implements Area {

    private static final Pattern PATH = Pattern.compile("/tagging/user/([^/]+)/(.+)");

    private static class Person {
        String name;
        final Set<String> files = new LinkedHashSet<>();
    }

    private final CloudStore store;
    private final Map<String, Map<String, Person>> users = new HashMap<>();

    public TaggingArea(CloudStore store) {
        this.store = store;
    }

    /** The tags of a file of the user: the names of its people. */
    public synchronized List<String> tags(String uid, String checksum) {
        List<String> tags = new ArrayList<>();
        for (Person person : persons(uid).values()) {
            if (person.name != null && !person.name.isEmpty() && person.files.contains(checksum)) {
                tags.add(person.name);
            }
        }
        return tags;
    }

    private Map<String, Person> persons(String uid) {
        return users.computeIfAbsent(uid, u -> new LinkedHashMap<>());
    }

    @Override
    public synchronized Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) {
            return null;
        }
        String uid = m.group(1);
        String[] parts = m.group(2).split("/");
        Map<String, List<String>> fields = Area.fields(session, null);
        Map<String, Person> persons = persons(uid);
        Method method = session.getMethod();
        if (parts[0].equals("person") && parts.length == 2 && method == Method.PUT) {
            Person person = persons.computeIfAbsent(parts[1], id -> new Person());
            String name = Area.first(fields, "name");
            String checksum = Area.first(fields, "fileChecksum");
            if (name != null) {
                person.name = name;
            }
            if (checksum != null) {
                person.files.add(checksum);
            }
            return json("{}");
        }
        if (parts[0].equals("person") && parts.length == 6 && method == Method.DELETE) {
            Person person = persons.get(parts[1]);
            if (person == null || !person.files.remove(parts[5])) {
                return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json", "{\"code\":\"404\"}");
            }
            return json("{}");
        }
        if (parts[0].equals("person") && parts.length == 3 && parts[2].equals("merge") && method == Method.POST) {
            Person into = persons.computeIfAbsent(parts[1], id -> new Person());
            for (String id : fields.getOrDefault("personIds", List.of())) {
                Person merged = persons.remove(id);
                if (merged != null && merged != into) {
                    into.files.addAll(merged.files);
                }
            }
            return json("{}");
        }
        if (method != Method.GET) {
            return null;
        }
        if (parts[0].equals("persons") && parts.length == 1) {
            return json(personList(uid, persons, null));
        }
        if (parts[0].equals("person") && parts.length == 3 && parts[2].equals("file")) {
            Person person = persons.get(parts[1]);
            return json(fileLists(uid, person == null ? Set.of() : person.files));
        }
        if (parts[0].equals("file") && parts.length == 3 && parts[2].equals("persons")) {
            return json(personList(uid, persons, parts[1]));
        }
        if (parts[0].equals("file") && parts.length == 3 && parts[2].equals("tags")) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            tags(uid, parts[1]).forEach(tag -> counts.merge(tag, 1, Integer::sum));
            return json(tagList(counts, Integer.MAX_VALUE));
        }
        if (parts[0].equals("tags") && parts.length == 1) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Person person : persons.values()) {
                if (person.name != null && !person.name.isEmpty()) {
                    counts.merge(person.name, person.files.size(), Integer::sum);
                }
            }
            String count = Area.first(fields, "count");
            return json(tagList(counts, count == null ? Integer.MAX_VALUE : Integer.parseInt(count)));
        }
        if (parts[0].equals("tag") && parts.length == 3 && parts[2].equals("file")) {
            Set<String> files = new LinkedHashSet<>();
            for (Person person : persons.values()) {
                if (parts[1].equalsIgnoreCase(person.name)) {
                    files.addAll(person.files);
                }
            }
            return json(fileLists(uid, files));
        }
        return null;
    }

    private static Response json(String body) {
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json", body);
    }

    private static String tagList(Map<String, Integer> counts, int count) {
        StringBuilder json = new StringBuilder("{\"tags\":[");
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(count).forEach(e ->
                json.append(json.length() > 9 ? "," : "").append("{\"tagKey\":").append(SearchArea.quote(e.getKey()))
                        .append(",\"nbOccurrences\":").append(e.getValue()).append('}'));
        return json.append("]}").toString();
    }

    /** The persons, or those of one file; each face is one of the person's files. */
    private String personList(String uid, Map<String, Person> persons, String checksum) {
        StringBuilder json = new StringBuilder("{\"persons\":[");
        for (Map.Entry<String, Person> entry : persons.entrySet()) {
            Person person = entry.getValue();
            if (checksum != null && !person.files.contains(checksum)) {
                continue;
            }
            json.append(json.length() > 12 ? "," : "").append("{\"id\":").append(SearchArea.quote(entry.getKey()))
                    .append(",\"name\":").append(SearchArea.quote(person.name == null ? "" : person.name))
                    .append(",\"occurenceCount\":").append(person.files.size()).append(",\"faces\":[");
            int before = json.length();
            for (CloudStore.Item item : items(uid, person.files)) {
                json.append(json.length() > before ? "," : "").append("{\"coordinates\":\"\",\"id\":")
                        .append(SearchArea.quote(item.checksum)).append(",\"contentToken\":").append(SearchArea.quote(item.contentToken)).append('}');
            }
            json.append("]}");
        }
        return json.append("]}").toString();
    }

    private String fileLists(String uid, Set<String> checksums) {
        StringBuilder json = new StringBuilder("{\"fileLists\":[{\"files\":[");
        int before = json.length();
        for (CloudStore.Item item : items(uid, checksums)) {
            json.append(json.length() > before ? "," : "").append("{\"id\":").append(SearchArea.quote(item.checksum))
                    .append(",\"contentToken\":").append(SearchArea.quote(item.contentToken))
                    .append(",\"createdDate\":").append(SearchArea.quote(CloudStore.date(item.timeline)))
                    .append(",\"mimeType\":").append(SearchArea.quote(item.mimeType)).append('}');
        }
        return json.append("]}]}").toString();
    }

    /** The user's files of those checksums, one each. */
    private List<CloudStore.Item> items(String uid, Set<String> checksums) {
        Map<String, CloudStore.Item> found = new LinkedHashMap<>();
        for (CloudStore.Item item : SearchArea.files(store, uid)) {
            if (checksums.contains(item.checksum)) {
                found.putIfAbsent(item.checksum, item);
            }
        }
        return new ArrayList<>(found.values());
    }
}
