/*
 * Base option for the text tool. An integer code picks a title through getTitleRes and an icon
 * through iconResFor, and both go to BaseOptionItem. Only codes 2, 6, 7, 8 and 9 have their own
 * icon here; the rest pass resource 0 to ImageSource.create. getBitmap simply returns
 * getThumbnail, and TextAlignItem and TextColorItem override it to draw their own images. The item
 * reports itself as hidden and as having an image source, while those two subclasses report no
 * image source.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;

public class TextOptionItem extends BaseOptionItem {
    public static final Parcelable.Creator<TextOptionItem> CREATOR = new Parcelable.Creator() {
        @Override
        public TextOptionItem createFromParcel(Parcel in) {
            return new TextOptionItem(in);
        }

        @Override
        public TextOptionItem[] newArray(int size) {
            return new TextOptionItem[size];
        }
    };

    public TextOptionItem(int option) {
        // getTitleRes runs before iconResFor, so an unknown code throws before any icon is
        // created.
        super(option, getTitleRes(option), ImageSource.create(iconResFor(option)));
    }

    /**
     * Mapping: 0 add, 1 edit, 2 font, 3 color, 4 background color, 5 alignment, 6 and 7 flips, 8
     * to front, 9 delete, 10 straighten, 11 undo, 12 redo. TextQuickOptionItem shares this table.
     */
    public static int getTitleRes(int option) {
        if (option == 0) {
            return R.string.pesdk_text_button_add;
        }
        if (option == 1) {
            return R.string.pesdk_text_button_edit;
        }
        if (option == 2) {
            return R.string.pesdk_text_button_font;
        }
        if (option == 3) {
            return R.string.pesdk_text_button_color;
        }
        if (option == 4) {
            return R.string.pesdk_text_button_backgroundColor;
        }
        if (option == 5) {
            return R.string.pesdk_text_button_alignment;
        }
        if (option == 6) {
            return R.string.pesdk_text_button_flipH;
        }
        if (option == 7) {
            return R.string.pesdk_text_button_flipV;
        }
        if (option == 8) {
            return R.string.pesdk_text_button_bringToFront;
        }
        if (option == 9) {
            return R.string.pesdk_text_button_delete;
        }
        if (option == 10) {
            return R.string.pesdk_text_button_straighten;
        }
        if (option == 11) {
            return R.string.pesdk_common_button_undo;
        }
        if (option == 12) {
            return R.string.pesdk_common_button_redo;
        }
        // Any code outside 0..12, such as 13 or -1, ends here with an unchecked RuntimeException
        // that has no message.
        throw new RuntimeException();
    }

    private static int iconResFor(int option) {
        int icon;
        // Code 2 is checked before the switch, but it gives the same kind of result as a case
        // inside it.
        if (option == 2) {
            icon = R.drawable.imgly_icon_font;
        } else {
            switch (option) {
                case 6:
                    icon = R.drawable.imgly_icon_option_flip_horizontal;
                    break;
                case 7:
                    icon = R.drawable.imgly_icon_option_flip_vertical;
                    break;
                case 8:
                    icon = R.drawable.imgly_icon_option_bring_to_front;
                    break;
                case 9:
                    icon = R.drawable.imgly_icon_delete;
                    break;
                default:
                    // Codes 0, 1, 3, 4, 5, 10, 11 and 12 land here and get icon 0.
                    icon = 0;
                    break;
            }
        }
        return icon;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_option;
    }

    /**
     * A subclass that makes getThumbnail call getBitmap must also override this method, or the
     * two calls recurse.
     */
    @Override
    public Bitmap getBitmap(int flavorFactor) {
        return getThumbnail();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected TextOptionItem(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isVisible() {
        // TextAlignItem and TextColorItem do not override this, so they inherit false.
        return false;
    }

    @Override
    public boolean hasImageSource() {
        return true;
    }
}
