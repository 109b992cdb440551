/*
 * Loads typefaces from the app's "fonts/" asset folder and keeps up to 12 of them in a
 * least-recently-used cache keyed by the given path, so repeat requests reuse one Typeface.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.LruCache;

public class FontCache {
    private final AssetManager assets;
    private LruCache<String, Typeface> typefaceCache = new LruCache<>(12);

    public FontCache(AssetManager assets) {
        this.assets = assets;
    }

    public Typeface getTypeface(String path) {
        Typeface typeface = typefaceCache.get(path);
        if (typeface == null){
            typeface = Typeface.createFromAsset(assets, String.format("fonts/%s",path));
            typefaceCache.put(path,typeface);
        }
        return typeface;
    }

}
