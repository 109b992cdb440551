/*
 * Adds the adjustment panel's event accessor to the map shared with $EventAccessorMap. The
 * accessors field points to that same map instance.
 */
package ly.img.android.pesdk.ui.adjustment.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.ui.events.UiAccessorRegistry;
import ly.img.android.pesdk.ui.panels.AdjustmentPanelEvents;
import ly.img.android.pesdk.ui.panels.AdjustmentToolPanel;

public final class AdjustmentEventMap {
  public static final HashMap<Class<?>, Class<?>> accessors = $EventAccessorMap.accessors;
  static {
    // These reads touch the other registries' static fields, which initialises their classes
    // before this class adds its entry.
    accessors.size();
    UiAccessorRegistry.accessors.size();
    ly.img.android.pesdk.backend.adjustment.events.AdjustmentEventMap.eventMap.size();
    accessors.put(AdjustmentToolPanel.class, AdjustmentPanelEvents.class);
  }
}
