/*
 * Registers the accessor classes for the clarity, sharpness and adjust operations. eventMap is the
 * same HashMap object as $EventAccessorMap.accessorMap, so the puts add to that shared map. They
 * only happen once this class is initialized, which is the first time eventMap is read.
 */
package ly.img.android.pesdk.backend.adjustment.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.backend.operator.rox.AdjustEventAccessor;
import ly.img.android.pesdk.backend.operator.rox.ClarityEventAccessor;
import ly.img.android.pesdk.backend.operator.rox.RoxAdjustOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxClarityOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxSharpnessOperation;
import ly.img.android.pesdk.backend.operator.rox.SharpnessEventAccessor;

public final class AdjustmentEventMap {
  public static final HashMap<Class<?>, Class<?>> eventMap = $EventAccessorMap.accessorMap;

  static {
    HashMap<Class<?>, Class<?>> map = eventMap;
    map.size();
    map.put(RoxClarityOperation.class, ClarityEventAccessor.class);
    map.put(RoxSharpnessOperation.class, SharpnessEventAccessor.class);
    map.put(RoxAdjustOperation.class, AdjustEventAccessor.class);
  }
}
