/*
 * Draws a ring chart with one coloured arc per item, each sized by its contact count relative to a
 * total, and shows the formatted count as text near the top of the ring. setData stores the items
 * and either redraws at once or starts an animation. During the animation the runnable invalidates
 * every 20 ms, and onDraw advances animationProgress by one per draw, so the sweep and the shown
 * number grow together over 40 steps.
 */
package com.minonia.android.nabsyncvox.ui.adapters.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.minonia.android.contacts.settings.ContactsStyleables;
import com.minonia.android.contactbackup.ui.ContactBackupScreenFragment;
import com.minonia.android.contacts.settings.list.holders.ContactItemViewHolder;

import java.util.Iterator;
import java.util.List;

public class PieChartView extends View {

    private List<ContactBackupScreenFragment.ContactItem> segments;
    private int strokeWidth = 160;
    private int total;

    private float sweepStep;
    private Paint paint;
    private boolean animated;

    private int animationProgress;

    private int textOffset;

    private int emptyColor;

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int textColor = 0xFF444444;
        float textSize = 12;

        // Attributes are read by position in ContactsStyleables.attributeIds, so indexes 0 to 5
        // must match that array's order; recycle in finally releases the TypedArray even if a read
        // throws.
        TypedArray a = context.obtainStyledAttributes(attrs, ContactsStyleables.attributeIds, 0, 0);
        try {
            strokeWidth = (int) a.getDimension(1, strokeWidth);
            emptyColor = a.getColor(2, 0xFF444444);
            animated = a.getBoolean(0, false);
            textOffset = (int) a.getDimension(4, 0);
            textColor = a.getColor(3, textColor);
            textSize = a.getDimension(5, textSize);
        } finally {
            a.recycle();
        }

        // 9 degrees per animation step, so 40 steps cover the full 360-degree circle.
        sweepStep = 360 / 40f;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize((int) textSize);
    }

    public void setData(List<ContactBackupScreenFragment.ContactItem> segments, int total) {
        this.segments = segments;
        this.total = total;
        if (animated) {
            animationProgress = 0;
            // Removing pending callbacks first stops a second setData from running two animation
            // loops at once.
            removeCallbacks(animationRunnable);
            post(animationRunnable);
        } else {
            // Progress 40 is the finished state, so the full chart and the full count are drawn at
            // once.
            animationProgress = 40;
            invalidate();
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        // The chart is a square on the smaller content side, centred along the longer side; for
        // example, content of 300x200 gives a 200 square offset 50 from the left padding.
        int chartSize = (contentWidth > contentHeight) ? contentHeight : contentWidth;

        RectF oval = new RectF(0, 0, chartSize, chartSize);
        if (contentWidth > chartSize) {
            oval.offset(getPaddingLeft() + (contentWidth - chartSize) / 2, getPaddingTop());
        } else {
            oval.offset(getPaddingLeft(), getPaddingTop() + (contentHeight - chartSize) / 2);
        }
        // Strokes are centred on the path, so insetting by half the stroke width keeps the ring
        // inside the square.
        oval.inset(strokeWidth / 2, strokeWidth / 2);

        // Integer arithmetic scales the shown count with progress; a total of 250 at progress 10
        // shows 2500/40 = 62.
        String text = ContactItemViewHolder.formatCount(total * animationProgress / 40);
        float textWidth = paint.measureText(text);

        canvas.drawText(text, oval.left + (oval.width() - textWidth) / 2, oval.top + textOffset, paint);

        if (segments == null || segments.isEmpty()) {
            canvas.drawArc(oval, 0, 360, false, getArcPaint(strokeWidth, emptyColor));
        } else {
            float startAngle = -90f;
            Paint arcPaint = getArcPaint(strokeWidth, 0);
            // With a total of 0 or less, non-empty segments draw no arcs, only the count text.
            if (total > 0) {
                float angleScale = 360f / total;

                float seg;
                // bound is where the animated sweep currently ends: -90 (twelve o'clock) plus 9
                // degrees per step, reaching 270 at progress 40.
                float bound = startAngle + sweepStep * animationProgress;
                Iterator<ContactBackupScreenFragment.ContactItem> iter = segments.iterator();
                do {
                    if (!iter.hasNext()) {
                        break;
                    }
                    ContactBackupScreenFragment.ContactItem item = iter.next();
                    arcPaint.setColor(item.getColor());
                    // Each arc is cut to what remains before bound; with a total of 100 and counts
                    // of 25 and 75 at progress 20 (bound 90), the first arc spans 90 degrees and
                    // the second is also cut to 90.
                    seg = Math.min(item.getContactCount() * angleScale, Math.abs(bound - startAngle));

                    // Each arc gets one extra degree that overlaps the next arc, so no gap shows
                    // between segments; a nearly full arc gets no extra degree, so it does not run
                    // onto its own start.
                    canvas.drawArc(oval, startAngle, seg + ((seg < 359f) ? 1f : 0f), false, arcPaint);
                    startAngle += seg;
                } while (startAngle < bound);
            }
        }

        // Progress advances once per draw, not once per runnable tick, so the animation ends after
        // 40 draws.
        if (animated && animationProgress < 40) {
            animationProgress++;
        }
    }

    private Paint getArcPaint(int strokeWidth, int color) {
        Paint arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(color);
        return arcPaint;
    }

    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling stops once progress reaches 40, after one final invalidate.
            if (animationProgress < 40) {
                postDelayed(this, 20);
            }
            PieChartView.this.invalidate();
        }
    };


}
