// Stand-in for the photo editor SDK's color pipette state: absent from the tree.
package ly.img.android.pesdk.backend.model.state;

import android.graphics.Color;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

/**
 * The color pipette on the image: where it points (in source pixels), the pixels sampled there by
 * the screen operation, and the color picked from them. The final color is sent as COLOR, to which
 * the color option panels listen.
 */
public class ColorPipetteState extends ImglyState {
    public static final String COLOR = "ColorPipetteState.COLOR";
    public static final String PREVIEW_COLOR = "ColorPipetteState.PREVIEW_COLOR";

    private boolean pipetteActive = false;
    private boolean colorFinal = false;
    private float positionX = 0f;
    private float positionY = 0f;
    private int sampledColor = Color.TRANSPARENT;
    private int color = Color.TRANSPARENT;

    /** Points the pipette at a position of the image; a final pick ends the pipette's run. */
    public synchronized void pickAt(float x, float y, boolean isFinal) {
        positionX = x;
        positionY = y;
        colorFinal = isFinal;
        pipetteActive = true;
        dispatchEvent(PREVIEW_COLOR);
    }

    public boolean isPipetteActive() {
        return pipetteActive;
    }

    public boolean isColorFinal() {
        return colorFinal;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    /** Takes the sampled window (ARGB, row by row) and keeps the average of its pixels. */
    public synchronized void setSamplePixels(int[] pixels, int width, int height) {
        int count = Math.min(pixels.length, width * height);
        if (count <= 0) {
            return;
        }
        long a = 0, r = 0, g = 0, b = 0;
        for (int i = 0; i < count; i++) {
            int pixel = pixels[i];
            a += Color.alpha(pixel);
            r += Color.red(pixel);
            g += Color.green(pixel);
            b += Color.blue(pixel);
        }
        sampledColor = Color.argb((int) (a / count), (int) (r / count), (int) (g / count), (int) (b / count));
    }

    /** Shows the sampled color while the pipette moves. */
    public void dispatchPreviewColor() {
        color = sampledColor;
        dispatchEvent(PREVIEW_COLOR);
    }

    /** Takes the sampled color as the picked one; the pipette is done. */
    public void dispatchFinalColor() {
        color = sampledColor;
        pipetteActive = false;
        dispatchEvent(COLOR);
    }

    /** The color picked last. */
    public int getColor() {
        return color;
    }
}
