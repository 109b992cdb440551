/*
 * Keeps PaintGlLayer entries in step with editor state. A transformation event rebinds the layer
 * to the current EditorShowState through a MainThread callback. A canceled-layer event discards
 * the painting's pending changes through a Synchrony callback. add repeats both actions for a new
 * entry when tags holds the matching name, posting the rebind to the main thread as the callback
 * does.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.events.$EventCall_EditorShowState_CANCELED_LAYER_EVENT;
import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class PaintLayerHandler extends StateEntryList
  implements $EventCall_EditorShowState_TRANSFORMATION.MainThread,
  $EventCall_EditorShowState_CANCELED_LAYER_EVENT.Synchrony {

  //region initialization
  private static final String[] watchedEvents = new String[]{"EditorShowState.CANCELED_LAYER_EVENT"};
  /**
   * TRANSFORMATION is the only name returned by getNames, and CANCELED_LAYER_EVENT is the only key
   * returned by getKeys.
   */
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
  public void onCanceledLayerEvent(Object entryObject) {
    final PaintGlLayer item = (PaintGlLayer) entryObject;
    if (item.getPainting().hasPendingChanges()) {
      item.discardPendingChanges(item.getPainting());
    }
  }

  @Override
  public void onTransformationEvent(Object entryObject) {
    ((PaintGlLayer) entryObject).bindShowState(getState(EditorShowState.class));
  }


  @Override
  public synchronized void add(Object entryObject) {
    final PaintGlLayer item = (PaintGlLayer) entryObject;
    super.add(item);

    if (tags.contains("EditorShowState.TRANSFORMATION")) {
      // The rebind is posted rather than run inline, so bindShowState may run after add has
      // returned and released its lock.
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          item.bindShowState(getState(EditorShowState.class));
        }
      });
    }

    // The tag test comes first, so hasPendingChanges is only queried when the canceled-layer name
    // is present.
    if (tags.contains("EditorShowState.CANCELED_LAYER_EVENT") && item.getPainting().hasPendingChanges()) {
      item.discardPendingChanges(item.getPainting());
    }
  }
}
