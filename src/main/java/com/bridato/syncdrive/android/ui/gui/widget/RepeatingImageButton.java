/*
 * Turns a press-and-hold on an image button into a series of seek calls. A long click starts a
 * loop that calls the listener at once and then every 400 ms while the button stays pressed.
 * Lifting the finger sends one last call with -1. Each call carries the time since the long click
 * and a rising repeat count, so a hold of about one second gives counts 0, 1, 2 and then -1.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class RepeatingImageButton extends ImageButton implements View.OnLongClickListener 
{
    /**
     * Time of the long click, or 0 when no hold is in progress; onTouchEvent uses the 0 to skip
     * the final call after a plain tap.
     */
    private long pressStartTime;
    private RepeatListener listener;
    private int repeatCount;
    
    private final Runnable repeatRunnable = new Runnable() 
    {
        public void run() 
        {
            RepeatingImageButton.this.fireRepeat(false);
            // The loop stops posting itself once the button is no longer pressed, and onTouchEvent
            // also removes it on release, so no repeat runs after the final -1 call.
            if (RepeatingImageButton.this.isPressed())
            {
            	RepeatingImageButton.this.postDelayed(this, 400);
            }
        }
    };
    
    private void fireRepeat(boolean isLast) 
    {
        if (listener != null) 
        {
            long now = SystemClock.elapsedRealtime();
            int repeat = (isLast ? -1 : repeatCount++);
            // the listener is always a MusicControlsView
            MusicControlsView v = (MusicControlsView)listener;
            v.seek(this, now - pressStartTime, repeat);
        }
    }
    
    public static interface RepeatListener 
    {
        /** action is the repeat count of the hold, 0 at its start and -1 once it is released. */
        void seek(View button, long duration, int action);
    }
    
    public RepeatingImageButton(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        setFocusable(true);
        setLongClickable(true);
        setOnLongClickListener(this);
    }
    
    public void setListener(RepeatListener l) 
    {
        listener = l;
    }
    
    public boolean onLongClick(View view) 
    {
        // The duration passed to the listener is measured from here, the long click, not from the
        // first touch down.
        pressStartTime = SystemClock.elapsedRealtime();
        repeatCount    = 0;
        post(repeatRunnable);
        return true;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
       if (MotionEvent.ACTION_UP ==  (event.getAction() & MotionEvent.ACTION_MASK)) 
       {
            removeCallbacks(repeatRunnable);
            if (0 != pressStartTime) 
            {
                fireRepeat(true);
                pressStartTime = 0;
            }
        }
        
        // The event is still passed on so the button's pressed state and normal touch handling
        // keep working.
        return super.onTouchEvent(event);
    }
}
