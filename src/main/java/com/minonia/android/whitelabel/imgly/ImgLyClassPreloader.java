package com.minonia.android.whitelabel.imgly;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;

/**
 * The class is used to preload class which has a certain API.
 */
public final class ImgLyClassPreloader {
    /**
     * This field holds the same map object as $EventAccessorMap.accessorMap, not a copy. The static block
     * calls size() on each static map only to force its owning class to initialize, along with any
     * registration done there, when this class loads. The results are discarded, and the call
     * order is the initialization order.
     */
    public static final HashMap<Class<?>, Class<?>> eventAccessorMap = $EventAccessorMap.accessorMap;

    static {
        // Load all imgly register
        ly.img.android.pesdk.ui.transform.events.TransformEventAccessorMap.eventAccessorMap.size();
        ly.img.android.pesdk.backend.text.events.TextLayerEventMap.accessorMap.size();
        ly.img.android.pesdk.ui.sticker.events.StickerEventAccessorMap.eventAccessorMap.size();
        ly.img.android.pesdk.ui.menu.events.MenuEventMap.accessors.size();
        ly.img.android.pesdk.ui.events.UiAccessorRegistry.accessors.size();
        $EventAccessorMap.accessorMap.size();
        ly.img.android.pesdk.backend.adjustment.events.AdjustmentEventMap.eventMap.size();
        ly.img.android.pesdk.backend.frame.events.FrameLayerRegistry.accessorMap.size();
        com.minonia.android.image.editor.imgly.accessor.ImglyAccessorRegistry.accessorMap.size();
        ly.img.android.pesdk.ui.text_design.events.TextDesignEventAccessorMap.eventAccessorMap.size();
        ly.img.android.pesdk.ui.adjustment.events.AdjustmentEventMap.accessors.size();
        ly.img.android.pesdk.backend.text_design.layers.TextDesignLayerEventMap.accessorMap.size();
        ly.img.android.pesdk.backend.brush.events.BrushEventMap.eventMap.size();
        // The tools' panel registrations have no map to touch: creating one initializes its class.
        new ly.img.android.pesdk.ui.menu.MenuToolRegistration();
        new ly.img.android.pesdk.ui.transform.TransformUiRegistration();
        new ly.img.android.pesdk.ui.adjustment.AdjustmentToolRegistration();
        new ly.img.android.pesdk.ui.text_design.TextDesignUiRegistration();
        new ly.img.android.pesdk.ui.sticker.StickerToolRegistry();
        new ly.img.android.pesdk.ui.text.TextToolRegistration();
        new ly.img.android.pesdk.ui.frame.FrameToolRegistration();
        new ly.img.android.pesdk.ui.overlay.OverlayToolRegistration();
        new ly.img.android.pesdk.ui.brush.BrushToolRegistration();
    }
}
