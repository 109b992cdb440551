/*
 * Keeps TransformableLayerBase entries synced with EditorShowState. A transformation event,
 * delivered through the Synchrony callback, calls syncTransformFrom on the entry, and add does the
 * same at once for a new entry when tags holds the transformation name. Here that name comes back
 * from getKeys, and getNames is empty.
 */
package ly.img.android.pesdk.backend.layer.base;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

@Deprecated
public class LayerBaseHandler extends StateEntryList
  implements $EventCall_EditorShowState_TRANSFORMATION.Synchrony {

  //region initialization
  private static final String[] watchedEvents = new String[]{"EditorShowState.TRANSFORMATION"};
  private static final String[] deferredEvents = new String[]{};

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
  public synchronized void add(Object entryObject) {
    final TransformableLayerBase item = (TransformableLayerBase) entryObject;
    super.add(item);
    // The sync runs inline, inside the synchronized add, instead of being posted to another
    // thread.
    if (tags.contains("EditorShowState.TRANSFORMATION")) {
      item.syncTransformFrom(getState(EditorShowState.class));
    }
  }

  @Override
  public void onTransformationSynchrony(Object entryObject) {
    ((TransformableLayerBase) entryObject).syncTransformFrom(getState(EditorShowState.class));
  }
}
