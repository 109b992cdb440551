/*
 * Adds DesignGlLayer to the shared event accessor map, served by TransformFlipLayerHandler.
 */
package ly.img.android.pesdk.backend.text_design.layers;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.backend.layer.DesignGlLayer;
import ly.img.android.pesdk.backend.layer.TransformFlipLayerHandler;
import ly.img.android.pesdk.backend.text.events.TextLayerEventMap;

public final class TextDesignLayerEventMap {
    public static final HashMap<Class<?>, Class<?>> accessorMap;

    static {
        accessorMap = $EventAccessorMap.accessorMap;
        accessorMap.size();
        // Reading this static field forces TextLayerEventMap's static initializer to run, so its
        // TextGlLayer entry is in the map too.
        TextLayerEventMap.accessorMap.size();
        accessorMap.put(DesignGlLayer.class, TransformFlipLayerHandler.class);
    }
}
