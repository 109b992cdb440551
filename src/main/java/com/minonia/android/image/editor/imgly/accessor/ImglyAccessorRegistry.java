package com.minonia.android.image.editor.imgly.accessor;

import com.minonia.android.image.editor.imgly.ImglyEventTracker;
import com.minonia.android.image.editor.imgly.ImglyStateEventManager;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;

/**
 * Registers this app's accessor into the shared event accessor map once, when the class is first
 * initialized.
 */
public final class ImglyAccessorRegistry {
  /**
   * This is the same map instance as $EventAccessorMap.accessorMap, so entries put here are seen through
   * that field too.
   */
  public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.accessorMap;

  static {
    // Touch every accessor map so its class is initialized before our own accessor is registered
    ly.img.android.pesdk.ui.events.UiAccessorRegistry.accessors.size();
    ly.img.android.pesdk.ui.text_design.events.TextDesignEventAccessorMap.eventAccessorMap.size();
    ly.img.android.pesdk.ui.adjustment.events.AdjustmentEventMap.accessors.size();
    ly.img.android.pesdk.backend.text.events.TextLayerEventMap.accessorMap.size();
    ly.img.android.pesdk.ui.transform.events.TransformEventAccessorMap.eventAccessorMap.size();
    ly.img.android.pesdk.backend.adjustment.events.AdjustmentEventMap.eventMap.size();
    ly.img.android.pesdk.backend.frame.events.FrameLayerRegistry.accessorMap.size();
    ly.img.android.pesdk.backend.text_design.layers.TextDesignLayerEventMap.accessorMap.size();
    ly.img.android.pesdk.ui.sticker.events.StickerEventAccessorMap.eventAccessorMap.size();
    ly.img.android.pesdk.backend.brush.events.BrushEventMap.eventMap.size();
    ly.img.android.pesdk.ui.menu.events.MenuEventMap.accessors.size();
    $EventAccessorMap.accessorMap.size();

    // Runs after every touch above, so this put replaces any value already stored under
    // ImglyEventTracker.
    accessorMap.put(ImglyEventTracker.class, ImglyStateEventManager.class);
  }
}
