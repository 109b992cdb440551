/*
 * Routes four overlay-settings events to each OverlayGlLayer entry. Intensity and blend-mode
 * changes schedule a refresh, while a state revert or a backdrop change resets the layer's loaded
 * state. add applies the same mapping to a new entry, checked against the inherited tags set, so a
 * layer added while tags holds one of those names gets the matching call at once.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.events.$EventCall_OverlaySettings_BACKDROP;
import ly.img.android.events.$EventCall_OverlaySettings_BLEND_MODE;
import ly.img.android.events.$EventCall_OverlaySettings_INTENSITY;
import ly.img.android.events.$EventCall_OverlaySettings_STATE_REVERTED;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

@Deprecated
public class OverlaySettingsLayerHandler extends StateEntryList
  implements
    $EventCall_OverlaySettings_INTENSITY.Synchrony,
    $EventCall_OverlaySettings_BLEND_MODE.Synchrony,
    $EventCall_OverlaySettings_BACKDROP.Synchrony,
    $EventCall_OverlaySettings_STATE_REVERTED.Synchrony {

  //region initialization
  private static final String[] watchedEvents = new String[]{
    "OverlaySettings.INTENSITY",
    "OverlaySettings.BLEND_MODE",
    "OverlaySettings.BACKDROP",
    "OverlaySettings.STATE_REVERTED"
  };
  /**
   * Empty, so getNames reports no names for this handler, while getKeys reports all four.
   */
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
    // The cast comes before super.add, so an entry that is not an OverlayGlLayer throws
    // ClassCastException and is never added.
    final OverlayGlLayer item = (OverlayGlLayer) entryObject;
    super.add(item);

    if (tags.contains("OverlaySettings.INTENSITY") || tags.contains("OverlaySettings.BLEND_MODE")) {
      item.scheduleRefresh();
    }
    // This check is independent of the one above, so when tags holds names from both pairs the
    // layer is refreshed and also reset.
    if (tags.contains("OverlaySettings.STATE_REVERTED") || tags.contains("OverlaySettings.BACKDROP")) {
      item.resetLoaded();
    }
  }

  @Override
  public void onStateReverted(Object entryObject) {
    ((OverlayGlLayer) entryObject).resetLoaded();
  }

  @Override
  public void onIntensityChanged(Object entryObject) {
    ((OverlayGlLayer) entryObject).scheduleRefresh();
  }

  @Override
  public void onBlendModeChanged(Object entryObject) {
    ((OverlayGlLayer) entryObject).scheduleRefresh();
  }

  @Override
  public void onBackdropChanged(Object entryObject) {
    ((OverlayGlLayer) entryObject).resetLoaded();
  }
}
