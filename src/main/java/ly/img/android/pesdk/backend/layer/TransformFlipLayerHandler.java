/*
 * Keeps DesignGlLayer entries bound to EditorShowState and to the horizontal flip held in
 * TransformSettings. A transformation event rebinds a layer through a MainThread callback. A
 * horizontal-flip event calls updateHorizontalFlip through a Synchrony callback. add replays both
 * for a new entry when tags holds the names.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class TransformFlipLayerHandler extends StateEntryList
  implements $EventCall_EditorShowState_TRANSFORMATION.MainThread,
  $EventCall_TransformSettings_HORIZONTAL_FLIP.Synchrony {

  //region initialization
  private static final String[] watchedEvents = new String[]{"TransformSettings.HORIZONTAL_FLIP"};
  private static final String[] deferredEvents = new String[]{"EditorShowState.TRANSFORMATION"};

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
  public void onTransformationEvent(Object entryObject) {
    ((DesignGlLayer) entryObject).bindShowState(getState(EditorShowState.class));
  }

  @Override
  public synchronized void add(Object entryObject) {
    final DesignGlLayer item = (DesignGlLayer) entryObject;
    super.add(item);

    if (tags.contains("EditorShowState.TRANSFORMATION")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          item.bindShowState(getState(EditorShowState.class));
        }
      });
    }

    // Unlike the rebind above, the flip update is not posted, so it can finish inside add before
    // the posted rebind runs.
    if (tags.contains("TransformSettings.HORIZONTAL_FLIP")) {
      item.updateHorizontalFlip(getState(TransformSettings.class));
    }

  }

  @Override
  public void onHorizontalFlip(Object entryObject) {
    ((DesignGlLayer) entryObject).updateHorizontalFlip(getState(TransformSettings.class));
  }
}
