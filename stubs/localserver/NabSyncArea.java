// A stand-in cloud area (stubs/localserver, CloudServer): the NAB contact sync service, SyncML 1.2 in WBXML, holding each user's contacts as vCards.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import localserver.SyncMlWbxml.El;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.zip.GZIPInputStream;

/**
 * POST /nab/syncml (the syncMlService of /nab/deployment): a SyncML message in WBXML, gzipped
 * when its Content-Encoding says so, for the user whose access token the "cookie" header carries
 * (any other answers 401). Each command gets its status; an Alert is answered with the mode the
 * server takes: a two-way sync (200) whose last anchor is the one the server kept for that device
 * and database goes on as asked, any other two-way sync becomes a slow sync (201); the other modes
 * are taken as asked. The items of a Sync (Add, Replace, Delete, each a vCard under the device's
 * id) are kept per user and database, under the server's own ids; once the device's package
 * ends, the server sends its Sync: on a slow sync or a refresh from the server (205) each item the
 * device did not send in this session, for the device to add and map (Map) to its ids.
 */
public class NabSyncArea implements Area {

    private final Function<String, String> lcidOfToken;
    /** The items of each user's databases, by the server's id: "lcid/database" to id to vCard. */
    private final Map<String, Map<String, String>> items = new ConcurrentHashMap<>();
    /** The last anchor of each device's databases: "lcid/device/database". */
    private final Map<String, String> anchors = new ConcurrentHashMap<>();
    /** The device's ids of the server's items: "lcid/device/database" to device id to server id. */
    private final Map<String, Map<String, String>> mappings = new ConcurrentHashMap<>();
    /** The state of a session: "lcid/device/session" to database to mode and the ids the device sent. */
    private final Map<String, Map<String, Set<String>>> sessions = new ConcurrentHashMap<>();

    public NabSyncArea(Function<String, String> lcidOfToken) {
        this.lcidOfToken = lcidOfToken;
    }

