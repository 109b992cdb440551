/*
 * Shader program that passes a 4x4 color matrix, an RGBA offset and an image texture to its
 * fragment shader as uniforms. Each setter looks up its uniform location on first use and caches
 * it, with -1 meaning not looked up yet. onHandlesInvalid puts all three back to -1, so the next
 * setter asks getUniform again.
 */
package ly.img.android.gl.colorfilter;

import android.opengl.GLES20;

import com.tracfone.simple.cloud.R;

import java.io.IOException;

import ly.img.android.opengl.canvas.FragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.VertexShader;
import ly.img.android.opengl.textures.GlTexture;

abstract class ColorFilterProgram extends GlProgram {
  private int colorOffsetLocation = -1;
  private int imageLocation = -1;
  private int colorMatrixLocation = -1;

  public ColorFilterProgram() throws IOException {
    super(
        new VertexShader(R.raw.vertex_shader_layer),
        new FragmentShader(R.raw.fragment_shader_frame_opacity)
    );
  }

  @Override
  public void onHandlesInvalid() {
    colorOffsetLocation = -1;
    imageLocation = -1;
    colorMatrixLocation = -1;
  }

  public void setColorMatrix(float[] colorMatrix) {
    if (colorMatrixLocation == -1) {
      colorMatrixLocation = getUniform("u_colorMatrix");
    }
    // Count 1 with transpose false makes GL read the first 16 floats as one column-major matrix,
    // so colorMatrix needs at least 16 entries.
    GLES20.glUniformMatrix4fv(colorMatrixLocation, 1, false, colorMatrix, 0);
  }

  public void setColorOffset(float rOffset, float gOffset, float bOffset, float aOffset) {
    if (colorOffsetLocation == -1) {
      colorOffsetLocation = getUniform("u_colorOffset");
    }
    GLES20.glUniform4f(colorOffsetLocation, rOffset, gOffset, bOffset, aOffset);
  }

  public void bindImage(GlTexture texture) {
    if (imageLocation == -1) {
      imageLocation = getUniform("u_image");
    }

    // The sampler location and texture unit 0 are handed to the texture, which does the binding.
    texture.bindTexture(imageLocation, GLES20.GL_TEXTURE0);
  }
}
