package ly.img.android.pesdk.ui.text_design.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.ui.panels.TextDesignOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignOptionManager;

/**
 * Registers the event accessor of the text design option panel in the shared event accessor map.
 */
public final class TextDesignEventAccessorMap {
  public static final HashMap<Class<?>, Class<?>> eventAccessorMap = eventAccessorMap();

  private static HashMap<Class<?>, Class<?>> eventAccessorMap() {
    // The field gets the shared map back, so it and the shared map hold the same entries.
    HashMap<Class<?>, Class<?>> map = $EventAccessorMap.accessorMap;
    // Touch the maps this one depends on, so that their classes get initialized
    ly.img.android.pesdk.backend.text.events.TextLayerEventMap.accessorMap.size();
    ly.img.android.pesdk.backend.text_design.layers.TextDesignLayerEventMap.accessorMap.size();
    ly.img.android.pesdk.ui.events.UiAccessorRegistry.accessors.size();
    $EventAccessorMap.accessorMap.size();

    // Added only after the dependent maps are touched, so their entries are already in the shared
    // map.
    map.put(TextDesignOptionToolPanel.class, TextDesignOptionManager.class);

    return map;
  }
}
