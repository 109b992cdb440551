/*
 * A RecyclerView that gets four collaborators from the application's injector when it is
 * constructed. It catches and logs a NullPointerException raised while stopping a scroll. Each
 * touch event goes to a lazily created gesture detector and then to normal RecyclerView handling.
 * The other overrides pass straight through to RecyclerView.
 */
package com.bridato.syncdrive.android.ui.pulltoRefresh.indexable

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.extra.ExtraItem
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.di.ViewInjector
import com.minonia.android.logging.Logger
import javax.inject.Inject

open class RecycleIndelibleListView : RecyclerView {

    @Inject
    lateinit var extraItem: ExtraItem

    @Inject
    lateinit var indexer: IndexableSection

    @Inject
    lateinit var apiConfigManager: ApiConfigManager

    @Inject
    lateinit var logger: Logger

    /**
     * Injects the view's dependencies through the application context.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(context, attrs, defStyle) {
        (context.applicationContext as ViewInjector).injectRecycleIndelibleListView(this)
    }

    /**
     * The logger is a lateinit field and is filled in by the constructor's injection, so this
     * method relies on injection having finished. Only a NullPointerException from RecyclerView's
     * stopScroll is caught; it is logged at info level and the call returns normally.
     */
    override fun stopScroll() {
        try {
            super.stopScroll()
        } catch (exception: NullPointerException) {
            logger.info("RecyclerView", "NPE caught in stopScroll")
        }

    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector is created on the first touch event and then reused.
        if (gestureDetector == null) gestureDetector = GestureDetector(context, GestureListener(this))
        // The detector's result is ignored, so the event always also reaches RecyclerView, whose
        // result is returned.
        gestureDetector?.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    protected var gestureDetector : GestureDetector? = null

    open class GestureListener(protected val listView : RecycleIndelibleListView)
        : GestureDetector.SimpleOnGestureListener(){

        /**
         * Returns the default listener's result, so this listener does not consume the fling.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, vX: Float, vY: Float): Boolean {
            return super.onFling(e1, e2, vX, vY)
        }
    }
}
