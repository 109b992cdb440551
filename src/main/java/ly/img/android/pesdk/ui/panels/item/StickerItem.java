package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;

/**
 * This class represent a Sticker to use in a GridList
 */
public class StickerItem extends IdentifiedItem {

  public static final Creator<StickerItem> CREATOR = new Creator<StickerItem>() {
    public StickerItem createFromParcel(Parcel source) {
      return new StickerItem(source);
    }

    public StickerItem[] newArray(int size) {
      return new StickerItem[size];
    }
  };

  /**
   * @param identifier of this sticker
   * @param labelResId StringRes of the label
   * @param imageId to show inside the grid
   */
  public StickerItem(String identifier, int labelResId, ImageSource imageId) {
    // Takes the label as a string resource; the constructor below takes it as text.
    super(identifier, labelResId, imageId);
  }

  /**
   * @param identifier of this sticker
   * @param label of the sticker
   * @param imageSource to show inside the grid
   */
  public StickerItem(String identifier, String label, ImageSource imageSource) {
    super(identifier, label, imageSource);
  }

  /**
   * Always hidden.
   */
  @Override
  public boolean isVisible() {
    return false;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.imgly_list_item_sticker;
  }

  /**
   * Adds no fields, so the parcel layout is IdentifiedItem's.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected StickerItem(Parcel in) {
    super(in);
  }

  /**
   * Returns a sticker item from a ImageStickerAsset
   *
   * @param asset to convert in a new StickerItem
   * @return the new sticker item
   */
  public static StickerItem fromStickerAsset(ImageStickerAsset asset) {
    // Uses the asset's versioned id as identifier and an empty label, so the item carries no label
    // text.
    return new StickerItem(asset.getVersionedId(), "", asset.getSource());
  }
}
