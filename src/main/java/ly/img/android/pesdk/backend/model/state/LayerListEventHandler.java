/*
 * Keeps layer bounds in step with the editor image. When EditorShowState.IMAGE_RECT fires, or is
 * already tagged when a LayerListSettings is added, each layer is sized to the canvas rect and
 * bounded by the image rect of the current EditorShowState.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;
import ly.img.android.pesdk.utils.ThreadUtils;

@SuppressWarnings("deprecation")
@Deprecated
public class LayerListEventHandler extends StateEntryList implements
    $EventCall_EditorShowState_IMAGE_RECT.MainThread {
  private static final String[] noEventNames = new String[0];
  private static final String[] imageRectEventNames = new String[]{
      "EditorShowState.IMAGE_RECT",
  };

  @Override
  public String[] getKeys() {
    return noEventNames;
  }

  @Override
  public String[] getNames() {
    return imageRectEventNames;
  }


  @Override
  public synchronized void add(final Object s) {
    final LayerListSettings state = (LayerListSettings) s;
    super.add(state);

    if (tags.contains("EditorShowState.IMAGE_RECT")) {
      // Posted to the main thread because the live callback is the MainThread variant, so catch-up
      // and live updates run on the same thread.
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          state.updateLayerRects(getState(EditorShowState.class));
        }
      });
    }
  }

  @Override
  public void onImageRectChanged(Object o) {
    LayerListSettings layerListSettings = (LayerListSettings) o;
    layerListSettings.updateLayerRects(getState(EditorShowState.class));
  }
}
