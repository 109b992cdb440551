/*
 * Quick-access text option that takes its title from TextOptionItem.getTitleRes and its icon from
 * a chain of conditionals on the option code. It is shown with the quick option layout. Parceling
 * adds nothing beyond BaseOptionItem.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;

public class TextQuickOptionItem extends BaseOptionItem {
    public static final Parcelable.Creator<TextQuickOptionItem> CREATOR = new Parcelable.Creator() {
        @Override
        public TextQuickOptionItem createFromParcel(Parcel in) {
            return new TextQuickOptionItem(in);
        }

        @Override
        public TextQuickOptionItem[] newArray(int size) {
            return new TextQuickOptionItem[size];
        }
    };

    /**
     * Icon mapping: 0 add, 1 edit, 6 horizontal flip, 7 vertical flip, 9 delete, 10 straighten;
     * codes such as 8 or 11 take the fallback. Because the title argument is evaluated first, a
     * code outside 0..12 throws from getTitleRes before any icon is chosen.
     */
    public TextQuickOptionItem(int option) {
        // Any option without its own icon falls back to the "to front" icon.
        super(option, TextOptionItem.getTitleRes(option), ImageSource.create(option != 0
                ? option != 1
                ? option != 6
                ? option != 7
                ? option != 9 ? option != 10 ? R.drawable.imgly_icon_to_front : R.drawable.imgly_icon_straighten
                : R.drawable.imgly_icon_delete : R.drawable.imgly_icon_vertical_flip
                : R.drawable.imgly_icon_horizontal_flip : R.drawable.imgly_icon_edit : R.drawable.imgly_icon_add));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_quick_option;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected TextQuickOptionItem(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
