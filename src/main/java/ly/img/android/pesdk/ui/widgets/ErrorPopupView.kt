/*
 * An error overlay is inflated from a layout, added to a root container by show, and faded in over
 * 300 ms. A tap on either the agree button or the background reports true to the listener from
 * setResultListener and then detaches the overlay. parentView holds the container while the
 * overlay is shown; show does nothing while it is set, and removeFromParent clears it.
 */
package ly.img.android.pesdk.ui.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tracfone.simple.cloud.R

class ErrorPopupView : RelativeLayout {

    private var resultListener: ErrorResultListener? = null

    private var parentView: ViewGroup? = null

    /**
     * Both clickable views share this listener, so every result passed to onResult is true.
     */
    private val clickListener = OnClickListener {
        resultListener?.onResult(true)
        removeFromParent()
    }


    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        val view = View.inflate(context, R.layout.imgly_popup_error_dialog, this)
        view.findViewById<View>(R.id.agreeButton).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.notificationBackground).setOnClickListener(clickListener)
    }

    private fun removeFromParent() {
        parentView?.removeView(this)
        parentView = null
    }

    /**
     * The method returns this so the call can be chained with show, and a later call replaces the
     * earlier listener.
     */
    fun setResultListener(listener: (Boolean) -> Unit): ErrorPopupView {
        resultListener = object : ErrorResultListener {
            override fun onResult(result: Boolean) {
                listener(result)
            }
        }
        return this
    }

    interface ErrorResultListener {
        fun onResult(result: Boolean)
    }

    /**
     * rootView must be a ViewGroup, or the cast fails; the overlay gets its fixed id before it is
     * added and starts fully transparent.
     */
    fun show(rootView: View) {
        if (parentView == null) {
            val container = rootView as ViewGroup
            id = R.id.confirmDialogId
            container.addView(this)
            parentView = container
            alpha = 0f

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(this, "alpha", alpha, 1f))
            animatorSet.duration = 300
            animatorSet.start()
        }
    }


}
