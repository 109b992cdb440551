package com.minonia.android.search.ui.dialog

import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

open class BaseDialogFragment: DialogFragment() {

    fun newAlertDialogBuilder(): AlertDialog.Builder {
        // activity!! throws if the fragment is not attached, so call this only while attached.
        return AlertDialog.Builder(activity!!)
    }

    /**
     * Called after the view is destroyed; override to clean up.
     */
    open fun onViewDestroyed() {
    }

    /**
     * Calls [onViewDestroyed] after the view is destroyed. Subclasses put their cleanup logic
     * into [onViewDestroyed].
     */
    @CallSuper
    override fun onDestroyView() {
        // super runs first, so onViewDestroyed runs after the view is already torn down.
        super.onDestroyView()
        onViewDestroyed()
    }

}
