/*
 * Adds touch zooming and panning to an image view built on AbstractZoomableImageView. handleTouch
 * feeds each event to the scale detector and, unless a pinch is in progress, to the gesture
 * detector. The listener classes here change the scale and offset through base-class methods.
 * currentScale is shared by both listeners, so a pinch continues from the scale a double tap set,
 * and the other way round.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ZoomableImageView extends AbstractZoomableImageView {
    
    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Both detectors are used without null checks, so they must be set before handleTouch first
     * runs.
     */
    ScaleGestureDetector scaleDetector;
        
    GestureDetector gestureDetector;
    
    float currentScale;

    /**
     * call gesture detectors
     * @param event motionEvent
     * @return true if the event was handled
     */
    public boolean handleTouch(MotionEvent event) {
    	// When fillViewport is off, the event is left unhandled so the caller can process it.
    	if (!fillViewport) {
    	    return false;
    	}
    	
        scaleDetector.onTouchEvent(event);
        
        // Keeping pinch events from the gesture detector stops them from also being read as
        // scrolls or flings.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
 
        if (MotionEvent.ACTION_UP ==  (event.getAction() & MotionEvent.ACTION_MASK)) {
            // A pinch may leave the scale as low as 0.9; releasing below 1.0 animates it back
            // around the view's centre.
            if (1.0f > getScale()) {
                // animate back to the unscaled size
                animateScaleTo(1.0f, getWidth() / 2.0f, getHeight() / 2.0f, 50);
            }
        }

        return true;
    }
    
    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        
        @Override
        public boolean onScale (ScaleGestureDetector detector) {
            // The new scale is the stored one times the pinch factor, kept between 0.9 and
            // getMaxScale. For example, 1.0 times 1.2 gives 1.2, while 1.0 times 0.8 is raised to
            // 0.9.
            float newScale = currentScale * detector.getScaleFactor();
            newScale = Math.min(getMaxScale(), Math.max(newScale, 0.9f));
            scaleAt(newScale, detector.getFocusX(), detector.getFocusY());
            currentScale = Math.min(getMaxScale(), Math.max(newScale, 0.9f));
            invalidate();
            return true;
        }
    }
    
    /**
     * Passed to the base class with each new bitmap, so setFitOnLoad must be called before
     * setImageBitmap to affect that image.
     */
    private boolean fitOnLoad = true;
    public void setFitOnLoad(boolean newVal) {
    	fitOnLoad = newVal;
    }
    
    @Override 
    public void setImageBitmap(Bitmap newImage) {
		setImageBitmapInternal(newImage, fitOnLoad, false);
    }
    
    class GestureListener extends GestureDetector.SimpleOnGestureListener { 
    	
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // A double tap toggles: above 1.0 it zooms out to 1.0, otherwise it zooms in to the
            // maximum, with the tap point passed as the focus.
            if (1.0f < getScale()) {
                // zoom out
                currentScale = 1.0f;
                animateScaleTo(currentScale, event.getX(), event.getY(), 200);
            } else {
                // zoom in
                currentScale = getMaxScale();
                animateScaleTo(currentScale, event.getX(), event.getY(), 200);
            }

            invalidate();
            return super.onDoubleTap(event);
        }
                
        @Override
        public boolean onFling(MotionEvent event, MotionEvent newEvent,
                               float velocityX, float velocityY) {
            // ensure that we have a valid context (fling might come later)
            if (null != event && null != newEvent) {
                if (1 >= event.getPointerCount() && 1 >= newEvent.getPointerCount()) {
                    // ignore fling if we're "zooming"
                    if (!scaleDetector.isInProgress()) {
                        float dx = newEvent.getX() - event.getX();
                        float dy = newEvent.getY() - event.getY();
                        
                        // Only a fling faster than 800 on either axis starts the ZoomAnimator,
                        // given half the drag distance; slower single-finger flings still return
                        // the superclass result.
                        if (800 < Math.abs(velocityX) || 800 < Math.abs(velocityY)) {
                            long startTime = System.currentTimeMillis();
                            handler.post(new ZoomAnimator(ZoomableImageView.this, 300.0f, startTime,
                                    dx / 2, dy / 2));
                            invalidate();
                            
                        }

                        return super.onFling(event, newEvent, velocityX, velocityY);
                    }
                }
            }

            return false;
        }
        
        @Override
        public boolean onScroll(MotionEvent event, MotionEvent newEvent,
                                float distanceX, float distanceY) {
            // ensure that we have a valid context (scrolling might conclude later)
            if (null != event && null != newEvent) {
                if (1 >= event.getPointerCount() && 1 >= newEvent.getPointerCount()) {
                    // ignore scroll if we're "zooming"
                    if (!scaleDetector.isInProgress()) {
                        // only if zoom has been applied
                        if (1.0f != getScale()) {
                            // GestureDetector reports distance as previous minus current position,
                            // so negating it moves the image with the finger.
                            moveBy(-distanceX, -distanceY);
                            invalidate();
                            return super.onScroll(event, newEvent, distanceX, distanceY);
                        }
                    }
                }
            }

            return false;
        }
    }
}
