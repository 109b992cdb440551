/*
 * Abstract frame layout created with an activity; subclasses supply the view group holding
 * content.
 */
package app.contentview

import android.app.Activity
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class ContentFrame(activity: Activity, attrs: AttributeSet?) : FrameLayout (activity, attrs) {
    abstract fun getContentGroup(): ViewGroup
}
