/*
 * List entry for the sticker upload action, drawn with DefaultViewHolder and the sticker upload
 * layout, and reporting itself as not visible. With no public constructor, instances here come
 * only from a Parcel through CREATOR.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

public class StickerUploadItem extends IdentifiedItem {

  public static final Creator<StickerUploadItem> CREATOR = new Creator<StickerUploadItem>() {
    public StickerUploadItem createFromParcel(Parcel source) {
      return new StickerUploadItem(source);
    }

    public StickerUploadItem[] newArray(int size) {
      return new StickerUploadItem[size];
    }
  };

  /**
   * Reads exactly what the parent writes, which keeps it in step with writeToParcel below.
   */
  protected StickerUploadItem(Parcel in) {
    super(in);
  }

  @Override
  public Class<? extends ItemViewHolder> getViewHolderClass() {
    return DefaultViewHolder.class;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.imgly_list_item_sticker_upload;
  }

  @Override
  public boolean isVisible() {
    return false;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }
}
