/*
 * Builds a cast object for movie items and, while it is being constructed, passes itself to the
 * application's ViewInjector through injectCastFactory. The application context must implement
 * ViewInjector, or the cast throws ClassCastException.
 */
package com.bridato.syncdrive.android.ui.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.SeekBar

@SuppressLint("AppCompatCustomView")
class CustomSeekBar : SeekBar {
    /**
     * Starts empty, so until items are set onDraw draws only the stock bar.
     */
    private var progressItems: ArrayList<CustomSeekBarItem> = ArrayList()
    private var progressPaint : Paint = Paint()
    private var backgroundPaint : Paint = Paint()
    private var trackRect: Rect = Rect()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setProgressItems(progressItemsList: ArrayList<CustomSeekBarItem>) {
        // Keeps the caller's list rather than a copy, so later changes to that list show up on the
        // next draw.
        progressItems = progressItemsList
    }

    public override fun onDraw(canvas: Canvas) {
        if (progressItems.size > 0) {
            val width: Int = width
            val height: Int = height
            // Each segment spans vertically from half the thumb offset down to height minus half
            // the thumb offset.
            val trackTopOffSet = thumbOffset / 2
            val trackBottomOffSet = height - (thumbOffset / 2)
            var lastProgressX = 0
            for (progressItem in progressItems.withIndex()) {
                progressPaint.color = resources.getColor(progressItem.value.color, context.theme)
                // Uses integer maths. With width 400 and items of 25, 50 and 20 percent, the
                // segments end at 100, 300 and 380, and the last end is then stretched to 400.
                var progressItemWidthX = (progressItem.value.percentage * width) / 100
                progressItemWidthX = progressItemWidthX + lastProgressX
                if (progressItem.index == (progressItems.size - 1)) {
                    // stretch the last segment to the end of the bar
                    if (progressItemWidthX != width) {
                        progressItemWidthX = width
                    }
                }
                trackRect.set(lastProgressX,
                        trackTopOffSet,
                        progressItemWidthX,
                        trackBottomOffSet)
                canvas.drawRect(trackRect, progressPaint)
                lastProgressX = progressItemWidthX // start of the next segment
            }
        }
        // The superclass draws last, so the progress and thumb sit on top of the segments.
        super.onDraw(canvas)
    }

}
