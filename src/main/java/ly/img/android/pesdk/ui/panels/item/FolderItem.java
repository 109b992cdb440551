/*
 * Folder entry that groups child identified items in a DataSourceIdItemList and tracks whether it
 * is expanded. The children are set at construction. When parceled they are written after the
 * parent state and read back in the same order. containsItem matches them by identifier. The
 * expanded flag is not parceled, so a restored folder starts collapsed.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.tracfone.simple.cloud.R;

import java.util.List;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.viewholder.FolderViewHolder;

public class FolderItem<T extends IdentifiedItem> extends IdentifiedItem {
    public static final Parcelable.Creator<FolderItem> CREATOR = new Parcelable.Creator() {
        @Override
        public FolderItem createFromParcel(Parcel in) {
            return new FolderItem(in);
        }

        @Override
        public FolderItem[] newArray(int size) {
            return new FolderItem[size];
        }
    };
    private boolean expanded = false;
    private DataSourceIdItemList<T> items;

    public FolderItem(String identifier, int labelResId, ImageSource icon, List<T> items) {
        super(identifier, labelResId, icon);
        // Builds a DataSourceIdItemList from the given children.
        this.items = new DataSourceIdItemList(items);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_folder;
    }

    @Override
    public Class<? extends ItemViewHolder> getViewHolderClass() {
        return FolderViewHolder.class;
    }

    public DataSourceIdItemList<T> getItems() {
        return this.items;
    }

    public int getItemCount() {
        DataSourceIdItemList dataSourceIdItemList = this.items;
        // Returns 0 when items is null instead of throwing.
        return dataSourceIdItemList == null ? 0 : dataSourceIdItemList.size();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This must stay in the same position as the read in the parcel constructor, after the
        // parent state.
        dest.writeList(this.items);
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    protected FolderItem(Parcel in) {
        super(in);
        // The IdentifiedItem class loader is used to resolve the child item classes read from the
        // parcel.
        this.items = DataSourceIdItemList.createTypedDataSourceIdItemList(in, IdentifiedItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean containsItem(IdentifiedItem item) {
        // Matching is by identifier, not by object, so a different item with the same identifier
        // counts as contained; item must not be null because getIdentifier is called on it.
        return this.items.findById(item.getIdentifier()) != null;
    }

    @Override
    public boolean isVisible() {
        return true;
    }
}
