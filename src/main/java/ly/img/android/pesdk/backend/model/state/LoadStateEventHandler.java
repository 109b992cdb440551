/*
 * Starts loading the image source into a LoadState when the editor becomes ready or the load
 * source changes. Both callbacks make the same startSourceLoad call with the current
 * EditorShowState, and so does add when either event is already tagged. All three paths run on the
 * calling thread with no thread switch.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.events.$EventCall_EditorShowState_IS_READY;
import ly.img.android.events.$EventCall_LoadSettings_SOURCE;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

@Deprecated
public class LoadStateEventHandler extends StateEntryList implements
    $EventCall_EditorShowState_IS_READY.Synchrony,
    $EventCall_LoadSettings_SOURCE.Synchrony {

  private static final String[] noEventNames = new String[0];
  private static final String[] readyAndSourceEventNames = new String[]{
      "EditorShowState.IS_READY",
      "LoadSettings.SOURCE",
  };

  @Override
  public String[] getKeys() {
    return readyAndSourceEventNames;
  }

  @Override
  public String[] getNames() {
    return noEventNames;
  }

  @Override
  public synchronized void add(Object s) {
    final LoadState state = (LoadState) s;
    super.add(state);

    // One tagged event is enough, and startSourceLoad is called only once per add even when both
    // events are tagged.
    if (tags.contains("EditorShowState.IS_READY")
        || tags.contains("LoadSettings.SOURCE")) {
      state.startSourceLoad(getState(EditorShowState.class));
    }
  }

  @Override
  public void onEditorReady(Object object) {
    LoadState state = (LoadState) object;
    state.startSourceLoad(getState(EditorShowState.class));
  }

  @Override
  public void onSourceChanged(Object object) {
    LoadState state = (LoadState) object;
    state.startSourceLoad(getState(EditorShowState.class));
  }

}
