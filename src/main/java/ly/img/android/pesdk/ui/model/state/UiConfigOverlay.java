// Stand-in for the photo editor SDK's overlay UI config (the overlays shown): absent from the tree.
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.ui.panels.item.OverlayItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/** Holds the overlays; the list travels with the settings in their parcel. */
public class UiConfigOverlay extends ImglySettings {
    private DataSourceIdItemList<OverlayItem> overlayList = new DataSourceIdItemList<>();

    public UiConfigOverlay() {
        super();
    }

    @SuppressWarnings("unchecked")
    protected UiConfigOverlay(Parcel parcel) {
        super(parcel);
        DataSourceIdItemList<OverlayItem> stored = parcel.readParcelable(DataSourceIdItemList.class.getClassLoader());
        if (stored != null) {
            overlayList = stored;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(overlayList, flags);
    }

    /** The list itself: changes to it change the overlays. */
    public DataSourceIdItemList<OverlayItem> getOverlayList() {
        return overlayList;
    }

    /** Replaces the entries of the list with the given ones, in their order. */
    public void setOverlayList(List<? extends OverlayItem> items) {
        overlayList.set(items);
    }

    public static final Parcelable.Creator<UiConfigOverlay> CREATOR = new Parcelable.Creator<UiConfigOverlay>() {
        @Override
        public UiConfigOverlay createFromParcel(Parcel source) {
            return new UiConfigOverlay(source);
        }

        @Override
        public UiConfigOverlay[] newArray(int size) {
            return new UiConfigOverlay[size];
        }
    };
}
