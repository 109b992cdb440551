package ly.img.android.gl.colorfilter;

import android.graphics.ColorMatrix;

import java.io.IOException;

public class ColorMatrixProgram extends ColorFilterProgram {
  private float[] matrix = new float[4 * 4];

  public ColorMatrixProgram() throws IOException { }

  public void applyColorMatrix(ColorMatrix mat) {
    float[] array = mat.getArray();

    // The 4x5 color matrix is split into a 4x4 matrix and the offset column (index 4 of each row).
    System.arraycopy(array, 0, matrix, 0 * 4, 4);
    // Row r of the 4x5 array starts at index 5*r, so rows start at 0, 5, 10 and 15.
    System.arraycopy(array, 5, matrix, 1 * 4, 4);
    System.arraycopy(array, 10, matrix, 2 * 4, 4);
    System.arraycopy(array, 15, matrix, 3 * 4, 4);

    super.setColorMatrix(matrix);
    // Offsets are divided by 255, so a ColorMatrix offset of 255 becomes 1.0.
    super.setColorOffset(
        array[4] / 255.0f,
        array[9] / 255.0f,
        array[14] / 255.0f,
        array[19] / 255.0f
    );
  }
}
