/*
 * Filter list entry with an identifier and a label, shown through the filter view holder.
 * indexOfKey chooses the layout from a flavor key. The folder-subitem key gets the folder subitem
 * layout, and every other key gets the layout getLayoutRes returns. Parceling adds nothing beyond
 * IdentifiedItem.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.viewholder.ImageFilterViewHolder;

public class ImageFilterItem extends IdentifiedItem {
    public static final Parcelable.Creator<ImageFilterItem> CREATOR = new Parcelable.Creator() {
        @Override
        public ImageFilterItem createFromParcel(Parcel in) {
            return new ImageFilterItem(in);
        }

        @Override
        public ImageFilterItem[] newArray(int size) {
            return new ImageFilterItem[size];
        }
    };

    public ImageFilterItem(String identifier, int labelResId) {
        super(identifier, labelResId);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_filter;
    }

    @Override
    public int indexOfKey(String key) {
        // key must not be null, since equals is called on it; "FLAVOR_OPTION_LIST_FOLDER_SUBITEM"
        // selects the subitem layout, while any other string, empty included, selects the regular
        // filter layout.
        return key.equals("FLAVOR_OPTION_LIST_FOLDER_SUBITEM") ? R.layout.imgly_list_item_filter_folder_subitem : R.layout.imgly_list_item_filter;
    }

    protected ImageFilterItem(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public Class<? extends ItemViewHolder> getViewHolderClass() {
        return ImageFilterViewHolder.class;
    }
}
