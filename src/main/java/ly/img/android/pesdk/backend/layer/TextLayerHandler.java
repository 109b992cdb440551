/*
 * Rebinds each TextGlLayer entry to the current EditorShowState when a transformation event
 * arrives, through a MainThread callback. add does the same for a new entry if tags holds the
 * transformation name, posting the call so that bindShowState goes through the main thread in both
 * paths.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class TextLayerHandler extends StateEntryList
  implements $EventCall_EditorShowState_TRANSFORMATION.MainThread {

  //region initialization
  private static final String[] watchedEvents = new String[]{};
  /**
   * getKeys returns an empty array, so the transformation name is reported only through getNames.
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
  public void onTransformationEvent(Object entryObject) {
    ((TextGlLayer) entryObject).bindShowState(getState(EditorShowState.class));
  }

  @Override
  public synchronized void add(Object entryObject) {
    final TextGlLayer item = (TextGlLayer) entryObject;
    super.add(item);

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
