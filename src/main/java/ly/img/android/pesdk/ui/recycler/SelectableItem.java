/*
 * Contract for parcelable list items that track checked and visible state, name their view holder
 * class and bind to a view.
 */
package ly.img.android.pesdk.ui.recycler;

import android.os.Parcelable;
import android.view.View;

public interface SelectableItem extends Parcelable {

  boolean isChecked();

  void setChecked(boolean checked);

  int indexOfKey(String key);

  boolean isVisible();

  Class<? extends ViewHolders.ItemViewHolder> getViewHolderClass();

  void attachView(View view);
}
