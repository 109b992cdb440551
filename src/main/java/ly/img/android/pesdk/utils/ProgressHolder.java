// Stand-in for the photo editor SDK's ProgressHolder: absent from the tree.
package ly.img.android.pesdk.utils;

/**
 * The progress of an export, 0 to 1: frame position of frameCount frames, or, while the frame
 * count is unknown (0 or less), position within total. The savers pass (0, total, position).
 */
public class ProgressHolder {
    private float progress = 0f;

    public synchronized void setProgress(int frameCount, long total, long position) {
        float value;
        if (frameCount > 0) {
            value = position / (float) frameCount;
        } else if (total > 0) {
            value = position / (float) total;
        } else {
            value = 0f;
        }
        progress = Math.max(0f, Math.min(1f, value));
    }

    public synchronized Float getProgress() {
        return progress;
    }

    public synchronized void reset() {
        progress = 0f;
    }
}
