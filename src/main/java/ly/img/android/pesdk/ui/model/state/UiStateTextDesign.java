// Stand-in for the photo editor SDK's text design tool UI state: absent from the tree.
package ly.img.android.pesdk.ui.model.state;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;

/**
 * The color and design last chosen in the text design tool; a new text design takes them. Until a
 * design is chosen its id is null.
 */
public class UiStateTextDesign extends ImglySettings {
    private int color = Color.WHITE;
    private String selectedDesign = null;

    public UiStateTextDesign() {
        super();
    }

    protected UiStateTextDesign(Parcel parcel) {
        super(parcel);
        color = parcel.readInt();
        selectedDesign = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(color);
        dest.writeString(selectedDesign);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** The id of the chosen design. */
    public String getSelectedDesign() {
        return selectedDesign;
    }

    public void setSelectedDesign(String designId) {
        selectedDesign = designId;
    }

    public static final Parcelable.Creator<UiStateTextDesign> CREATOR = new Parcelable.Creator<UiStateTextDesign>() {
        @Override
        public UiStateTextDesign createFromParcel(Parcel source) {
            return new UiStateTextDesign(source);
        }

        @Override
        public UiStateTextDesign[] newArray(int size) {
            return new UiStateTextDesign[size];
        }
    };
}
