package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * Generic Option Item
 *
 * @see BaseOptionItem
 */
public class OptionItem extends BaseOptionItem {
    /**
     * Create new Option Item with icon and text
     * @param id of the option type
     * @param strRes of the string
     * @param iconSrc of the icon
     */
    public OptionItem(int id, int strRes, ImageSource iconSrc) {
        // The arguments are passed through unchecked. Unlike StickerOptionItem, any id is
        // accepted.
        super(id, strRes, iconSrc);
    }

    protected OptionItem(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // There are no fields of its own, so the parcel layout is the parent's.
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OptionItem> CREATOR = new Creator<OptionItem>() {
        public OptionItem createFromParcel(Parcel source) {
            return new OptionItem(source);
        }

        public OptionItem[] newArray(int size) {
            return new OptionItem[size];
        }
    };

    @Override
    public boolean isVisible() {
        // This is visible for every id.
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_option;
    }
}
