// Stand-in for the photo editor SDK's icon item (the undo and redo buttons of a quick option list): absent from the tree.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/** An undo or redo button with an icon and no title; it starts enabled or not as given. */
public class IconItem extends BaseOptionItem {
    public static final Creator<IconItem> CREATOR = new Creator<IconItem>() {
        public IconItem createFromParcel(Parcel in) {
            return new IconItem(in);
        }

        public IconItem[] newArray(int size) {
            return new IconItem[size];
        }
    };

    public IconItem(int variant, int iconRes, boolean enabled) {
        super(variant, null, ImageSource.create(iconRes));
        this.enabled = enabled;
    }

    protected IconItem(Parcel in) {
        super(in);
        this.enabled = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_quick_option;
    }
}
