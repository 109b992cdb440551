/*
 * Extends LayerBaseHandler to drive TransformUILayer entries from transformation, aspect and
 * rotation events. The transformation callback runs the base sync first and then syncTransformFrom
 * on the layer. Aspect changes refresh the crop state, and rotation changes call
 * notifyStateChanged, both through MainThread callbacks. add applies each of these to a new entry
 * according to tags.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_TransformSettings_ROTATION;
import ly.img.android.pesdk.backend.layer.base.LayerBaseHandler;
import ly.img.android.pesdk.backend.layer.base.TransformableLayerBase;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class TransformUiLayerHandler extends LayerBaseHandler
  implements $EventCall_TransformSettings_ASPECT.MainThread,
  $EventCall_TransformSettings_ROTATION.MainThread {

  //region initialization
  private static final String[] watchedEvents = new String[]{"EditorShowState.TRANSFORMATION"};
  /**
   * ASPECT and ROTATION come back from getNames. TRANSFORMATION comes back from getKeys, as in the
   * base class.
   */
  private static final String[] deferredEvents = new String[]{"TransformSettings.ASPECT", "TransformSettings.ROTATION"};

  @Override
  public String[] getKeys() {
    return watchedEvents;
  }

  @Override
  public String[] getNames() {
    return deferredEvents;
  }
  //endregion

  @Override
  public void onRotationChanged(Object entryObject) {
    ((TransformUILayer) entryObject).notifyStateChanged();
  }

  @Override
  public void onAspectChanged(Object entryObject) {
    ((TransformUILayer) entryObject).refreshCropState();
  }

  @Override
  public void onTransformationSynchrony(Object entryObject) {
    super.onTransformationSynchrony(entryObject);
    ((TransformUILayer) entryObject).syncTransformFrom(getState(EditorShowState.class));
  }

  @Override
  public synchronized void add(final Object entryObject) {
    final TransformUILayer item = (TransformUILayer) entryObject;
    // super.add runs LayerBaseHandler.add, which casts the entry to TransformableLayerBase and
    // makes its own syncTransformFrom call under the same tag check before this method continues.
    super.add(item);
    if (tags.contains("EditorShowState.TRANSFORMATION")) {
      item.syncTransformFrom(getState(EditorShowState.class));
    }

    if (tags.contains("TransformSettings.ASPECT")) {
      // The crop refresh and the rotation notification are posted to the main thread to match
      // their MainThread callbacks, while the transformation sync above runs inline.
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          item.refreshCropState();
        }
      });
    }
    if (tags.contains("TransformSettings.ROTATION")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          item.notifyStateChanged();
        }
      });
    }
  }
}
