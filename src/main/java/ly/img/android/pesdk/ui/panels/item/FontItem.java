/*
 * Describes one font choice in a picker list, keyed by its identifier and drawn with
 * FontViewHolder and the small font layout. The checked state lives in the inherited enabled flag,
 * identity comes only from the class and the identifier, and the parcel holds only what the parent
 * class writes.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.viewholder.FontViewHolder;

/**
 * Class to represent a Font
 */
public class FontItem extends IdentifiedItem {

  public static final Creator<FontItem> CREATOR = new Creator() {
    public FontItem createFromParcel(Parcel in) {
      return new FontItem(in);
    }

    public FontItem[] newArray(int size) {
      return new FontItem[size];
    }
  };

  /**
   * @param id    Font ID
   * @param label Name to show in the font picker
   */
  public FontItem(String id, String label) {
    super(id, label);
  }

  @Override
  public Class<? extends ItemViewHolder> getViewHolderClass() {
    return FontViewHolder.class;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.imgly_list_item_font;
  }

  @Override
  public boolean isVisible() {
    return true;
  }

  /**
   * Checked and enabled are one value, so checking an item enables it and unchecking disables it.
   */
  @Override
  public boolean isChecked() {
    return enabled;
  }

  @Override
  public void setChecked(boolean checked) {
    this.enabled = checked;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass means a FontItem never equals a FontPreviewItem with the same identifier;
    // two items with null identifiers are equal and both hash to 0.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    FontItem fontItem = (FontItem) o;

    return identifier != null ? identifier.equals(fontItem.identifier) : fontItem.identifier == null;
  }

  @Override
  public int hashCode() {
    return identifier != null ? identifier.hashCode() : 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected FontItem(Parcel in) {
    super(in);
  }
}
