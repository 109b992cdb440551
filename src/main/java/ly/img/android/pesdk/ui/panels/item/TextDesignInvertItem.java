package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * Duale icon option item.
 * Displays one of two icons depending on the inverted state.
 *
 * @see BaseOptionItem
 */
public class TextDesignInvertItem extends QuickOptionItem {

    /**
     * The icon to display if this option is enabled
     */
    private ImageSource onImage = ImageSource.create(R.drawable.imgly_icon_option_text_design_inverted_enabled);

    /**
     * The icon to display if this option is disabled
     */
    private ImageSource offImage = ImageSource.create(R.drawable.imgly_icon_option_text_design_inverted_disabled);

    /**
     * check state of this Item for giving the displayed icon
     *
     * @see #getBitmap(int)
     */
    private boolean inverted = false;

    /**
     * Public constructor.
     *
     * @param id the var type of this option
     */
    public TextDesignInvertItem(int id) {
        // QuickOptionItem sets the name and a default icon for the id, but this class draws its
        // own icons instead.
        super(id);
    }

    @Override
    public Bitmap getThumbnail() {
        // The size argument is ignored by getBitmap.
        return getBitmap(0);
    }

    @Override
    public Bitmap getBitmap(int size) {
        ImageSource toDisplay;
        if (inverted) {
            toDisplay = onImage;
        } else {
            toDisplay = offImage;
        }

        // The bitmap is returned at its natural size, whatever size was requested.
        return toDisplay.getBitmap();
    }

    @Override
    public boolean hasImageSource() {
        // This reports false because the icon comes from onImage/offImage rather than BaseItem's
        // image source.
        return false;
    }

    /**
     * Sets the state that selects the displayed icon.
     *
     * @param enabled true to display the enabled icon
     */
    public void setInverted(boolean enabled) {
        // This only chooses the icon that getBitmap draws next.
        this.inverted = enabled;
    }

    protected TextDesignInvertItem(Parcel in) {
        // inverted is not parceled, so a restored item starts with inverted false. The field
        // initializers recreate both icons after super(in).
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

    public static final Creator<TextDesignInvertItem> CREATOR = new Creator<TextDesignInvertItem>() {
        public TextDesignInvertItem createFromParcel(Parcel source) {
            return new TextDesignInvertItem(source);
        }

        public TextDesignInvertItem[] newArray(int size) {
            return new TextDesignInvertItem[size];
        }
    };
}
