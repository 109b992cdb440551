/*
 * Adds PaintGlLayer with its handler to the shared accessor map when this class is first
 * initialized.
 */
package ly.img.android.pesdk.backend.brush.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.backend.layer.PaintGlLayer;
import ly.img.android.pesdk.backend.layer.PaintLayerHandler;

public final class BrushEventMap {
  public static final HashMap<Class<?>, Class<?>> eventMap = $EventAccessorMap.accessorMap;

  static {
    HashMap<Class<?>, Class<?>> map = eventMap;
    map.size();
    map.put(PaintGlLayer.class, PaintLayerHandler.class);
  }
}
