/*
 * Fixes the editor product to PESDK. getProduct is final, so subclasses cannot change it.
 */
package ly.img.android.pesdk.ui.activity;

import ly.img.android.IMGLYProduct;

public class PhotoEditorActivity extends EditorActivity {

  @Override
  protected final IMGLYProduct getProduct() {
    return IMGLYProduct.PESDK;
  }
}
