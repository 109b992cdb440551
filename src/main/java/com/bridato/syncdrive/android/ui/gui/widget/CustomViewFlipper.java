/*
 * ViewFlipper that draws over-scroll glows at its left and right edges when the user drags past
 * the ends of a run of items. The owner passes touches to handleTouch, which measures the
 * horizontal drag and pulls an edge effect. draw renders the effects on a rotated canvas and keeps
 * invalidating while they animate. Neither shows anything until setFlipGuard supplies a guard, and
 * the left glow casts that guard to GalleryViewActivity to ask whether a previous item exists. A
 * separate OnTouchCallback, when set, receives every event from onTouchEvent.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ViewFlipper;

import androidx.core.view.ViewConfigurationCompat;

import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity;

public class CustomViewFlipper extends ViewFlipper {

    private float lastTouchX;

    private androidx.core.widget.EdgeEffectCompat leftEdgeEffect;

    private androidx.core.widget.EdgeEffectCompat rightEdgeEffect;

    private FlipGuard flipGuard;

    private int touchSlop;

    private boolean isDragging;

    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    private OnTouchCallback touchListener;

    public CustomViewFlipper(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.setFocusable(true);
        leftEdgeEffect = new androidx.core.widget.EdgeEffectCompat(context);
        rightEdgeEffect = new androidx.core.widget.EdgeEffectCompat(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // The paging slop is the minimum horizontal movement treated as a drag; smaller jitter
        // pulls no glow.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        // FrameLayout-based views skip draw by default, so this call is needed for the edge
        // effects to be painted.
        setWillNotDraw(false);
    }

    /**
     * Always returns false, leaving the event available to other handlers; only the glow state and
     * invalidation change.
     */
    public boolean handleTouch(MotionEvent ev) {
        boolean invalidate = false;
        if (null == flipGuard) {
            return false;
        }
        int action = ev.getAction();
        switch (action) {
            // A raw UP or CANCEL ends the drag here and releases both glows; the non-short-circuit
            // | makes sure the second glow is released even when the first reports a change.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (isDragging && (leftEdgeEffect.onRelease() | rightEdgeEffect.onRelease())) {
                    invalidate();
                }
                isDragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                return false;
            }
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                isDragging = true;
                lastTouchX = ev.getX();
                activePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (isDragging) {
                    invalidate = leftEdgeEffect.onRelease()
                            | rightEdgeEffect.onRelease();
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (!isDragging) {
                    break;
                }
                // A stale pointer id or index makes the position lookup throw, and the move is
                // then ignored.
                try {
                    final int pointerIndex = ev.findPointerIndex(activePointerId);
                    // lastTouchX is not updated on move, so dx is the total drag since touch-down
                    // or the last pointer change. The pull amount is that drag as a fraction of
                    // the width; for example, 300 px on a 1080 px view gives about 0.28.
                    final float dx = ev.getX(pointerIndex) - lastTouchX;
                    // Dragging right with no previous item makes the left edge glow; dragging left
                    // makes the right edge glow unless the guard reports busy.
                    if (dx > touchSlop && null != flipGuard && !((GalleryViewActivity)flipGuard).hasPreviousItem()) {
                        leftEdgeEffect.onPull(Math.abs(dx / getWidth()));
                        invalidate = true;
                    } else if (dx < -touchSlop && null != flipGuard && !flipGuard.isBusy()) {
                        rightEdgeEffect.onPull(Math.abs(dx / getWidth()));
                        invalidate = true;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {

                } catch(IllegalArgumentException e) {
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index;
                try {
                    index = ev.getActionIndex();
                    lastTouchX = ev.getX(index);
                    activePointerId = ev.getPointerId(index);
                } catch (ArrayIndexOutOfBoundsException e) {

                } catch(IllegalArgumentException e) {
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int newPointerIndex;
                try {
                    final int pointerIndex = ev.getActionIndex();
                    final int pointerId = ev.getPointerId(pointerIndex);
                    // If the lifted finger was the tracked one, tracking moves to the other of the
                    // first two pointers, so the drag continues without a jump.
                    if (pointerId == activePointerId) {
                        newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        lastTouchX = ev.getX(newPointerIndex);
                        activePointerId = ev.getPointerId(newPointerIndex);
                    }
                    newPointerIndex = ev.findPointerIndex(activePointerId);
                    lastTouchX = ev.getX(newPointerIndex);
                } catch (ArrayIndexOutOfBoundsException e) {

                } catch(IllegalArgumentException e) {
                }
                break;
            }
        }

        if (invalidate) {
            invalidate();
        }
        return false;
    }

    public void setTouchListener(OnTouchCallback touchListener) {
        this.touchListener = touchListener;
    }

    public void setFlipGuard(FlipGuard flipGuard) {
        this.flipGuard = flipGuard;
    }

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);

        int restoreCount;
        boolean needsInvalidate = false;
        if (null != flipGuard) {
            if (!leftEdgeEffect.isFinished()) {
                restoreCount = canvas.save();
                final int height = getHeight() - getPaddingTop() - getPaddingBottom();
                final int width = getWidth();

                // EdgeEffect draws along the top edge. Rotating by 270 degrees and translating
                // moves it to the left edge, and width and height are swapped in setSize to match.
                // The right glow uses 90 degrees in the same way.
                canvas.rotate(270);
                canvas.translate(-height + getPaddingTop(), 0);
                leftEdgeEffect.setSize(height, width);
                // draw returns true while the glow is still animating, which keeps new frames
                // coming through invalidate.
                needsInvalidate |= leftEdgeEffect.draw(canvas);
                canvas.restoreToCount(restoreCount);
            }

            if (!rightEdgeEffect.isFinished()) {
                restoreCount = canvas.save();
                final int width = getWidth();
                final int height = getHeight() - getPaddingTop() - getPaddingBottom();

                canvas.rotate(90);
                canvas.translate(-getPaddingTop(), -width);
                rightEdgeEffect.setSize(height, width);
                needsInvalidate |= rightEdgeEffect.draw(canvas);
                canvas.restoreToCount(restoreCount);
            }
        } else {
            // Without a guard, any running glow is stopped at once.
            leftEdgeEffect.finish();
            rightEdgeEffect.finish();
        }

        if (needsInvalidate) {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        if(this.touchListener != null){
            this.touchListener.onTouch(ev);
            // With a callback set, the event is reported as consumed whatever the callback
            // returns.
            result = true;
        }
        return result;
    }

    /**
     * isBusy returning true suppresses the right-edge glow in handleTouch.
     */
    public interface FlipGuard {
        boolean isBusy();
    }

    public interface OnTouchCallback {
        boolean onTouch(MotionEvent ev);
    }
}
