// Stand-in for the Pik smart-selection library: contexts of photos, a selection that keeps one
// photo of each burst (photos taken within BURST_MS of the last kept one), and queries on it.
package pik;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Pik {
    static final long BURST_MS = 2000L;

    private static final class Photo {
        final String path;
        final long time;

        Photo(String path, long time) {
            this.path = path;
            this.time = time;
        }
    }

    private static final class Context {
        final List<Photo> photos = new ArrayList<>();
        final Set<String> selected = new HashSet<>();
    }

    private static final Map<Long, Context> CONTEXTS = new HashMap<>();
    private static long nextId = 1;

    private Pik() {
    }

    /** A new, empty context; the id is never negative. */
    public static synchronized long newContextFromClientData(String clientData, String name) {
        long id = nextId++;
        CONTEXTS.put(id, new Context());
        return id;
    }

    public static synchronized void addPhoto(long contextId, String path, long time, float latitude, float longitude) {
        context(contextId).photos.add(new Photo(path, time));
    }

    /** Adds the photo when the reader can read it; an unreadable photo is left out. */
    public static void addPhotoWithReader(long contextId, String path, long time, float latitude, float longitude,
                                          PlateformeSpecificImageReader reader) {
        if (reader == null || reader.read(150, path) != null) {
            addPhoto(contextId, path, time, latitude, longitude);
        }
    }

    public static synchronized void startSmartSelection(long contextId) {
        Context context = context(contextId);
        List<Photo> byTime = new ArrayList<>(context.photos);
        Collections.sort(byTime, (a, b) -> Long.compare(a.time, b.time));
        context.selected.clear();
        Long lastKept = null;
        for (Photo photo : byTime) {
            if (lastKept == null || photo.time - lastKept >= BURST_MS) {
                context.selected.add(photo.path);
                lastKept = photo.time;
            }
        }
    }

    public static synchronized boolean isSelected(long contextId, String path) {
        return context(contextId).selected.contains(path);
    }

    public static synchronized void clearContext(long contextId) {
        CONTEXTS.remove(contextId);
    }

    public static RGBAImage newRGBImage(int width, int height) {
        return new RGBAImage(width, height);
    }

    private static Context context(long contextId) {
        Context context = CONTEXTS.get(contextId);
        if (context == null) {
            throw new IllegalArgumentException("unknown context " + contextId);
        }
        return context;
    }
}
