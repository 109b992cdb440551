/*
 * A factory whose get() returns a new, empty ListCache on every call; getInstance hands out one
 * shared factory object.
 */
package app.album.cache;

public final class PlaylistPathProvider implements dagger.internal.Factory {
    public static PlaylistPathProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public ListCache get() {
        return new ListCache();
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once, even when several threads make that first call together.
     */
    private static final class InstanceHolder {
        private static final PlaylistPathProvider INSTANCE = new PlaylistPathProvider();
    }
}
