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
   * This is the same map instance as $EventAccessorMap.a, so entries put here are seen through
   * that field too.
   */
  public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

  static {
    // Touch every accessor map so its class is initialized before our own accessor is registered
    ly.img.android.pesdk.backend.focus.a.a.a.size();
    ly.img.android.pesdk.ui.f.a.a.size();
    ly.img.android.pesdk.ui.text_design.b.a.a_4.size();
    ly.img.android.pesdk.ui.adjustment.b.a.a_4.size();
    ly.img.android.pesdk.backend.text.c.a.a.size();
    ly.img.android.pesdk.ui.e.b.a.a_4.size();
    ly.img.android.pesdk.backend.overlay.a.a.a.size();
    ly.img.android.pesdk.ui.filter.b.a.a_4.size();
    ly.img.android.pesdk.ui.transform.d.a.a_4.size();
    ly.img.android.pesdk.backend.adjustment.a.a.a.size();
    ly.img.android.pesdk.backend.sticker.a.a.a.size();
    ly.img.android.pesdk.backend.frame.k.a.a.size();
    ly.img.android.pesdk.backend.text_design.c.a.a_4.size();
    ly.img.android.pesdk.ui.sticker.b.a.a_4.size();
    ly.img.android.pesdk.ui.overlay.b.a.a_4.size();
    ly.img.android.pesdk.backend.brush.d.a.a.size();
    ly.img.android.pesdk.ui.h.b.a.a_4.size();
    ly.img.android.pesdk.ui.c.c.a.a_4.size();
    $EventAccessorMap.a.size();
    ly.img.android.pesdk.ui.i.b.a.a_4.size();
    ly.img.android.pesdk.backend.filter.e.a.a.size();

    // Runs after every touch above, so this put replaces any value already stored under
    // ImglyEventTracker.
    accessorMap.put(ImglyEventTracker.class, ImglyStateEventManager.class);
  }
}
