/*
 * Works in the same way as GlLayerBaseHandler. getKeys is empty and getNames returns only the
 * transformation name. onTransformationEvent rebinds a GlLayerBase entry to EditorShowState, and
 * add repeats that rebind for a new entry when tags holds that name.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.pesdk.backend.layer.base.GlLayerBase;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Rebinds any GlLayerBase to the editor show state whenever a transformation event arrives,
 * always on the main thread.
 */
@Deprecated
public class TransformationLayerHandler extends StateEntryList
  implements $EventCall_EditorShowState_TRANSFORMATION.MainThread {

  //region initialization
  private static final String[] watchedEvents = new String[]{};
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
    ((GlLayerBase) entryObject).bindShowState(getState(EditorShowState.class));
  }

  @Override
  public synchronized void add(Object entryObject) {
    final GlLayerBase item = (GlLayerBase) entryObject;
    super.add(item);

    // When tags lacks the transformation name, add makes no bindShowState call at all, and the
    // entry is only added to the list.
    if (tags.contains("EditorShowState.TRANSFORMATION")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          item.bindShowState(getState(EditorShowState.class));
        }
      });
    }
  }
}
