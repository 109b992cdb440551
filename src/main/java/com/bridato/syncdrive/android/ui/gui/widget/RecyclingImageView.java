/*
 * Marks image drawables as in use while this view shows them, releases the previous one on each
 * replacement, and recurses into the layers of layer drawables.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bridato.syncdrive.android.model.thumbnails.RefCountedBitmapDrawable;

@SuppressLint("AppCompatCustomView")
public class RecyclingImageView extends ImageView {
    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only RefCountedBitmapDrawable instances are marked; nested LayerDrawables are walked layer
     * by layer to any depth, and other types are ignored.
     */
    private static void applyRecycling(Drawable drawable, boolean inUse) {
        if (drawable instanceof RefCountedBitmapDrawable) {
            RefCountedBitmapDrawable countDrawable = (RefCountedBitmapDrawable) drawable;
            countDrawable.setInUse(inUse);
            return;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int layerCount = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < layerCount; i++) {
                applyRecycling(layerDrawable.getDrawable(i), inUse);
            }
        }
    }

    @Override // android.widget.ImageView
    public void setImageDrawable(Drawable newDrawable) {
        // The old drawable has to be read before super replaces it, because getDrawable would then
        // return the new one.
        Drawable oldDrawable = getDrawable();
        super.setImageDrawable(newDrawable);
        applyRecycling(newDrawable, true);
        applyRecycling(oldDrawable, false);
    }
}
