/*
 * Text option whose image follows a Paint.Align value. The constructor builds icons for the LEFT,
 * CENTER and RIGHT alignments. getBitmap returns the icon at the current alignment's ordinal, and
 * setAlign only changes which index is used. Parceling stores the alignment as its ordinal, or -1
 * for null, followed by the icon array. The parcel constructor reads them back in that order.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;

public class TextAlignItem extends TextOptionItem {
    public static final Parcelable.Creator<TextAlignItem> CREATOR = new Parcelable.Creator() {
        @Override
        public TextAlignItem createFromParcel(Parcel in) {
            return new TextAlignItem(in);
        }

        @Override
        public TextAlignItem[] newArray(int size) {
            return new TextAlignItem[size];
        }
    };
    private Paint.Align align;
    private ImageSource[] icons;

    public TextAlignItem(int option, Paint.Align align) {
        super(option);
        this.align = align;
        // There is one icon per Paint.Align value, indexed by ordinal, so getBitmap can look it
        // up directly.
        this.icons = new ImageSource[Paint.Align.values().length];
        for (Paint.Align iconAlign : Paint.Align.values()) {
            int icon;
            switch (iconAlign) {
                case LEFT:
                    icon = R.drawable.imgly_icon_option_align_left_normal;
                    break;
                case CENTER:
                    icon = R.drawable.imgly_icon_option_align_center_normal;
                    break;
                case RIGHT:
                    icon = R.drawable.imgly_icon_option_align_right_normal;
                    break;
                default:
                    // Reached only for an alignment other than LEFT, CENTER or RIGHT, which fails
                    // construction.
                    throw new RuntimeException("Unsupported align");
            }
            this.icons[iconAlign.ordinal()] = ImageSource.create(icon);
        }
    }

    @Override
    public Bitmap getBitmap(int flavorFactor) {
        // align must not be null here, and a parcel that stored -1 restores a null align, which
        // makes this line throw NullPointerException.
        return this.icons[this.align.ordinal()].getBitmap();
    }

    public void setAlign(Paint.Align align) {
        this.align = align;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // -1 stands for null because every real ordinal is 0 or higher.
        dest.writeInt(this.align == null ? -1 : this.align.ordinal());
        dest.writeTypedArray(this.icons, flags);
    }

    protected TextAlignItem(Parcel in) {
        super(in);
        int tmpAlign = in.readInt();
        // The stored ordinal indexes Paint.Align.values(), so 2 reads back as RIGHT.
        this.align = tmpAlign == -1 ? null : Paint.Align.values()[tmpAlign];
        this.icons = in.createTypedArray(ImageSource.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean hasImageSource() {
        return false;
    }
}
