/*
 * Updates TransformSettings from LoadState once source info is known. The LoadState.SOURCE_INFO
 * callback calls updateFromLoadState, and add does the same for a newly added state when that
 * event is already tagged.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.events.$EventCall_LoadState_SOURCE_INFO;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;
import ly.img.android.pesdk.utils.ThreadUtils;

@SuppressWarnings("deprecation")
@Deprecated
public class TransformSettingsEventHandler extends StateEntryList implements
    $EventCall_LoadState_SOURCE_INFO.MainThread {

  private static final String[] noEventNames = new String[0];
  private static final String[] sourceInfoEventNames = new String[]{
      "LoadState.SOURCE_INFO",
  };

  @Override
  public synchronized void add(final Object s) {
    final TransformSettings state = (TransformSettings) s;
    super.add(state);

    if (tags.contains("LoadState.SOURCE_INFO")) {
      // Posted to the main thread because the live callback is the MainThread variant, so both
      // paths update on that thread.
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          state.updateFromLoadState(getState(LoadState.class));
        }
      });
    }
  }

  @Override
  public String[] getKeys() {
    return noEventNames;
  }

  @Override
  public String[] getNames() {
    return sourceInfoEventNames;
  }


  @Override
  public void onSourceInfoUpdated(final Object object) {
    ((TransformSettings) object).updateFromLoadState(
        getState(LoadState.class));
  }
}
