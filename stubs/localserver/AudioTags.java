// A stand-in cloud's reading of audio tags (stubs/localserver, CloudStore): the ID3v2 text frames the cloud reports as system attributes.
package localserver;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * The tags of an audio content that start it with an ID3v2.3 or 2.4 tag: title, artist, album,
 * track, genre and duration (TIT2, TPE1, TALB, TRCK, TCON, TLEN), under the system attribute
 * names the sync feed gives them (Title, Artist, Album, Track, Genre, Duration). None for a
 * content without such a tag.
 */
public final class AudioTags {

    private static final Map<String, String> NAMES = Map.of("TIT2", "Title", "TPE1", "Artist", "TALB", "Album",
            "TRCK", "Track", "TCON", "Genre", "TLEN", "Duration");
    private static final Charset[] CHARSETS = {StandardCharsets.ISO_8859_1, StandardCharsets.UTF_16, StandardCharsets.UTF_16BE, StandardCharsets.UTF_8};

    private AudioTags() {
    }

    public static Map<String, String> read(File content) {
        Map<String, String> tags = new TreeMap<>();
        try (DataInputStream in = new DataInputStream(new FileInputStream(content))) {
            byte[] header = new byte[10];
            in.readFully(header);
            int version = header[3];
            if (header[0] != 'I' || header[1] != 'D' || header[2] != '3' || version < 3 || version > 4) {
                return tags;
            }
            int left = syncsafe(header, 6);
            byte[] frame = new byte[10];
            while (left > 10) {
                in.readFully(frame);
                String id = new String(frame, 0, 4, StandardCharsets.ISO_8859_1);
                int size = version == 4 ? syncsafe(frame, 4) : (frame[4] & 0xff) << 24 | (frame[5] & 0xff) << 16 | (frame[6] & 0xff) << 8 | frame[7] & 0xff;
                if (frame[0] == 0 || size <= 0 || size > left - 10) {
                    break;
                }
                byte[] body = new byte[size];
                in.readFully(body);
                left -= 10 + size;
                if (NAMES.containsKey(id) && body[0] >= 0 && body[0] < CHARSETS.length) {
                    String text = new String(body, 1, size - 1, CHARSETS[body[0]]).replaceAll("\u0000+$", "");
                    tags.put(NAMES.get(id), text);
                }
            }
        } catch (IOException e) {
            return tags;
        }
        return tags;
    }

    private static int syncsafe(byte[] b, int at) {
        return (b[at] & 0x7f) << 21 | (b[at + 1] & 0x7f) << 14 | (b[at + 2] & 0x7f) << 7 | b[at + 3] & 0x7f;
    }
}
