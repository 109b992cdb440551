/*
 * Abstract LayerBase that keeps its own Transformation copied from EditorShowState and a bounds
 * rectangle anchored at the origin. The constructor enables the layer. Activation and deactivation
 * toggle visibility, and every visibility change and transform sync ends with notifyStateChanged.
 */
package ly.img.android.pesdk.backend.layer.base;

import android.graphics.Rect;

import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.InputEvent;

public abstract class TransformableLayerBase extends LayerBase {
  protected Transformation transformChunk = Transformation.obtain();
  protected Rect bounds = new Rect();

  public TransformableLayerBase(StateHandler stateHandler) {
    super(stateHandler);
    setEnabled(true);
  }

  @Override
  public void onInput(InputEvent inputEvent) {

  }

  @Override
  public void deactivate() {
    visible = false;
    notifyStateChanged();
  }

  @Override
  public void activate() {
    visible = true;
    notifyStateChanged();
  }

  @Override
  public void setSize(int width, int height) {
    // Bounds always start at 0,0, so a 1080 by 720 size gives a rect with right 1080 and bottom
    // 720.
    bounds.set(0, 0, width, height);
  }

  protected void syncTransformFrom(EditorShowState showState) {
    Transformation chunk = showState.computeCanvasTransformation();
    // The values are copied into transformChunk before the computed chunk is recycled, so the
    // field keeps them afterwards.
    transformChunk.set(chunk);
    chunk.recycle();
    notifyStateChanged();
  }
}
