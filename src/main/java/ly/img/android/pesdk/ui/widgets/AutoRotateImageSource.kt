// Stand-in for the photo editor SDK's auto-rotating image view (an icon that stays upright as the device turns): absent from the tree.
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.OrientationEventListener

/**
 * An [ImageSourceView] that turns its content by quarter turns against the device orientation
 * while attached, so an icon on a screen that keeps one orientation reads upright.
 */
open class AutoRotateImageSource @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ImageSourceView(context, attrs, defStyleAttr) {

    private val orientationListener = object : OrientationEventListener(context) {
        override fun onOrientationChanged(degrees: Int) {
            if (degrees == ORIENTATION_UNKNOWN) return
            // Snaps to the nearest quarter turn, e.g. 80 degrees counts as 90.
            val quarter = ((degrees + 45) / 90 % 4) * 90
            val target = -quarter.toFloat()
            if (rotation != target) {
                animate().rotation(target).start()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable()
        }
    }

    override fun onDetachedFromWindow() {
        orientationListener.disable()
        super.onDetachedFromWindow()
    }
}
