/*
 * Text color option whose image comes from a DualImageSource holding a background icon and a fill
 * icon. The image is rendered for the color at colorIndex. getBitmap and getThumbnail both go to
 * that source, and setColorIndex changes which color the next call draws. colorIndex and the image
 * source are parceled after the parent state and read back in the same order.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.utils.DualImageSource;

public class TextColorItem extends TextOptionItem {
    public static final Parcelable.Creator<TextColorItem> CREATOR = new Parcelable.Creator() {
        @Override
        public TextColorItem createFromParcel(Parcel in) {
            return new TextColorItem(in);
        }

        @Override
        public TextColorItem[] newArray(int size) {
            return new TextColorItem[size];
        }
    };
    private int colorIndex;
    private DualImageSource colors;

    /**
     * Options other than 3 or 4 leave colors null, so getBitmap needs one of those two options.
     */
    public TextColorItem(int option, int colorIndex) {
        super(option);
        this.colorIndex = colorIndex;
        // Option 3 is the text color, option 4 the background color.
        if (option == 3) {
            this.colors = new DualImageSource(ImageSource.create(R.drawable.imgly_icon_option_text_color_bg), ImageSource.create(R.drawable.imgly_icon_option_text_color_fill));
        } else if (option == 4) {
            this.colors = new DualImageSource(ImageSource.create(R.drawable.imgly_icon_option_text_background_color_bg), ImageSource.create(R.drawable.imgly_icon_option_text_background_color_fill));
        }
    }

    /**
     * Returns 0 so that no resource icon is used; the image comes from getBitmap instead.
     */
    @Override
    public int getResourceId() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_option;
    }

    @Override
    public Bitmap getBitmap(int flavorFactor) {
        // colorIndex is handed straight to DualImageSource, which builds the bitmap.
        return this.colors.getBitmap(this.colorIndex);
    }

    @Override
    public Bitmap getThumbnail() {
        // The argument is ignored by getBitmap. The thumbnail uses colorIndex.
        return getBitmap(0);
    }

    /**
     * Nothing is cached, so the new index takes effect on the next getBitmap or getThumbnail call.
     */
    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.colorIndex);
        // writeParcelable accepts null, so an item whose colors is null writes it and later reads
        // it back as null.
        dest.writeParcelable(this.colors, flags);
    }

    protected TextColorItem(Parcel in) {
        super(in);
        this.colorIndex = in.readInt();
        // Reads in the same order as writeToParcel writes, using DualImageSource's class loader.
        this.colors = (DualImageSource) in.readParcelable(DualImageSource.class.getClassLoader());
    }

    @Override
    public boolean hasImageSource() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
