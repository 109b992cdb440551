package ly.img.android.pesdk.ui.sticker.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.ui.panels.StickerOptionToolPanel;
import ly.img.android.pesdk.ui.panels.StickerOptionManager;

/**
 * Registers the event accessor of the sticker option panel in the shared event accessor map.
 */
public final class StickerEventAccessorMap {
  /**
   * This field holds the shared map itself, not a copy, so loading this class adds its entry to
   * the map every other accessor class reads.
   */
  public static final HashMap<Class<?>, Class<?>> eventAccessorMap = eventAccessorMap();

  private static HashMap<Class<?>, Class<?>> eventAccessorMap() {
    HashMap<Class<?>, Class<?>> map = $EventAccessorMap.accessorMap;
    map.size();
    // Touch the maps this one depends on, so that their classes get initialized
    ly.img.android.pesdk.ui.events.UiAccessorRegistry.accessors.size();
    ly.img.android.pesdk.backend.sticker.a.StickerAccessorRegistry.accessors.size();

    // Keyed by panel class; a later put for the same panel class replaces the accessor stored
    // here.
    map.put(StickerOptionToolPanel.class, StickerOptionManager.class);

    return map;
  }
}
