/*
 * Turns an Android ColorMatrix into the adjustment shader's color-matrix and offset uniforms,
 * reusing one 16-float buffer across calls.
 */
package ly.img.android.g.c.a.a;

import android.graphics.ColorMatrix;

import java.io.IOException;

public class GlProgramAdjust extends GlProgramBaseAdjust {
    private float[] colorMatrix4x4 = new float[16];

    public GlProgramAdjust() throws IOException {
    }

    // Splits the 4x5 ColorMatrix into a 4x4 matrix and an offset vector scaled to 0..1.
    public void setFromColorMatrix(ColorMatrix matrix) {
        float[] mat = matrix.getArray();
        // Row r of the 4x5 array spans indices 5r to 5r+4, so each copy takes four floats and
        // skips the fifth; row 2 copies mat[10..13] into slots 8..11.
        System.arraycopy(mat, 0, colorMatrix4x4, 0, 4);
        System.arraycopy(mat, 5, colorMatrix4x4, 4, 4);
        System.arraycopy(mat, 10, colorMatrix4x4, 8, 4);
        System.arraycopy(mat, 15, colorMatrix4x4, 12, 4);

        super.setColorMatrix(colorMatrix4x4);

        // An offset of 255 becomes 1.0.
        super.setColorOffset(
                mat[4] / 255f, mat[9] / 255f, mat[14] / 255f, mat[19] / 255f
        );
    }
}
