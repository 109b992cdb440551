/*
 * Reuses a crop item but uses the mask layout and view holder instead. Everything else, parceling
 * included, comes from CropItem. Only a parcel constructor is declared, so instances are created
 * through CREATOR.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.viewholder.CropMaskViewHolder;

public class CropMaskItem extends CropItem {
    public static final Parcelable.Creator<CropMaskItem> CREATOR = new Parcelable.Creator() {
        @Override
        public CropMaskItem createFromParcel(Parcel in) {
            return new CropMaskItem(in);
        }

        @Override
        public CropMaskItem[] newArray(int size) {
            return new CropMaskItem[size];
        }
    };

    protected CropMaskItem(Parcel in) {
        super(in);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_crop_mask;
    }

    @Override
    public Class<? extends ItemViewHolder> getViewHolderClass() {
        return CropMaskViewHolder.class;
    }
}
