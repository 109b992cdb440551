// Stand-in for the photo editor SDK's ProgressHolder: absent from the tree.
package ly.img.android.pesdk.utils;

/**
 * The progress of an export, 0 to 1: frame frameNumber of frameCount frames, or, while the frame
 * count is unknown (0 or less), a position frameNumber within duration.
 */
public class ProgressHolder {
    private float progress = 0f;

    public synchronized void setProgress(int frameCount, long frameNumber, long duration) {
        float value;
        if (frameCount > 0) {
            value = frameNumber / (float) frameCount;
        } else if (duration > 0) {
            value = frameNumber / (float) duration;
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
