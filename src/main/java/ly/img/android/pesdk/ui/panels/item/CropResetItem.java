/*
 * Crop list entry built with a fixed reset identifier, the reset label and the reset icon. It
 * reports itself as not visible, and its parceling adds nothing beyond CropItem's.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;

public class CropResetItem extends CropItem {
    public static final Parcelable.Creator<CropResetItem> CREATOR = new Parcelable.Creator() {
        @Override
        public CropResetItem createFromParcel(Parcel in) {
            return new CropResetItem(in);
        }

        @Override
        public CropResetItem[] newArray(int size) {
            return new CropResetItem[size];
        }
    };

    public CropResetItem() {
        super("imgly_crop_reset", R.string.pesdk_transform_button_resetCrop, ImageSource.create(R.drawable.imgly_icon_reset));
    }

    @Override
    public boolean isVisible() {
        // Returns false where CropItem returns true.
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected CropResetItem(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
