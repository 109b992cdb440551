package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.model.constant.BlendMode;
import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.viewholder.BlendModeViewHolder;

/**
 * List Item which represent a BlendMode
 *
 * @see ly.img.android.pesdk.backend.model.constant.BlendMode
 * @see ly.img.android.pesdk.ui.viewholder.BlendModeViewHolder
 */
public class BlendModeItem extends IdentifiedItem {
    /**
     * Internal stored BlendMode of this element
     */
    protected BlendMode blendMode;

    /**
     * Creates List Item which represent a BlendMode
     *
     * @param stringRes of the option
     * @param mode      the BlendMode to represent
     * @see BlendMode
     */
    public BlendModeItem(int stringRes, BlendMode mode) {
        // The enum constant name becomes the identifier, so mode must not be null here.
        super(mode.name(), stringRes);
        blendMode = mode;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_blend_mode;
    }

    @Override
    public Class<? extends ItemViewHolder> getViewHolderClass() {
        return BlendModeViewHolder.class;
    }

    /**
     * Comperes to items und tests them for equability.
     * Items of this class are equal if their BlendModes are equal.
     *
     * @param obj the other item to compere.
     * @return ture if the BlendMode equals
     * @see #getBlendMode()
     */
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // This requires exactly BlendModeItem. Equality compares the enum value, not the
        // identifier or the name.
        if (obj != null && BlendModeItem.class == obj.getClass()) {
            return blendMode == ((BlendModeItem) obj).blendMode;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // This is null-safe because blendMode may be null after reading from a parcel.
        return blendMode != null ? blendMode.hashCode() : 0;
    }

    public BlendMode getBlendMode() {
        return blendMode;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    protected BlendModeItem(Parcel in) {
        super(in);
        int tmpBlendMode = in.readInt();
        // -1 stands for null. Any other value is an ordinal: 2 gives values()[2]. Reordering the
        // enum between writing and reading would change the mode that is restored.
        this.blendMode = tmpBlendMode == -1 ? null : BlendMode.values()[tmpBlendMode];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The ordinal is written after the identifier, and the Parcel constructor reads it in the
        // same order.
        dest.writeInt(this.blendMode == null ? -1 : this.blendMode.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BlendModeItem> CREATOR = new Creator<BlendModeItem>() {
        public BlendModeItem createFromParcel(Parcel source) {
            return new BlendModeItem(source);
        }

        public BlendModeItem[] newArray(int size) {
            return new BlendModeItem[size];
        }
    };
}
