package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ly.img.android.pesdk.ui.recycler.SelectableItem;
import ly.img.android.pesdk.ui.recycler.ViewHolders;

/**
 * A row of list items (tools, options) that scrolls sideways.
 */
public class HorizontalListView extends RecyclerView {

  private ViewHolders listAdapter;

  public HorizontalListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
  }

  public void setListAdapter(ViewHolders adapter) {
    this.listAdapter = adapter;
    setAdapter(adapter);
  }

  /** Shows the item at the position at once; a negative position changes nothing. */
  public void jumpToPosition(int position) {
    if (position >= 0) {
      scrollToPosition(position);
    }
  }

  public void scrollToPosition(int position, boolean smooth) {
    if (position < 0) {
      return;
    }
    if (smooth) {
      smoothScrollToPosition(position);
    } else {
      scrollToPosition(position);
    }
  }

  public void scrollToItem(SelectableItem item) {
    if (listAdapter != null) {
      scrollToPosition(listAdapter.getPosition(item), true);
    }
  }

  /** Selects the item in the list and scrolls to it. */
  public void setSelectedItem(SelectableItem item) {
    if (listAdapter != null) {
      listAdapter.setSelection(item);
      scrollToItem(item);
    }
  }
}
