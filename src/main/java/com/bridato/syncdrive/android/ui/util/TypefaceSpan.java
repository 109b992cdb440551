/*
 * Loads font files from the app assets by name and keeps them in a cache shared by all instances.
 * The span applies the most recently loaded typeface to text that is drawn or measured under it.
 * One of the typeface getters or loadTypeface must run before the span is attached, because only
 * they set the typeface field that both update methods read.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

public class TypefaceSpan extends MetricAffectingSpan {

    /**
     * This cache is static and holds at most 14 entries; adding a fifteenth name evicts the least
     * recently used typeface.
     */
    private static LruCache<String, Typeface> typefaceCache = new LruCache<>(14);
    protected Typeface typeface;
    private Context context;
    private FontNames fontSettings;

    public TypefaceSpan(Context context, FontNames fontSettings) {
        this.context = context;
        this.fontSettings = fontSettings;
    }

    public Typeface getHeavyTypeface() {
        return loadTypeface(fontSettings.getHeavyFontName());
    }

    public Typeface getMediumTypeface() {
        return loadTypeface(fontSettings.getMediumFontName());
    }

    public Typeface getLightTypeface() {
        return loadTypeface(fontSettings.getLightFontName());
    }

    public Typeface getBlackTypeface() {
        return loadTypeface(fontSettings.getBlackFontName());
    }

    public Typeface getRegularTypeface() {
        return loadTypeface(fontSettings.getRegularFontName());
    }

    public Typeface loadTypeface(String typefaceName) {
        typeface = typefaceCache.get(typefaceName);
        if (typeface == null) {
            // On a miss, the font is read from the assets path built by prefixing the name with
            // fonts/, then cached under the bare name.
            typeface = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", typefaceName));
            typefaceCache.put(typefaceName, typeface);
        }
        return typeface;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);
        // The OR keeps the paint's existing flags and only adds subpixel positioning.
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.setTypeface(typeface);
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
