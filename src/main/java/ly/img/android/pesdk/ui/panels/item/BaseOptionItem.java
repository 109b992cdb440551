package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.AppContext;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

/**
 * This item represent a option that will applied after a click on it
 */
public class BaseOptionItem extends BaseItem {

  public static final Creator<BaseOptionItem> CREATOR = new Creator<BaseOptionItem>() {
    public BaseOptionItem createFromParcel(Parcel in) {
      return new BaseOptionItem(in);
    }

    public BaseOptionItem[] newArray(int size) {
      return new BaseOptionItem[size];
    }
  };
  /**
   * Option value returned by getVariant; parceled after the parent's fields.
   */
  protected int variant;

  /**
   * Set the int value as variant
   *
   * @param variant int value of this option
   */
  public BaseOptionItem(int variant) {
    super();
    this.variant = variant;
  }

  /**
   * Set the int value as variant
   *
   * @param variant    int value of this option
   * @param title      of the item
   * @param imageIn    source of the item
   */
  public BaseOptionItem(int variant, String title, ImageSource imageIn) {
    super(title, imageIn);
    this.variant = variant;
  }

  /**
   * Set the int value as variant
   *
   * @param variant    int value of this option
   * @param labelResId string res for the label
   */
  public BaseOptionItem(int variant, int labelResId) {
    // The label is resolved once, at construction, through the application context; no image is
    // set.
    super(AppContext.getAppContext().getString(labelResId), null);
    this.variant = variant;
  }

  /**
   * Set the int value as variant
   *
   * @param variant    int value of this option
   * @param labelResId string res for the label
   * @param imageResId image of the item
   */
  public BaseOptionItem(int variant, int labelResId, ImageSource imageResId) {
    super(AppContext.getAppContext().getString(labelResId), imageResId);
    this.variant = variant;
  }

  @Override
  public boolean isVisible() {
    return true;
  }

  @Override
  public Class<? extends ItemViewHolder> getViewHolderClass() {
    return DefaultViewHolder.class;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.imgly_list_item_option;
  }

  public int getVariant() {
    return variant;
  }

  /**
   * Identity only: two items with the same variant and label are never equal. hashCode stays
   * Object's, which agrees with this.
   */
  @Override
  public boolean equals(Object o) {
    return o == this;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Order matters: parent fields first, then variant. The parcel constructor reads in the same
   * order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(this.variant);
  }

  protected BaseOptionItem(Parcel in) {
    super(in);
    this.variant = in.readInt();
  }
}
