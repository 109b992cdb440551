/*
 * Font entry for the large preview list: it shares FontItem's equality, checked state and parcel
 * contents, but is drawn with FontPreviewViewHolder and the big font layout.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.viewholder.FontPreviewViewHolder;

/**
 * Class to represent a Font in big list
 */
public class FontPreviewItem extends FontItem {

  /**
   * Redeclared so unparceling yields a FontPreviewItem; the inherited CREATOR would build a plain
   * FontItem.
   */
  public static final Creator<FontPreviewItem> CREATOR = new Creator() {
    public FontPreviewItem createFromParcel(Parcel source) {
      return new FontPreviewItem(source);
    }

    public FontPreviewItem[] newArray(int size) {
      return new FontPreviewItem[size];
    }
  };

  /**
   * @param id    Font ID
   * @param label Name to show in the font picker
   */
  public FontPreviewItem(String id, String label) {
    super(id, label);
  }

  @Override
  public Class<? extends ItemViewHolder> getViewHolderClass() {
    return FontPreviewViewHolder.class;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.imgly_list_item_font_big;
  }

  @Override
  public boolean isVisible() {
    return true;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Adds nothing to the parent's data, so the protected constructor can read it back with
   * super(in) alone.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected FontPreviewItem(Parcel in) {
    super(in);
  }
}
