/*
 * Maps an integer focus mode to a title string, an icon and a FocusSettings.MODE value: 0 none, 1
 * radial, 2 mirrored, 3 linear, 4 gaussian. The constructor passes the mode to BaseOptionItem as
 * its first argument. getMode converts the inherited variant field using the same numbering, so
 * all three mappings must stay in step. Any other value throws RuntimeException.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.FocusSettings;

public class FocusItem extends BaseOptionItem {
    public static final Parcelable.Creator<FocusItem> CREATOR = new Parcelable.Creator() {
        @Override
        public FocusItem createFromParcel(Parcel in) {
            return new FocusItem(in);
        }

        @Override
        public FocusItem[] newArray(int size) {
            return new FocusItem[size];
        }
    };

    public FocusItem(int mode) {
        // Arguments are evaluated left to right, so an unsupported mode throws from titleResFor
        // before iconResFor or ImageSource.create is reached.
        super(mode, titleResFor(mode), ImageSource.create(iconResFor(mode)));
    }

    private static int titleResFor(int mode) {
        if (mode == 0) {
            return R.string.pesdk_focus_title_disabled;
        }
        if (mode == 1) {
            return R.string.pesdk_focus_button_radial;
        }
        if (mode == 2) {
            return R.string.pesdk_focus_button_mirrored;
        }
        if (mode == 3) {
            return R.string.pesdk_focus_button_linear;
        }
        // A mode such as 5 or -1 gets past every earlier check and reaches this throw.
        if (mode != 4) {
            throw new RuntimeException("Unsupported focus mode.");
        } else {
            return R.string.pesdk_focus_button_gaussian;
        }
    }

    private static int iconResFor(int mode) {
        if (mode == 0) {
            return R.drawable.imgly_icon_option_focus_none;
        }
        if (mode == 1) {
            return R.drawable.imgly_icon_option_focus_radial;
        }
        if (mode == 2) {
            return R.drawable.imgly_icon_option_focus_mirrored;
        }
        if (mode == 3) {
            return R.drawable.imgly_icon_option_focus_linear;
        }
        if (mode != 4) {
            throw new RuntimeException("Unsupported focus mode.");
        } else {
            return R.drawable.imgly_icon_option_focus_gaussian;
        }
    }

    public FocusSettings.MODE getMode() {
        // variant is inherited from BaseOptionItem, and the constructor hands mode to it as its
        // first argument.
        int i = this.variant;
        if (i == 0) {
            return FocusSettings.MODE.NO_FOCUS;
        }
        if (i == 1) {
            return FocusSettings.MODE.RADIAL;
        }
        if (i == 2) {
            return FocusSettings.MODE.MIRRORED;
        }
        if (i == 3) {
            return FocusSettings.MODE.LINEAR;
        }
        if (i == 4) {
            return FocusSettings.MODE.GAUSSIAN;
        }
        // A variant outside 0..4 throws here instead of returning null.
        throw new RuntimeException("Unsupported focus mode.");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * There are no fields of its own, so restoring the mode is left entirely to BaseOptionItem.
     */
    protected FocusItem(Parcel in) {
        super(in);
    }

    @Override
    public boolean hasImageSource() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_option;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
