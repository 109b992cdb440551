/*
 * Represents an overlay preset in a grid, built from an identifier, a label string resource and a
 * preview image, and drawn with OverlayViewHolder. Its layout depends on both the identifier and a
 * static flag of that view holder.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.viewholder.OverlayViewHolder;

/**
 * Class to represent a Overlay preset
 */
public class OverlayItem extends IdentifiedItem {

  public static final Creator<OverlayItem> CREATOR = new Creator<OverlayItem>() {
    public OverlayItem createFromParcel(Parcel source) {
      return new OverlayItem(source);
    }

    public OverlayItem[] newArray(int size) {
      return new OverlayItem[size];
    }
  };

  /**
   * @param id         Overlay identifier
   * @param labelResId StringRes of the label
   * @param imageId    to show inside the grid
   */
  public OverlayItem(String id, int labelResId, ImageSource imageId) {
    super(id, labelResId, imageId);
  }

  @Override
  public boolean isVisible() {
    return true;
  }

  @Override
  public Class<? extends ItemViewHolder> getViewHolderClass() {
    return OverlayViewHolder.class;
  }

  @Override
  public int getLayoutRes() {
    // The identifier is the receiver of equals here, so it must not be null. The thumbnail layout
    // is used only when the id is imgly_overlay_none and SHOW_PREVIEW_IMAGE_ON_NONE_OVERLAY_ITEM
    // is true; every other case gets the plain overlay layout.
    return identifier.equals("imgly_overlay_none") && OverlayViewHolder.SHOW_PREVIEW_IMAGE_ON_NONE_OVERLAY_ITEM
        ? R.layout.imgly_list_item_overlay_thumbnail : R.layout.imgly_list_item_overlay;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected OverlayItem(Parcel in) {
    super(in);
  }
}
