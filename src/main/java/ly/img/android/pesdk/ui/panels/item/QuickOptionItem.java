package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * Quick options of the text design panel.
 */
public class QuickOptionItem extends BaseOptionItem {

    /**
     * Public Contructior.
     *
     * @param var The Option type
     */
    public QuickOptionItem(int var) {
        // getDisplayName runs first and throws for any id outside 0–5, so only those ids construct
        // successfully.
        super(var,
                getDisplayName(var),
                ImageSource.create(getIcon(var)));
    }

    /**
     * This select the string resource for the options.
     *
     * @param id of the option
     * @return the Resource string id
     */
    private static int getDisplayName(int id) {
        switch (id) {
            case 0:
                return R.string.pesdk_textDesign_button_invert;
            case 1:
                return R.string.pesdk_textDesign_button_bringToFront;
            case 2:
                return R.string.pesdk_textDesign_button_delete;
            case 3:
                // Undo and redo here are 3 and 4. StickerOptionItem uses 9 and 8 for them.
                return R.string.pesdk_common_button_undo;
            case 4:
                return R.string.pesdk_common_button_redo;

            case 5:
                return R.string.pesdk_textDesign_button_add;
            default:
                // Unknown ids throw without a message.
                throw new RuntimeException();
        }
    }

    /**
     * This select the Icon resource for the options.
     *
     * @param id of the option
     * @return the Resource icon
     */
    private static int getIcon(int id) {
        switch (id) {
            case 0:
                return R.drawable.imgly_icon_option_text_design_inverted_disabled;
            case 1:
                return R.drawable.imgly_icon_to_front;
            case 2:
                return R.drawable.imgly_icon_delete;
            case 5:
                return R.drawable.imgly_icon_add;
            default:
                // Ids 3 and 4, and any other id not listed, fall back to the to-front icon.
                return R.drawable.imgly_icon_to_front;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_quick_option;
    }

    protected QuickOptionItem(Parcel in) {
        // There are no fields of its own, so the parcel layout is the parent's.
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

    public static final Creator<QuickOptionItem> CREATOR = new Creator<QuickOptionItem>() {
        public QuickOptionItem createFromParcel(Parcel source) {
            return new QuickOptionItem(source);
        }

        public QuickOptionItem[] newArray(int size) {
            return new QuickOptionItem[size];
        }
    };
}
