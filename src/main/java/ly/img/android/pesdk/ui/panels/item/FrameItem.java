/*
 * Represents a frame choice in a grid, built from an id, a label string resource and a preview
 * image, and drawn with FrameViewHolder. The layout is picked from the identifier, so the "no
 * frame" entry can look different from real frames.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.viewholder.FrameViewHolder;

/**
 * Class to represent a Frame
 */
public class FrameItem extends IdentifiedItem {

  public static final Creator<FrameItem> CREATOR = new Creator<FrameItem>() {
    public FrameItem createFromParcel(Parcel source) {
      return new FrameItem(source);
    }

    public FrameItem[] newArray(int size) {
      return new FrameItem[size];
    }
  };

  /**
   * @param id         Frame ID
   * @param labelResId StringRes of the label
   * @param imageId    to show inside the grid
   */
  public FrameItem(String id, int labelResId, ImageSource imageId) {
    super(id, labelResId, imageId);
  }

  @Override
  public boolean isVisible() {
    return true;
  }

  @Override
  public Class<? extends ItemViewHolder> getViewHolderClass() {
    return FrameViewHolder.class;
  }

  @Override
  public int getLayoutRes() {
    // The literal is the receiver of equals, so a null identifier picks the regular frame layout
    // instead of failing; only the exact id imgly_frame_none gets the none-frame layout.
    return "imgly_frame_none".equals(identifier) ? R.layout.imgly_list_item_none_frame : R.layout.imgly_list_item_frame;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected FrameItem(Parcel in) {
    super(in);
  }
}