    /** The vCards a user's database (as the device names it, "./Address") holds. */
    public Collection<String> items(String lcid, String database) {
        return items.getOrDefault(lcid + "/" + database, Collections.emptyMap()).values();
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        if (!path.startsWith("/nab/syncml") || session.getMethod() != Method.POST) {
            return null;
        }
        String lcid = lcidOfToken.apply(String.valueOf(session.getHeaders().get("cookie")));
        if (lcid == null) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.UNAUTHORIZED, "text/plain", "");
        }
        try {
            byte[] sent = new byte[Integer.parseInt(session.getHeaders().getOrDefault("content-length", "0"))];
            new DataInputStream(session.getInputStream()).readFully(sent);
            if (String.valueOf(session.getHeaders().get("content-encoding")).contains("gzip")) {
                sent = new GZIPInputStream(new ByteArrayInputStream(sent)).readAllBytes();
            }
            El answer = answer(lcid, SyncMlWbxml.read(sent));
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/vnd.syncml+wbxml",
                    new ByteArrayInputStream(SyncMlWbxml.write(answer)), -1);
        } catch (Exception e) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", String.valueOf(e));
        }
    }

    private El answer(String lcid, El message) {
        El header = message.at("SyncHdr");
        String device = String.valueOf(header.text("Source", "LocURI"));
        String msgId = header.text("MsgID");
        Map<String, Set<String>> state = sessions.computeIfAbsent(lcid + "/" + device + "/" + header.text("SessionID"), k -> new ConcurrentHashMap<>());
        El body = new El("SyncBody", null);
        int[] cmdId = {1};
        body.add(status(cmdId, msgId, "0", "SyncHdr", "1".equals(msgId) ? "212" : "200"));
        List<El> commands = new ArrayList<>();
        for (El command : message.at("SyncBody").kids) {
            String cmd = command.tag;
            if (cmd.equals("Alert")) {
                String database = command.text("Item", "Target", "LocURI");
                String key = lcid + "/" + device + "/" + database;
                String mode = command.text("Data");
                String last = command.text("Item", "Meta", "Anchor", "Last");
                if ("200".equals(mode) && !String.valueOf(last).equals(anchors.get(key))) {
                    mode = "201";
                }
                anchors.put(key, String.valueOf(command.text("Item", "Meta", "Anchor", "Next")));
                state.put(database, new HashSet<>(Collections.singleton("mode:" + mode)));
                body.add(status(cmdId, msgId, command.text("CmdID"), cmd, "200")
                        .add(new El("Item", null).add(new El("Data", null).add(new El("Anchor", null).add("Next", anchors.get(key))))));
                commands.add(new El("Alert", null).add("Data", mode).add(new El("Item", null)
                        .add(new El("Target", null).add("LocURI", database)).add(new El("Source", null).add("LocURI", database))
                        .add(new El("Meta", null).add(new El("Anchor", null).add("Next", anchors.get(key))))));
            } else if (cmd.equals("Sync")) {
                String database = command.text("Target", "LocURI");
                body.add(status(cmdId, msgId, command.text("CmdID"), cmd, "200"));
                Map<String, String> held = items.computeIfAbsent(lcid + "/" + database, k -> new ConcurrentHashMap<>());
                Map<String, String> mapped = mappings.computeIfAbsent(lcid + "/" + device + "/" + database, k -> new ConcurrentHashMap<>());
                for (El change : command.kids) {
                    for (El item : change.all("Item")) {
                        String luid = item.at("Source") != null ? item.text("Source", "LocURI") : item.text("Target", "LocURI");
                        String code = "200";
                        if (change.tag.equals("Add") || (change.tag.equals("Replace") && !mapped.containsKey(luid))) {
                            mapped.put(luid, UUID.randomUUID().toString());
                            code = "201";
                        }
                        if (change.tag.equals("Delete")) {
                            String id = mapped.remove(luid);
                            code = id != null && held.remove(id) != null ? "200" : "211";
                        } else if (!change.tag.equals("Add") && !change.tag.equals("Replace")) {
                            continue;
                        } else {
                            held.put(mapped.get(luid), String.valueOf(item.text("Data")));
                        }
                        state.get(database).add(mapped.get(luid));
                        El status = status(cmdId, msgId, change.text("CmdID"), change.tag, code);
                        status.kids.add(4, new El("TargetRef", luid));
                        status.kids.add(5, new El("SourceRef", mapped.get(luid)));
                        body.add(status);
                    }
                }
            } else if (cmd.equals("Map")) {
                String database = command.text("Source", "LocURI");
                Map<String, String> mapped = mappings.computeIfAbsent(lcid + "/" + device + "/" + database, k -> new ConcurrentHashMap<>());
                for (El item : command.all("MapItem")) {
                    mapped.put(item.text("Source", "LocURI"), item.text("Target", "LocURI"));
                }
                body.add(status(cmdId, msgId, command.text("CmdID"), cmd, "200"));
            } else if (!cmd.equals("Status") && !cmd.equals("Final")) {
                body.add(status(cmdId, msgId, command.text("CmdID"), cmd, "200"));
            }
        }
        boolean last = message.at("SyncBody", "Final") != null;
        boolean alerts = !commands.isEmpty();
        if (last && !alerts && message.at("SyncBody", "Sync") != null) {
            for (Map.Entry<String, Set<String>> database : state.entrySet()) {
                El sync = new El("Sync", null).add(new El("Target", null).add("LocURI", database.getKey()))
                        .add(new El("Source", null).add("LocURI", database.getKey()));
                boolean all = database.getValue().contains("mode:201") || database.getValue().contains("mode:205");
                for (Map.Entry<String, String> item : items.getOrDefault(lcid + "/" + database.getKey(), Collections.emptyMap()).entrySet()) {
                    if (all && !database.getValue().contains(item.getKey())) {
                        sync.add(new El("Add", null).add("CmdID", null).add(new El("Meta", null).add("Type", "text/x-vcard"))
                                .add(new El("Item", null).add(new El("Source", null).add("LocURI", item.getKey())).add("Data", item.getValue())));
                    }
                }
                commands.add(sync);
            }
        }
        for (El command : commands) {
            command.kids.add(0, new El("CmdID", String.valueOf(cmdId[0]++)));
            for (El add : command.all("Add")) {
                add.at("CmdID").text = String.valueOf(cmdId[0]++);
            }
            body.add(command);
        }
        if (last) {
            body.add("Final", null);
        }
        El answer = new El("SyncML", null);
        answer.add(new El("SyncHdr", null).add("VerDTD", "1.2").add("VerProto", "SyncML/1.2").add("SessionID", header.text("SessionID"))
                .add("MsgID", msgId).add(new El("Target", null).add("LocURI", device))
                .add(new El("Source", null).add("LocURI", header.text("Target", "LocURI"))));
        return answer.add(body);
    }

    private static El status(int[] cmdId, String msgRef, String cmdRef, String cmd, String code) {
        return new El("Status", null).add("CmdID", String.valueOf(cmdId[0]++)).add("MsgRef", msgRef).add("CmdRef", cmdRef)
                .add("Cmd", cmd).add("Data", code);
    }
}
