package ly.img.android.pesdk.backend.views;

import android.graphics.Canvas;

/**
 * Something drawn over the editor's image, in the order of EditorShowState's overlay drawers.
 */
public interface Overlay {
  void draw(Canvas canvas);
}
