// A stand-in for the music search service of the slideshows (stubs/localserver, CloudServer): its token and track search, from a catalog file.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The music search of the slideshows' music picker, answered from a catalog file (its clients
 * with their secrets, and its tracks):
 * POST /api/token (grant_type=client_credentials, Basic client id and secret) gives a bearer
 * token for an hour, or 400 invalid_client; GET /musicsearch/v1/search?type=track&q=&offset=&limit=
 * with a token it gave answers the tracks whose name, artist or album holds the words of q, a page
 * of them ({"tracks": {"items", "offset", "limit", "total"}}), or 401 with the error body the app
 * reads; GET /musicsearch/v1/previews/{id} is a track's preview, a silent WAV of its length.
 */
public class MusicSearchArea implements Area {

    private static final String SEARCH = "/musicsearch/v1/search";
    private static final String PREVIEWS = "/musicsearch/v1/previews/";

    private final File catalog;
    /** The tokens given, with the time each runs out. */
    private final Map<String, Long> tokens = new HashMap<>();

    public MusicSearchArea(File catalog) {
        this.catalog = catalog;
    }

    @Override
    public synchronized Response serve(IHTTPSession session, String path) {
        if (!path.equals("/api/token") && !path.equals(SEARCH) && !path.startsWith(PREVIEWS)) {
            return null;
        }
        try {
            JSONObject held = new JSONObject(new String(Files.readAllBytes(catalog.toPath()), StandardCharsets.UTF_8));
            if (path.equals("/api/token")) {
                return token(session, held.getJSONObject("clients"));
            }
            if (path.startsWith(PREVIEWS)) {
                JSONObject track = track(held.getJSONArray("tracks"), path.substring(PREVIEWS.length()));
                return track == null ? NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no such track")
                        : wav(track.getInt("seconds"));
            }
            String auth = session.getHeaders().get("authorization");
            Long until = auth == null || !auth.startsWith("Bearer ") ? null : tokens.get(auth.substring(7));
            if (until == null || until < System.currentTimeMillis()) {
                return json(Response.Status.UNAUTHORIZED, new JSONObject().put("error",
                        new JSONObject().put("status", 401).put("message", "Invalid access token")));
            }
            return search(session, held.getJSONArray("tracks"));
        } catch (IOException | JSONException e) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.toString());
        }
    }

    private Response token(IHTTPSession session, JSONObject clients) throws JSONException {
        Map<String, List<String>> fields = Area.fields(session, null);
        String auth = session.getHeaders().get("authorization");
        String[] client = auth == null || !auth.startsWith("Basic ") ? new String[0]
                : new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        if (!"client_credentials".equals(Area.first(fields, "grant_type")) || client.length != 2
                || !client[1].equals(clients.optString(client[0], null))) {
            return json(Response.Status.BAD_REQUEST, new JSONObject().put("error", "invalid_client"));
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, System.currentTimeMillis() + 3_600_000L);
        return json(Response.Status.OK, new JSONObject().put("access_token", token).put("token_type", "Bearer")
                .put("expires_in", 3600).put("scope", ""));
    }

    private Response search(IHTTPSession session, JSONArray tracks) throws JSONException {
        Map<String, List<String>> fields = Area.fields(session, null);
        String[] words = String.valueOf(Area.first(fields, "q")).toLowerCase(Locale.ROOT).trim().split("\\s+");
        int offset = Integer.parseInt(first(fields, "offset", "0"));
        int limit = Integer.parseInt(first(fields, "limit", "20"));
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < tracks.length(); i++) {
            JSONObject track = tracks.getJSONObject(i);
            String text = (track.getString("name") + " " + track.getString("artist") + " " + track.getString("album")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(track);
            }
        }
        JSONArray items = new JSONArray();
        String base = "http://" + session.getHeaders().get("host") + PREVIEWS;
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
            JSONObject track = found.get(i);
            items.put(new JSONObject().put("id", track.getString("id")).put("name", track.getString("name"))
                    .put("artists", new JSONArray().put(new JSONObject().put("name", track.getString("artist"))))
                    .put("album", new JSONObject().put("name", track.getString("album")).put("images", new JSONArray()))
                    .put("preview_url", base + track.getString("id")));
        }
        return json(Response.Status.OK, new JSONObject().put("tracks", new JSONObject().put("items", items)
                .put("offset", offset).put("limit", limit).put("total", found.size())));
    }

    private static String first(Map<String, List<String>> fields, String name, String otherwise) {
        String value = Area.first(fields, name);
        return value == null ? otherwise : value;
    }

    private static JSONObject track(JSONArray tracks, String id) throws JSONException {
        for (int i = 0; i < tracks.length(); i++) {
            if (tracks.getJSONObject(i).getString("id").equals(id)) {
                return tracks.getJSONObject(i);
            }
        }
        return null;
    }

    /** Silence of the given length: 8 kHz, 8-bit mono PCM in a WAV file. */
    private static Response wav(int seconds) {
        int samples = 8000 * seconds;
        byte[] wav = new byte[44 + samples];
        java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        java.util.Arrays.fill(wav, 44, wav.length, (byte) 0x80);
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "audio/wav", new ByteArrayInputStream(wav), wav.length);
    }

    private static Response json(Response.IStatus status, JSONObject body) {
        return NanoHTTPD.newFixedLengthResponse(status, "application/json", body.toString());
    }
}
