// Stand-in for the photo editor SDK's frame option slider modes: absent from the tree.
package ly.img.android.pesdk.ui.model.constants;

/** What the slider of the frame options sets, with the slider's range for it; NONE hides it. */
public enum FrameOptionsSeekBarMode {
    NONE(0f, 1f),
    /** The frame's width relative to the image, as FrameSettings.frameScale. */
    WIDTH(0f, 1f),
    /** The frame's opacity, as FrameSettings.frameOpacity. */
    OPACITY(0f, 1f);

    public final float min;
    public final float max;

    FrameOptionsSeekBarMode(float min, float max) {
        this.min = min;
        this.max = max;
    }
}
