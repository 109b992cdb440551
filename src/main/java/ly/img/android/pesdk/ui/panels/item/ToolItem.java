/*
 * Tool list entry defined by an identifier, a label resource and an icon, drawn with the tool
 * layout through DefaultViewHolder. It reports itself as not visible. It adds no state of its own,
 * so parceling passes straight through to IdentifiedItem.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

public class ToolItem extends IdentifiedItem {
    public static final Parcelable.Creator<ToolItem> CREATOR = new Parcelable.Creator() {
        @Override
        public ToolItem createFromParcel(Parcel in) {
            return new ToolItem(in);
        }

        @Override
        public ToolItem[] newArray(int size) {
            return new ToolItem[size];
        }
    };

    public ToolItem(String identifier, int labelResId, ImageSource icon) {
        super(identifier, labelResId, icon);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_tool;
    }

    @Override
    public Class<? extends ItemViewHolder> getViewHolderClass() {
        return DefaultViewHolder.class;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected ToolItem(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isVisible() {
        // Returns false, unlike CropItem, FolderItem and ImageFilterItem, which return true.
        return false;
    }
}
