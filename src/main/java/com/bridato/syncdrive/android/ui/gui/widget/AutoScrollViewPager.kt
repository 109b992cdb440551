/*
 * Advances a ViewPager on a timer and lets touch input be switched off. A Handler message with
 * code 0 moves to the next page and posts the next message after intervalMillis, for as long as
 * autoScrollEnabled is true. startAutoScroll only sets that flag, so restartScrolling or
 * scheduleNext must be called to post the first message. stopAutoScroll only removes pending
 * messages and leaves the flag set, so a later restartScrolling starts the loop again. Touch
 * handling is skipped when the adapter is empty or scrolling is blocked, and some exceptions from
 * the base pager are logged instead of thrown.
 */
package com.bridato.syncdrive.android.ui.gui.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.minonia.android.di.ViewInjector
import com.minonia.android.logging.Logger
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * A view pager implementation that takes care of automatically moving to the
 * next item at a given interval.
 */
open class AutoScrollViewPager(context: Context,
                               attrs: AttributeSet?): ViewPager(context, attrs) {

    private var autoScrollEnabled = false
    /**
     * When true, touches are neither intercepted nor passed to the base pager.
     */
    private var scrollBlocked = false

    /**
     * Shared by restartScrolling, stopAutoScroll and scheduleNext; all of them use message code 0.
     */
    protected lateinit var scrollHandler: Handler

    @Inject
    protected lateinit var logger: Logger

    /**
     * Default delay of one second between pages.
     */
    @JvmField
    protected var intervalMillis = 1000.toLong()

    /**
     * Injection runs first, so logger is set before any touch event arrives; the application
     * context must implement ViewInjector or the cast throws.
     */
    init {
        (context.applicationContext as ViewInjector).injectAutoScrollViewPager(this)
        scrollHandler = AutoScrollHandler(this)
    }

    /**
     * Handler to take care of scrolling
     */
    class AutoScrollHandler(pager: AutoScrollViewPager) : Handler() {

        /**
         * The pager is held weakly, so a pending delayed message does not keep it reachable; once
         * it has been collected, the loop stops.
         */
        val pagerRef: WeakReference<AutoScrollViewPager>

        init {
            pagerRef = WeakReference(pager)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what = msg.what
            if (what == 0) {
                val pager = pagerRef.get()
                if (pager != null) {
                    val adapter = pager.adapter
                    if (adapter != null) {
                        // Example: with 3 pages and page 2 shown, nextItem is 3, so the pager
                        // jumps back to 0 without animation; with a single page nothing moves.
                        val nextItem = pager.currentItem + 1
                        val adapterCount = adapter.count
                        if (1 < adapterCount) {
                            if (nextItem >= adapterCount) {
                                pager.setCurrentItem(0, false)
                            } else {
                                pager.setCurrentItem(nextItem, true)
                            }
                        }
                    }
                    // Rescheduling also happens without an adapter or with one page, so the loop
                    // keeps running while autoScrollEnabled stays true.
                    scheduleNext(pager, pager.intervalMillis)
                }
            }
        }
    }

    companion object {
        fun scheduleNext(pager: AutoScrollViewPager, delay: Long) {
            if (pager.autoScrollEnabled) {
                // Removing first keeps at most one message pending, so repeated calls do not make
                // the paging faster.
                pager.scrollHandler.removeMessages(0)
                pager.scrollHandler.sendEmptyMessageDelayed(0, delay)
            }
        }
    }

    fun startAutoScroll() {
        autoScrollEnabled = true
    }

    fun setIntervalMillis(intMillis: Long) {
        intervalMillis = intMillis
    }

    fun setScrollBlocked(scrollBlocked: Boolean) {
        this.scrollBlocked = scrollBlocked
    }

    fun restartScrolling() {
        val delay = intervalMillis.toInt().toLong()
        if (autoScrollEnabled) {
            scrollHandler.removeMessages(0)
            scrollHandler.sendEmptyMessageDelayed(0, delay)
        }
    }

    fun stopAutoScroll() {
        // autoScrollEnabled stays true here.
        scrollHandler.removeMessages(0)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        val adapter = adapter
        return if (adapter == null || adapter.count == 0) {
            false
        } else if (scrollBlocked) {
            false
        } else {
            (try {
                // An IllegalArgumentException from the base pager is logged and treated as not
                // intercepting.
                super.onInterceptTouchEvent(event)
            } catch (e: IllegalArgumentException) {
                logger.error("AutoScrollViewPager", "Exception while calling superOnInterceptTouchEvent in isOnInterceptTouchEvent - ", e)
                false
            })
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val adapter = adapter
        if (adapter == null || adapter.count == 0) {
            return false
        }
        // A blocked pager returns true without calling the base pager, which consumes the touch so
        // no paging happens. Otherwise the base result is returned, and an
        // IndexOutOfBoundsException counts as not handled.
        if (scrollBlocked || (try {
                    super.onTouchEvent(event)
                } catch (ioob: IndexOutOfBoundsException) {
                    logger.error("AutoScrollViewPager", "Exception while calling superOnTouchEvent ", ioob)
                    false
                })) {
            return true
        }
        return false
    }
}
