/*
 * Registers, once when the class loads, the event-handler class for FrameSettings and for
 * FrameGlLayer by adding both pairs to the accessor map shared through $EventAccessorMap.
 */
package ly.img.android.pesdk.backend.frame.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.backend.layer.FrameGlLayer;
import ly.img.android.pesdk.backend.layer.FrameLayerEvents;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.FrameSettingsEventHandler;

public final class FrameLayerRegistry {
    /**
     * Same map object as $EventAccessorMap.accessorMap, so the puts below are seen by every user
     * of that map.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.accessorMap;

    static {
        accessorMap.size();
        accessorMap.put(FrameSettings.class, FrameSettingsEventHandler.class);
        accessorMap.put(FrameGlLayer.class, FrameLayerEvents.class);
    }

}
