package ly.img.android.opengl.canvas;

import android.graphics.Rect;
import android.opengl.GLES20;

/**
 * Sets the GL viewport and remembers the one it replaced, so reset() brings that one back.
 * The size set last on the current thread can be read with currentWidth() / currentHeight().
 */
public class GlViewport {
    private static final ThreadLocal<int[]> current = new ThreadLocal<int[]>() {
        @Override
        protected int[] initialValue() {
            return new int[4];
        }
    };

    private final Rect origin;
    private final int scale;
    private final int[] previous = new int[4];
    private boolean changed = false;

    public GlViewport() {
        this(null, 1);
    }

    /**
     * @param origin where the viewport starts on the surface, null for the corner 0, 0
     * @param scale  factor applied to every size set, 1 to take sizes as they are
     */
    public GlViewport(Rect origin, int scale) {
        this.origin = origin;
        this.scale = scale;
    }

    public void setSize(int width, int height) {
        int[] now = current.get();
        if (!changed) {
            GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, previous, 0);
            changed = true;
        }
        now[0] = origin != null ? origin.left : 0;
        now[1] = origin != null ? origin.top : 0;
        now[2] = width * scale;
        now[3] = height * scale;
        GLES20.glViewport(now[0], now[1], now[2], now[3]);
    }

    /** Restores the viewport that was set before the first setSize since the last reset. */
    public void reset() {
        if (changed) {
            changed = false;
            int[] now = current.get();
            System.arraycopy(previous, 0, now, 0, 4);
            GLES20.glViewport(now[0], now[1], now[2], now[3]);
        }
    }

    public static int currentWidth() {
        return current.get()[2];
    }

    public static int currentHeight() {
        return current.get()[3];
    }
}
