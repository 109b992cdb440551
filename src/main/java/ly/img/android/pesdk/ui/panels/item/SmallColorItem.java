package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.model.config.ValueConfig;
import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.viewholder.SmallColorViewHolder;

/**
 * Smaler version of the ColorItem for UI position which are a little bit to small for the bigger variant
 *
 * @see ColorItem
 */
public class SmallColorItem extends ColorItem {

    /**
     * create new SmallColorItem instance with name and color
     *
     * @param stringRes of the option
     * @param color     ValueConfig with the color
     * @see #getColor()
     */
    public SmallColorItem(int stringRes, ValueConfig color) {
        // The color and equality come from ColorItem. Equality uses instanceof ColorItem, so this
        // item equals a ColorItem with an equal color.
        super(stringRes, color);
    }

    @Override
    public int getLayoutRes() {
        // Only the layout and the view holder differ from ColorItem.
        return R.layout.imgly_design_color_item;
    }

    @Override
    public Class<? extends ItemViewHolder> getViewHolderClass() {
        return SmallColorViewHolder.class;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // There are no extra fields, so the parcel layout matches ColorItem's.
        super.writeToParcel(dest, flags);
    }

    protected SmallColorItem(Parcel in) {
        super(in);
    }

    public static final Creator<SmallColorItem> CREATOR = new Creator<SmallColorItem>() {
        @Override
        public SmallColorItem createFromParcel(Parcel source) {
            return new SmallColorItem(source);
        }

        @Override
        public SmallColorItem[] newArray(int size) {
            return new SmallColorItem[size];
        }
    };
}
