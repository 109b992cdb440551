package ly.img.android.pesdk.ui.transform.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.ui.panels.TransformToolPanel;
import ly.img.android.pesdk.ui.panels.TransformToolManager;

/**
 * Registers the event accessor of the transform panel in the shared event accessor map.
 */
public final class TransformEventAccessorMap {
  public static final HashMap<Class<?>, Class<?>> eventAccessorMap = eventAccessorMap();

  private static HashMap<Class<?>, Class<?>> eventAccessorMap() {
    // Same shared map as in the other accessor map classes; this one only adds the transform panel
    // entry.
    HashMap<Class<?>, Class<?>> map = $EventAccessorMap.accessorMap;
    // Touch the maps this one depends on, so that their classes get initialized
    ly.img.android.pesdk.ui.events.UiAccessorRegistry.accessors.size();
    $EventAccessorMap.accessorMap.size();

    // Replaces any accessor already mapped to this panel class.
    map.put(TransformToolPanel.class, TransformToolManager.class);

    return map;
  }
}
