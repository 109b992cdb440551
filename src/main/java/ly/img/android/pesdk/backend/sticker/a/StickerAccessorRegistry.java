// Stand-in for the photo editor SDK's sticker layer event map: absent from the tree.
package ly.img.android.pesdk.backend.sticker.a;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.backend.layer.ImageStickerGlLayer;
import ly.img.android.pesdk.backend.layer.TransformFlipLayerHandler;

/**
 * Registers, on class load, the handler that keeps sticker layers mirrored with the image in the
 * shared accessor map.
 */
public final class StickerAccessorRegistry {
    /** The shared $EventAccessorMap map itself, not a copy. */
    public static final HashMap<Class<?>, Class<?>> accessors = $EventAccessorMap.accessorMap;

    static {
        accessors.size();
        accessors.put(ImageStickerGlLayer.class, TransformFlipLayerHandler.class);
    }
}
