package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.AppContext;
import ly.img.android.pesdk.backend.model.config.ValueConfig;
import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.viewholder.ColorViewHolder;

/**
 * This is a List Item which represent a Color
 *
 * @see ly.img.android.pesdk.ui.viewholder.ColorViewHolder
 */
public class ColorItem extends BaseItem {
    /**
     * The color represented by this item
     */
    private ValueConfig color;

    /**
     * Constructor for this items
     *
     * @param stringRes   String resource id to display
     * @param color       the internal color
     */
    public ColorItem(int stringRes, ValueConfig color) {
        // No image source is set here. The thumbnail is generated from the color instead.
        super(AppContext.getContext().getString(stringRes), null);
        this.color = color;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_color;
    }

    @Override
    public Class<? extends ItemViewHolder> getViewHolderClass() {
        return ColorViewHolder.class;
    }

    @Override
    public Bitmap getThumbnail() {
        // The size has no effect, because getBitmap ignores it.
        return getBitmap(1);
    }

    /**
     * Comperes to items und tests them for equability.
     * It compeers the ColorValueConfig quals of both.
     *
     * @param obj the other item to compere.
     * @return ture if the colors equal
     * @see #getColor()
     */
    @Override
    public boolean equals(Object obj) {
        // Only the colors are compared; the names are ignored. Because instanceof is used, a
        // SmallColorItem can equal a ColorItem. color must be non-null.
        return obj instanceof ColorItem && color.equals(((ColorItem) obj).color);
    }

    @Override
    public int hashCode() {
        // The hash comes from the color, which matches equals.
        return color.hashCode();
    }

    @Override
    public boolean hasImageSource() {
        return false;
    }

    @Override
    public Bitmap getBitmap(int size) {
        int colorInt = color.getColor();
        // This builds a 1×1 ARGB bitmap. Width times height is 1, so only the first array entry is
        // read.
        return Bitmap.createBitmap(new int[]{colorInt, colorInt}, 1, 1, Bitmap.Config.ARGB_8888);
    }

    @Override
    public boolean isVisible() {
        return true;
    }


    /**
     * getter for the internal saved color
     *
     * @return the internal color
     */
    public ValueConfig getColor() {
        return color;
    }

    protected ColorItem(Parcel in) {
        super(in);
        // The color is read after the BaseItem fields, the same order writeToParcel uses.
        this.color = in.readParcelable(ValueConfig.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(getColor(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ColorItem> CREATOR = new Creator<ColorItem>() {
        @Override
        public ColorItem createFromParcel(Parcel source) {
            return new ColorItem(source);
        }

        @Override
        public ColorItem[] newArray(int size) {
            return new ColorItem[size];
        }
    };
}
