/*
 * Resets a VideoState's presentation time when EditorSaveState.EXPORT_START fires. The reset also
 * happens at add time if that event is already tagged, so a state added after the export began is
 * reset as well.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.events.$EventCall_EditorSaveState_EXPORT_START;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

@Deprecated
public class VideoStateEventHandler extends StateEntryList implements
    $EventCall_EditorSaveState_EXPORT_START.Synchrony {

  /**
   * No main-thread events are handled, so getNames returns this empty array.
   */
  private static final String[] noEventNames = new String[0];
  private static final String[] exportStartEventNames = new String[]{
      "EditorSaveState.EXPORT_START",
  };

  @Override
  public String[] getKeys() {
    return exportStartEventNames;
  }

  @Override
  public String[] getNames() {
    return noEventNames;
  }

  @Override
  public synchronized void add(Object s) {
    final VideoState state = (VideoState) s;
    super.add(state);

    if (tags.contains("EditorSaveState.EXPORT_START")) {
      state.resetPresentationTime();
    }
  }

  @Override
  public void onExportStart(Object object) {
    VideoState state = (VideoState) object;
    state.resetPresentationTime();
  }

}
