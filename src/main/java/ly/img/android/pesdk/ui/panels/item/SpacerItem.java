// Stand-in for the photo editor SDK's spacer item (an empty gap between the options of an option list): absent from the tree.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

/** A gap in an option list; the variant tells gaps apart, it has no title or icon. */
public class SpacerItem extends BaseOptionItem {
    public static final Creator<SpacerItem> CREATOR = new Creator<SpacerItem>() {
        public SpacerItem createFromParcel(Parcel in) {
            return new SpacerItem(in);
        }

        public SpacerItem[] newArray(int size) {
            return new SpacerItem[size];
        }
    };

    public SpacerItem(int variant) {
        super(variant);
    }

    protected SpacerItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_spacer;
    }

    /** A gap cannot be selected. */
    @Override
    public boolean isChecked() {
        return false;
    }
}
