/*
 * Image view that supports zoom and pan by combining two matrices. baseMatrix is rebuilt in
 * onLayout to fit or place the bitmap in the view, and suppMatrix carries the user's zoom and pan
 * on top of it. Every change goes through computeImageMatrix and setImageMatrix, and then
 * fixTranslation re-centres the image or closes gaps at its edges. The bitmap must be recorded by
 * setImageBitmapInternal before layout can build baseMatrix, and zoom limits use the view size
 * captured in onLayout. The class casts itself to ZoomableImageView in its constructor and in
 * scaleAt, so only that subclass can be instantiated.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public abstract class AbstractZoomableImageView extends ImageView {

    /**
     * Reused as the result of computeImageMatrix, so a returned matrix is overwritten by the next
     * call and must not be kept.
     */
    private final Matrix tempMatrix = new Matrix();

    private final float[] matrixValues = new float[9];

    protected Handler handler = new Handler();

    /**
     * Upper zoom bound for scaleAt; reset to 2 when the bitmap is cleared, otherwise derived from
     * the bitmap and view sizes in setImageBitmapInternal.
     */
    private float maxScale = 2;

    /**
     * Holds -1 until the first onLayout stores the real size.
     */
    private int viewWidth = -1;

    private int viewHeight = -1;

    private Matrix baseMatrix = new Matrix();

    /**
     * Holds only the user's zoom and pan; getScale reports its X scale, so 1 means the base fit.
     */
    private Matrix suppMatrix = new Matrix();

    private Bitmap bitmap;

    /**
     * When set, onLayout places the bitmap at native size or fitted to the width, instead of using
     * the uniform fit.
     */
    private boolean fitOriginal;

    boolean fillViewport = true;

    private RectF bitmapRect = new RectF();

    private RectF viewRect = new RectF();

    /**
     * Run once at the next onLayout, after the view size has been stored.
     */
    private Runnable pendingLayoutAction;

    /**
     * This method calculates display matrix considering both original matrix
     * and supplementary matrix which is used by zoomer
     *
     * @return the display matrix
     */
    private Matrix computeImageMatrix() {
        tempMatrix.set(baseMatrix);
        tempMatrix.postConcat(suppMatrix);
        return tempMatrix;
    }

    private RectF getDisplayRect() {
        if (null == bitmap) {
            return null;
        }
        Matrix srcDrawMatrix = computeImageMatrix();
        RectF bmpRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        srcDrawMatrix.mapRect(bmpRect);
        return bmpRect;
    }

    /**
     * Returns the needed shift as a vector in the left and top of the RectF, with right and bottom
     * left at 0. On each requested axis a smaller image is centred, and a larger one is pulled
     * back so no gap shows at either edge. Example: view height 1000 and displayed height 600 at
     * top 100 give top = (1000-600)/2 - 100 = 100, which moves the image to top 200 and centres
     * it.
     */
    final RectF computeFitTranslation(boolean horizontal, boolean vertical) {
        if (null == bitmap) {
            return new RectF(0, 0, 0, 0);
        }
        float top = 0;
        float left = 0;
        RectF rect = getDisplayRect();

        final float height = rect.height();
        final float width = rect.width();

        if (vertical) {
            final float viewHeight = getHeight();
            if (height < viewHeight) {
                top = (viewHeight - height) / 2 - rect.top;
            } else if (0 < rect.top) {
                top = -rect.top;
            } else if (rect.bottom < viewHeight) {
                top = getHeight() - rect.bottom;
            }
        }

        if (horizontal) {
            final float viewWidth = getWidth();
            if (width < viewWidth) {
                left = (viewWidth - width) / 2 - rect.left;
            } else if (0 < rect.left) {
                left = -rect.left;
            } else if (rect.right < viewWidth) {
                left = viewWidth - rect.right;
            }
        }
        return new RectF(left, top, 0, 0);
    }

    protected void fixTranslation(final boolean fitHorizontal,
            final boolean ftVertical) {
        if (null == bitmap) {
            return;
        }

        RectF rect = computeFitTranslation(fitHorizontal, ftVertical);

        // Skips the matrix update when no shift is needed.
        if ((0 != rect.left) || (0 != rect.top)) {
            suppMatrix.postTranslate(rect.left, rect.top);
            setImageMatrix(computeImageMatrix());
        }
    }

    float getMaxScale() {
        return maxScale;
    }

    /**
     * Reads only suppMatrix, so the value is relative to the base fit, not to the bitmap's pixels.
     */
    public float getScale() {
        this.suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    protected void moveBy(final float dx, final float dy) {
        RectF rect = getDisplayRect();
        RectF translation = new RectF(dx, dy, 0, 0);
        if (null != rect) {
            float viewWidth = getWidth();
            float viewHeight = getHeight();
            // An axis on which the image already fits entirely inside the view gets no movement.
            if (0 <= rect.top && rect.bottom <= viewHeight) {
                translation.top = 0;
            }
            if (0 <= rect.left && rect.right <= viewWidth) {
                translation.left = 0;
            }

            // The remaining checks limit the step so the image edges stop at the view edges; the
            // int casts drop fractions of a pixel.
            if (0 <= (rect.top + translation.top) && rect.bottom > viewHeight) {
                translation.top = (int) (0 - rect.top);
            }
            if ((rect.bottom + translation.top) <= (viewHeight - 0)
                    && 0 > rect.top) {
                translation.top = (int) ((viewHeight - 0) - rect.bottom);
            }
            if (0 <= (rect.left + translation.left)) {
                translation.left = (int) (0 - rect.left);
            }
            if ((rect.right + translation.left) <= (viewWidth - 0)) {
                translation.left = (int) ((viewWidth - 0) - rect.right);
            }
        }

        suppMatrix.postTranslate(translation.left, translation.top);
        setImageMatrix(computeImageMatrix());

        // Finishes by centring any axis on which the image is smaller than the view.
        fixTranslation(true, true);
    }

    public void setImageBitmapInternal(final Bitmap bitmap, boolean fillViewport,
            boolean fitOriginal) {
        this.fillViewport = fillViewport;
        this.fitOriginal = fitOriginal;
        super.setImageBitmap(bitmap);
        Drawable d = getDrawable();
        if (null != d) {
            d.setDither(true);
        }
        this.bitmap = bitmap;
        if (null == bitmap) {
            this.maxScale = 2F;
        } else {
            // Allows zooming to three times the larger bitmap-to-view ratio. Example: a 4000x3000
            // bitmap in a 1000x1000 view gives max(4, 3) * 3 = 12. Before the first layout the
            // sizes are -1, so the ratios are negative and the current maxScale is kept.
            float newMaxScale = Math.max(
                    (float) this.bitmap.getWidth() / (float) viewWidth,
                    (float) this.bitmap.getHeight() / (float) viewHeight) * 3;
            // maxScale only grows from one bitmap to the next; it falls back only when a null
            // bitmap resets it to 2.
            if (newMaxScale < this.maxScale) {
                newMaxScale = this.maxScale;
            }
            this.maxScale = newMaxScale;
        }

        // CENTER scaling shows the bitmap unscaled and ignores the image matrix; in every other
        // case the user's zoom is reset and MATRIX mode is used, so baseMatrix and suppMatrix take
        // effect.
        if (this.fitOriginal && !this.fillViewport) {
            setScaleType(ScaleType.CENTER);
        } else {
            suppMatrix.reset();
            setImageMatrix(computeImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        setImageBitmapInternal(bitmap, false, false);
    }

    protected void scaleAt(final float scale, final float centerX,
            final float centerY) {
        float revisedScale = scale;
        // Only the upper bound is enforced here; there is no lower clamp.
        if (scale > maxScale) {
            revisedScale = maxScale;
        }

        // postScale multiplies the existing scale, so the target is divided by the current scale.
        // Example: a current scale of 2 and a target of 3 give a factor of 1.5.
        float deltaScale = revisedScale / getScale();
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(computeImageMatrix());
        float currentScale = getScale();

        ZoomableImageView scaledView =((ZoomableImageView) this);
        // currentScale is updated only when no pinch gesture is in progress.
        if (!scaledView.scaleDetector.isInProgress()) {
            scaledView.currentScale = currentScale;
        }

        fixTranslation(true, true);
    }

    protected void animateScaleTo(final float scaleTo, final float centerX,
            final float centerY, final float duration) {

        final long startTime = System.currentTimeMillis();
        // duration is in milliseconds, because it is compared with a difference of
        // System.currentTimeMillis values. Example: scaling from 1 to 3 over 200 ms gives a step
        // of 0.01 per ms, so the scale is 2 at 100 ms.
        final float scaleStep = (scaleTo - getScale()) / duration;
        final float startScale = getScale();
        handler.post(new Runnable() {
            @Override
            public void run() {

                long now = System.currentTimeMillis();
                // Clamping the elapsed time to duration makes the last frame land exactly on
                // scaleTo, after which reposting stops.
                float currentMs = Math.min(duration, now - startTime);
                float newScale = startScale + scaleStep * currentMs;
                scaleAt(newScale, centerX, centerY);

                if (currentMs < duration) {
                    handler.post(this);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        try {
            // An IllegalArgumentException from the base handler is swallowed, and the event is
            // reported as not consumed.
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left,
            final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = right - left;
        viewHeight = bottom - top;

        // The field is cleared before the callback runs, so the callback can queue a new action
        // for the next layout.
        if (null != pendingLayoutAction) {
            final Runnable callback = pendingLayoutAction;
            pendingLayoutAction = null;
            callback.run();
        }

        if (null == bitmap) {
            return;
        }

        Matrix m = baseMatrix;

        if (!fitOriginal) {

            float viewWidth = getWidth();
            float viewHeight = getHeight();
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();

            m.reset();

            final float widthScale = viewWidth / bitmapWidth;
            final float heightScale = viewHeight / bitmapHeight;
            // Uniform fit: the smaller ratio keeps the whole bitmap visible, and the leftover
            // space is split evenly into margins. Example: a 1080x1920 view and a 2000x1000 bitmap
            // give scale 0.54, a 1080x540 image and a vertical offset of 690.
            final float scale = Math.min(widthScale, heightScale);

            m.postScale(scale, scale);

            final float w = (viewWidth - scale * bitmapWidth) / 2F;
            final float h = (viewHeight - scale * bitmapHeight) / 2F;
            m.postTranslate(w, h);
        } else {

            int w = this.bitmap.getWidth();
            int h = this.bitmap.getHeight();

            int fitWidth = getWidth();
            int fitHeight = getHeight();

            bitmapRect.set(0, 0, w, h);

            // A bitmap that fits entirely is centred at its native size. Otherwise the target
            // spans the full width, with the height scaled by the aspect ratio and anchored at the
            // top. Example: 2000x1000 in a 1080-wide view gives a 1080x540 target; the integer
            // division truncates.
            if (w <= fitWidth && h <= fitHeight) {
                int xOffset = (fitWidth - w) / 2;
                int yOffset = (fitHeight - h) / 2;

                viewRect.set(xOffset, yOffset, xOffset + w, yOffset + h);
            } else {
                int newHeight = fitWidth * h / w;
                viewRect.set(0, 0, fitWidth, newHeight);
            }

            // Portrait images in landscape currently use the same centered fit.
            if (w < h
                    && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                m.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.CENTER);
            } else {
                m.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.CENTER);
            }

        }

        setImageMatrix(computeImageMatrix());
    }

    public AbstractZoomableImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractZoomableImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        ((ZoomableImageView)this).setScaleType(ScaleType.CENTER);
        // The gesture and scale detectors belong to ZoomableImageView and are set up here through
        // casts, with the scale starting at 1.
        ZoomableImageView.GestureListener gestureListener = ((ZoomableImageView)this).new GestureListener();
        ZoomableImageView.ScaleListener scaleListener = ((ZoomableImageView)this).new ScaleListener();
        ((ZoomableImageView)this).scaleDetector = new ScaleGestureDetector(((ZoomableImageView)this).getContext(), scaleListener);
        ((ZoomableImageView)this).gestureDetector = new GestureDetector(((ZoomableImageView)this).getContext(), gestureListener, null, true);
        ((ZoomableImageView)this).currentScale = 1.0f;
    }
}
