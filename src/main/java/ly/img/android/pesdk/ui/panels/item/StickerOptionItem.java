/*
 * Builds the sticker panel's option buttons from an integer option id: two static switch tables
 * map the id to a string resource and an icon resource, and the constructor passes both with the
 * id to BaseOptionItem. Only ids 1–7 and 10–14 can be constructed, because the icon table lacks 0,
 * 8 and 9 and both tables throw on unknown ids. Parceling adds no fields of its own, so
 * StickerColorItem chains onto the protected Parcel constructor and appends its data after this
 * class's data.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * Options of the Sticker Panel.
 */
public class StickerOptionItem extends BaseOptionItem {

    /**
     * Creates for this options an internal icon and string by the giving Type.
     *
     * @param id the option type of the item
     */
    public StickerOptionItem(int id) {
        // Arguments evaluate left to right. An id like 20 fails in getNameRes with the id in the
        // message. An id of 0, 8 or 9 passes getNameRes and then fails in getIconRes with "Option
        // not supported".
        super(id,
                getNameRes(id),
                ImageSource.create(getIconRes(id)));
    }

    /**
     * This select the Icon resource for the options.
     *
     * @param id of the option
     * @return the Resource icon
     */
    private static int getIconRes(int id) {
        // Ids 1 and 2 get the same icon here and the same name in getNameRes, so only the id tells
        // them apart.
        switch (id) {
            case 1:
            case 2:
                return R.drawable.imgly_icon_default_color_bg;

            case 3:
                return R.drawable.imgly_icon_option_flip_horizontal;
            case 4:
                return R.drawable.imgly_icon_option_flip_vertical;
            case 5:
                return R.drawable.imgly_icon_straighten;
            case 6:
                return R.drawable.imgly_icon_to_front;
            case 7:
                return R.drawable.imgly_icon_delete;
            case 10:
                return R.drawable.imgly_icon_option_sticker_contrast;
            case 11:
                return R.drawable.imgly_icon_option_sticker_saturation;
            case 12:
                return R.drawable.imgly_icon_option_sticker_brightness;
            case 13:
                return R.drawable.imgly_icon_option_opacity;
            case 14:
                return R.drawable.imgly_icon_replace;

            default:
                throw new RuntimeException("Option not supported");
        }
    }

    /**
     * This select the string resource for the options.
     *
     * @param id of the option
     * @return the Resource string id
     */
    private static int getNameRes(int id) {
        // Covers 0 through 14; any other value throws here, before the icon lookup runs.
        switch (id) {
            case 0:
                return R.string.pesdk_sticker_button_add;

            case 1:
            case 2:
                return R.string.pesdk_sticker_button_color;
            case 3:
                return R.string.pesdk_sticker_button_flipH;
            case 4:
                return R.string.pesdk_sticker_button_flipV;
            case 5:
                return R.string.pesdk_sticker_button_straighten;
            case 6:
                return R.string.pesdk_sticker_button_bringToFront;
            case 7:
                return R.string.pesdk_sticker_button_delete;
            case 8:
                return R.string.pesdk_common_button_redo;
            case 9:
                return R.string.pesdk_common_button_undo;
            case 10:
                return R.string.pesdk_sticker_button_contrast;
            case 11:
                return R.string.pesdk_sticker_button_saturation;
            case 12:
                return R.string.pesdk_sticker_button_brightness;
            case 13:
                return R.string.pesdk_sticker_button_opacity;
            case 14:
                return R.string.pesdk_sticker_button_replace;

            default:
                throw new RuntimeException("Option not supported id:" + id);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_option;
    }

    /**
     * Returns true only when variant is 10, 11, 12 or 13. Every other option, such as flip, delete
     * or replace, reports false.
     */
    @Override
    public boolean isVisible() {
        // brightness, contrast, saturation and opacity
        return variant == 12
                || variant == 10
                || variant == 11
                || variant == 13;
    }

    /**
     * Unlike BaseItem, which checks for a stored source, this always answers true.
     * StickerColorItem overrides it to false because it draws its own bitmap.
     */
    @Override
    public boolean hasImageSource() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Reads only what the super writeToParcel wrote, so the two must stay in step. Subclasses read
     * their extra fields after this call returns.
     */
    protected StickerOptionItem(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always builds a plain StickerOptionItem; StickerColorItem declares its own CREATOR for its
     * extra fields.
     */
    public static final Creator<StickerOptionItem> CREATOR = new Creator<StickerOptionItem>() {
        @Override
        public StickerOptionItem createFromParcel(Parcel source) {
            return new StickerOptionItem(source);
        }

        @Override
        public StickerOptionItem[] newArray(int size) {
            return new StickerOptionItem[size];
        }
    };
}
