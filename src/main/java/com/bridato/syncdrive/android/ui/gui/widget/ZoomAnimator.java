/*
 * Pans a zoomable image view toward a target offset with cubic ease-out. It reposts itself on the
 * view's handler until the duration elapses, then applies any fit correction.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.graphics.RectF;

class ZoomAnimator implements Runnable {
    final AbstractZoomableImageView view;
    /**
     * The offset already applied; each frame moves only by the difference from the previous eased
     * position.
     */
    float lastX, lastY;
    final float duration;
    final long  startTime;
    final float targetX, targetY;

    ZoomAnimator( AbstractZoomableImageView view, float duration, long startTime,
        float targetX, float targetY ){
        this.view=view;
        this.duration=duration;
        this.startTime=startTime;
        this.targetX=targetX;
        this.targetY=targetY;
    }
    @Override
    public void run(){
        final long now=System.currentTimeMillis();
        // Elapsed time is clamped to the duration. Progress runs from -1 to 0 and eased from 0 to
        // 1; halfway gives -0.5, and eased becomes 0.875.
        final float t=Math.min( this.duration, (float) ( now-this.startTime ) );
        // cubic ease-out of the elapsed fraction
        final float progress=t/this.duration-1.0F;
        final float eased=progress*progress*progress+1.0F;
        final float nowX=this.targetX*eased;
        final float nowY=eased*this.targetY;

        this.view.moveBy( nowX-this.lastX, nowY-this.lastY );
        this.lastX=nowX;
        this.lastY=nowY;
        if ( t<this.duration ){
            this.view.handler.post( this );
        }
        else{
            // After the final frame, the view shifts by whatever correction computeFitTranslation
            // reports, but only if either axis is non-zero.
            final RectF delta=this.view.computeFitTranslation( true, true );
            if ( (float) 0!=delta.left
            || (float) 0!=delta.top ){
                this.view.moveBy( delta.left, delta.top );
            }
        }
    }
}
