/*
 * Runs the given lambda on each click of the view it is attached to.
 */
package com.minonia.android.search.ui.activities

import android.view.View

internal class TitleClickListener(private val action: () -> Unit): View.OnClickListener {
    override fun onClick(view: View) {
        action.invoke()
    }

}
