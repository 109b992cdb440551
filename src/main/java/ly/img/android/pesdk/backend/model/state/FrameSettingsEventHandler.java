/*
 * Keeps a FrameSettings in step with the crop aspect. When TransformSettings.ASPECT fires, or is
 * already tagged when the state is added, the frame settings auto-select a frame from the current
 * TransformSettings and AssetConfig.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

@SuppressWarnings("deprecation")
@Deprecated
public class FrameSettingsEventHandler extends StateEntryList implements
    $EventCall_TransformSettings_ASPECT.Synchrony{

  /**
   * No main-thread events are handled, so getNames returns this empty array.
   */
  private static final String[] noEventNames = new String[0];
  private static final String[] aspectEventNames = new String[]{
      "TransformSettings.ASPECT",
  };

  @Override
  public String[] getKeys() {
    return aspectEventNames;
  }

  @Override
  public String[] getNames() {
    return noEventNames;
  }

  @Override
  public synchronized void add(Object s) {
    final FrameSettings state = (FrameSettings) s;
    super.add(state);

    if (tags.contains("TransformSettings.ASPECT")) {
      state.autoSelectFrame(getState(TransformSettings.class), getState(AssetConfig.class));
    }
  }

  @Override
  public void onAspectChanged(Object object) {
    FrameSettings state = (FrameSettings) object;
    state.autoSelectFrame(getState(TransformSettings.class), getState(AssetConfig.class));
  }
}
