// Stand-in for the photo editor SDK's filter UI config (the filter entries and folders): absent from the tree.
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.ui.panels.item.IdentifiedItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/** Holds the filter entries and folders; the list travels with the settings in their parcel. */
public class UiConfigFilter extends ImglySettings {
    private DataSourceIdItemList<IdentifiedItem> filterList = new DataSourceIdItemList<>();

    public UiConfigFilter() {
        super();
    }

    @SuppressWarnings("unchecked")
    protected UiConfigFilter(Parcel parcel) {
        super(parcel);
        DataSourceIdItemList<IdentifiedItem> stored = parcel.readParcelable(DataSourceIdItemList.class.getClassLoader());
        if (stored != null) {
            filterList = stored;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(filterList, flags);
    }

    /** The list itself: changes to it change the filter entries and folders. */
    public DataSourceIdItemList<IdentifiedItem> getFilterList() {
        return filterList;
    }

    /** Replaces the entries of the list with the given ones, in their order. */
    public void setFilterList(List<? extends IdentifiedItem> items) {
        filterList.set(items);
    }

    public static final Parcelable.Creator<UiConfigFilter> CREATOR = new Parcelable.Creator<UiConfigFilter>() {
        @Override
        public UiConfigFilter createFromParcel(Parcel source) {
            return new UiConfigFilter(source);
        }

        @Override
        public UiConfigFilter[] newArray(int size) {
            return new UiConfigFilter[size];
        }
    };
}
