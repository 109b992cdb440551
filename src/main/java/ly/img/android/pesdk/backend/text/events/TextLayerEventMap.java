/*
 * When first loaded, adds one entry to the shared event accessor map, so TextGlLayer instances are
 * served by TextLayerHandler.
 */
package ly.img.android.pesdk.backend.text.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.backend.layer.TextGlLayer;
import ly.img.android.pesdk.backend.layer.TextLayerHandler;

public final class TextLayerEventMap {
    public static final HashMap<Class<?>, Class<?>> accessorMap;

    static {
        accessorMap = $EventAccessorMap.accessorMap;
        accessorMap.size();
        accessorMap.put(TextGlLayer.class, TextLayerHandler.class);
    }
}
