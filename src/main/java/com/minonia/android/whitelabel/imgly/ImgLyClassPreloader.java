package com.minonia.android.whitelabel.imgly;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;

/**
 * The class is used to preload class which has a certain API.
 */
public final class ImgLyClassPreloader {
    /**
     * This field holds the same map object as $EventAccessorMap.a, not a copy. The static block
     * calls size() on each static map only to force its owning class to initialize, along with any
     * registration done there, when this class loads. The results are discarded, and the call
     * order is the initialization order.
     */
    public static final HashMap<Class<?>, Class<?>> eventAccessorMap = $EventAccessorMap.a;

    static {
        // Load all imgly register
        ly.img.android.pesdk.backend.filter.e.a.a.size();
        ly.img.android.pesdk.ui.transform.d.a.a_4.size();
        ly.img.android.pesdk.backend.sticker.a.a.a.size();
        ly.img.android.pesdk.ui.filter.b.a.a_4.size();
        ly.img.android.pesdk.backend.focus.a.a.a.size();
        ly.img.android.pesdk.backend.text.c.a.a.size();
        ly.img.android.pesdk.ui.sticker.b.a.a_4.size();
        ly.img.android.pesdk.ui.h.b.a.a_4.size();
        ly.img.android.pesdk.ui.c.c.a.a_4.size();
        ly.img.android.pesdk.ui.f.a.a.size();
        ly.img.android.pesdk.ui.i.b.a.a_4.size();
        $EventAccessorMap.a.size();
        ly.img.android.pesdk.backend.adjustment.a.a.a.size();
        ly.img.android.pesdk.ui.e.b.a.a_4.size();
        ly.img.android.pesdk.backend.frame.k.a.a.size();
        com.minonia.android.image.editor.imgly.accessor.ImglyAccessorRegistry.accessorMap.size();
        ly.img.android.pesdk.ui.text_design.b.a.a_4.size();
        ly.img.android.pesdk.ui.overlay.b.a.a_4.size();
        ly.img.android.pesdk.backend.overlay.a.a.a.size();
        ly.img.android.pesdk.ui.adjustment.b.a.a_4.size();
        ly.img.android.pesdk.backend.text_design.c.a.a_4.size();
        ly.img.android.pesdk.backend.brush.d.a.a.size();
    }
}
