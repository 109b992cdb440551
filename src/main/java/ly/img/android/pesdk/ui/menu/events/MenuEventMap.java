/*
 * Maps EditorActivity and MenuToolPanel to their event accessor classes in the map shared with
 * $EventAccessorMap. Reading UiAccessorRegistry.accessors first initialises that class.
 */
package ly.img.android.pesdk.ui.menu.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.ui.activity.EditorActivity;
import ly.img.android.pesdk.ui.activity.EditorActivityEvents;
import ly.img.android.pesdk.ui.events.UiAccessorRegistry;
import ly.img.android.pesdk.ui.panels.MenuPanelEvents;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;

public final class MenuEventMap {
  public static final HashMap<Class<?>, Class<?>> accessors = $EventAccessorMap.accessors;
  static {
    accessors.size();
    UiAccessorRegistry.accessors.size();
    accessors.put(EditorActivity.class, EditorActivityEvents.class);
    accessors.put(MenuToolPanel.class, MenuPanelEvents.class);
  }
}
