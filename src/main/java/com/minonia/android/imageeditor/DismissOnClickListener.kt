/*
 * A dialog click listener singleton that dismisses whichever dialog reported the click.
 */
package com.minonia.android.imageeditor

import android.content.DialogInterface

object DismissOnClickListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    dialog?.dismiss()
  }
}
