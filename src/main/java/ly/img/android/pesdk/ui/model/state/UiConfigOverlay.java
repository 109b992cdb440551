// Stand-in for the photo editor SDK's overlay UI config (the overlays shown): absent from the tree.
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.backend.model.constant.BlendMode;

import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.ui.panels.item.BlendModeItem;
import ly.img.android.pesdk.ui.panels.item.OverlayItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/** Holds the overlays; the list travels with the settings in their parcel. */
public class UiConfigOverlay extends ImglySettings {
    private DataSourceIdItemList<OverlayItem> overlayList = new DataSourceIdItemList<>();
    /** The blend modes an overlay can be drawn with, one item each. */
    private final ArrayList<BlendModeItem> blendModeList = new ArrayList<>();

    {
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeNormal, BlendMode.NORMAL));
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeDarken, BlendMode.DARKEN));
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeScreen, BlendMode.SCREEN));
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeOverlay, BlendMode.OVERLAY));
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeLighten, BlendMode.LIGHTEN));
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeMultiply, BlendMode.MULTIPLY));
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeColorBurn, BlendMode.COLOR_BURN));
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeSoftLight, BlendMode.SOFT_LIGHT));
        blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeHardLight, BlendMode.HARD_LIGHT));
    }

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

    public ArrayList<BlendModeItem> getBlendModeList() {
        return blendModeList;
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
