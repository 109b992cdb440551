/*
 * A full-screen confirmation overlay is inflated from a layout, added to a given root container
 * with a 300 ms fade-in, and removed once the user answers. The agree button reports true, while
 * the disagree button or a tap on the background reports false, to the listener set through
 * setResultListener. Every answer then calls dismiss. parentView records the container the overlay
 * was added to, which keeps show from adding it twice and lets dismiss detach it.
 */
package ly.img.android.pesdk.ui.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tracfone.simple.cloud.R

open class ConfirmPopupView(
        context: Context
) : RelativeLayout(context) {

    private var resultListener: ConfirmResultListener? = null

    private var parentView: ViewGroup? = null

    /**
     * This listener is also attached to the background, so a tap outside the buttons counts as a
     * decline.
     */
    val disagreeClickListener = OnClickListener {
        resultListener?.onResult(false)
        dismiss()
    }
    private val agreeClickListener = OnClickListener {
        resultListener?.onResult(true)
        dismiss()
    }

    init {
        val view = View.inflate(context, R.layout.imgly_popup_confirm_dialog, this)
        view.findViewById<View>(R.id.agreeButton).setOnClickListener(agreeClickListener)
        view.findViewById<View>(R.id.disagreeButton).setOnClickListener(disagreeClickListener)
        view.findViewById<View>(R.id.notificationBackground).setOnClickListener(disagreeClickListener)
    }

    /**
     * Nothing happens when the overlay is not shown, and clearing parentView lets a later show add
     * it again.
     */
    open fun dismiss() {
        parentView?.let {
            it.removeView(this)
            parentView = null
        }
    }

    fun setResultListener(listener: (Boolean) -> Unit): ConfirmPopupView {
        resultListener = object : ConfirmResultListener {
            override fun onResult(result: Boolean) {
                listener(result)
            }
        }
        return this
    }

    interface ConfirmResultListener {
        fun onResult(result: Boolean)
    }

    /**
     * rootView must be a ViewGroup, or the cast throws ClassCastException; a call while the
     * overlay is already shown is ignored.
     */
    open fun show(rootView: View) {
        if (parentView == null) {
            val container = rootView as ViewGroup
            id = R.id.confirmCancelDialogId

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
