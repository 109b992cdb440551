/*
 * Defines an identified list entry for a crop aspect option, shown with the crop layout and view
 * holder. resolveLabel fills in a missing name from the matching aspect asset and stores it with
 * setName. After that the label is not built again, and later calls return the stored name. A
 * private no-argument constructor creates the free-crop entry with a fixed identifier and label.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.tracfone.simple.cloud.R;

import ly.img.android.data.collection.AssetCollection;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.viewholder.CropViewHolder;

public class CropItem extends IdentifiedItem {
    public static final Parcelable.Creator<CropItem> CREATOR = new Parcelable.Creator() {
        @Override
        public CropItem createFromParcel(Parcel in) {
            return new CropItem(in);
        }

        @Override
        public CropItem[] newArray(int size) {
            return new CropItem[size];
        }
    };

    /**
     * Being private, this free-crop constructor can only be called from inside this class.
     */
    private CropItem() {
        super("imgly_crop_free", R.string.pesdk_transform_button_freeCrop);
    }

    public CropItem(String identifier) {
        super(identifier);
    }

    public CropItem(String identifier, int labelResId) {
        super(identifier, labelResId);
    }

    public CropItem(String identifier, int labelResId, ImageSource icon) {
        super(identifier, labelResId, icon);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_crop;
    }

    protected CropItem(Parcel in) {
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

    // Builds a "width : height" label from the aspect asset when no name is set yet.
    public String resolveLabel(AssetCollection<CropAspectAsset> assets) {
        CropAspectAsset element;
        // If a name is already set, or getConfig finds no asset, the name is left alone and may
        // still be null. Otherwise an asset of width 16 and height 9 yields "16 : 9".
        if (getName() == null && (element = getConfig(assets)) != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(element.getWidth());
            stringBuilder.append(" : ");
            stringBuilder.append(element.getHeight());
            setName(stringBuilder.toString());
        }
        return super.getName();
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public Class<? extends ItemViewHolder> getViewHolderClass() {
        return CropViewHolder.class;
    }
}
