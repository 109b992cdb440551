/*
 * A text view for navigation drawer entries that carries a mutable badge count, starting at 0.
 * Nothing in this class draws or reads that count.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class NavigationDrawerTextView : AppCompatTextView {
    var badgeCount = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
