package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * A option tool item with a int result
 */
public class IntOptionItem extends BaseOptionItem {

  public static final Creator<IntOptionItem> CREATOR = new Creator<IntOptionItem>() {
    public IntOptionItem createFromParcel(Parcel in) {
      return new IntOptionItem(in);
    }

    public IntOptionItem[] newArray(int size) {
      return new IntOptionItem[size];
    }
  };

  /**
   * Set the int value as variant
   *
   * @param variant    int value of this option
   * @param labelResId string res for the label
   * @param imageId    image of the item
   */
  public IntOptionItem(int variant, int labelResId, ImageSource imageId) {
    super(variant, labelResId, imageId);
  }

  /**
   * Always true, whatever image was passed to the constructor.
   */
  @Override
  public boolean hasImageSource() {
    return true;
  }

  /**
   * Only variants 4 and 3 are shown; every other variant is hidden.
   */
  @Override
  public boolean isVisible() {
    return variant == 4 || variant == 3;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.imgly_list_item_option;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The variant itself is written by BaseOptionItem; nothing is added here.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected IntOptionItem(Parcel in) {
    super(in);
  }
}
