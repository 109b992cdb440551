/*
 * Divider decoration for the print options list that gives the last adapter item empty offsets and
 * every other item DividerItemDecoration's usual ones.
 */
package app.selvetro.di.singletons

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class SkipLastItemDecoration(printOptionsFragment: PrintOptionsFragment, context: Context?, orientation: Int) : DividerItemDecoration(
    context,
    orientation) {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    val adapter = parent.adapter
    // With 5 items, only position 4 matches; itemCount is read on each call, so the check follows
    // changes to the adapter.
    if (adapter != null &&
        position == adapter.itemCount - 1) {
      // no divider after the last item
      outRect.setEmpty()
      return
    }

    super.getItemOffsets(outRect, view, parent, state)
  }
}
