package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.utils.DualImageSource;

/**
 * Sticker option item whose icon is drawn from a double image source in the selected color.
 */
public class StickerColorItem extends StickerOptionItem {

    /**
     * index of color this bitmap containes.
     *
     * @see #getBitmap(int)
     */
    private int colorIndex;
    /**
     * The double colored ImageSource to blend over.
     *
     * @see #getBitmap(int)
     */
    private DualImageSource colors;

    /**
     * Public constructor.
     *
     * @param id    the constand id of this option
     * @param color the color index
     */
    public StickerColorItem(int id, int color) {
        super(id);
        this.colorIndex = color;
        // Both layers come from fixed drawables. colorIndex selects which composed bitmap is
        // returned.
        colors = new DualImageSource(ImageSource.create(R.drawable.imgly_icon_option_sticker_color_bg), ImageSource.create(R.drawable.imgly_icon_option_sticker_color_fill));
    }

    @Override
    public Bitmap getThumbnail() {
        // The size argument has no effect, because getBitmap ignores it.
        return getBitmap(1);
    }

    @Override
    public Bitmap getBitmap(int size) {
        // The requested size is ignored. The bitmap depends only on colorIndex.
        return colors.getBitmap(colorIndex);
    }

    @Override
    public boolean hasImageSource() {
        // This reports false even though colors is always set, because the icon comes from colors
        // rather than BaseItem's image source.
        return false;
    }

    /**
     * Internal setter for the color index.
     *
     * @param color the new cololr index to set.
     */
    public void setColorIndex(int color) {
        this.colorIndex = color;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // colors is written before colorIndex, and the Parcel constructor reads them in the same
        // order.
        dest.writeParcelable(this.colors, flags);
        dest.writeInt(this.colorIndex);
    }

    protected StickerColorItem(Parcel in) {
        super(in);
        this.colors = in.readParcelable(DualImageSource.class.getClassLoader());
        this.colorIndex = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StickerColorItem> CREATOR = new Creator<StickerColorItem>() {
        @Override
        public StickerColorItem createFromParcel(Parcel source) {
            return new StickerColorItem(source);
        }

        @Override
        public StickerColorItem[] newArray(int size) {
            return new StickerColorItem[size];
        }
    };
}
