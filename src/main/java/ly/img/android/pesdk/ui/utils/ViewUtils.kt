/*
 * Helpers that walk a view tree and turn a view's position into screen coordinates. eachChild
 * visits children depth-first, each child before its own descendants. getScreenY and
 * getVisibleScreenRect both fill one shared location array through getLocationOnScreen and read it
 * back straight away.
 */
package ly.img.android.pesdk.ui.utils

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import ly.img.android.pesdk.backend.model.chunk.RectRecycler

object ViewUtils {

    /**
     * With recursive false only the direct children are visited; a view that is not a ViewGroup
     * never calls the block.
     */
    fun View.eachChild(recursive: Boolean = true, block: (View) -> Unit) {
        when (this) {
            is ViewGroup -> {
                for (childIndex in 0 until childCount) {
                    val child = getChildAt(childIndex)
                    block(child)
                    if (recursive) child.eachChild(block = block)
                }
            }
            else -> Unit
        }
    }

    private val location = IntArray(2)

    @JvmStatic
    fun getScreenY(view: View?): Float {
        return view?.let {
            view.getLocationOnScreen(location)
            // Subtracting translationY gives the screen Y the view would have without its
            // translation; a null view yields 0.
            location[1] - view.translationY
        } ?: 0f
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun getVisibleScreenRect(view: View): Rect {
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val newRect = RectRecycler.obtainFromBounds(x, y, x + view.width, y + view.height)
        // make sure to only use the visible bounds
        val visibleRect = RectRecycler.obtain()
        view.getWindowVisibleDisplayFrame(visibleRect)
        // The rect is clipped to the window's visible frame; if the two do not overlap, intersect
        // leaves newRect unchanged.
        newRect.intersect(visibleRect)
        RectRecycler.recycle(visibleRect)
        return newRect
    }

}
