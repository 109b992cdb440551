// Stand-in for the photo editor SDK's colour option item (an option entry showing the current colour): absent from the tree.
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.tracfone.simple.cloud.R;

/** An option whose value is a colour (ARGB int), shown with the colour label. */
public class ColorOptionItem extends IntOptionItem {
    public static final Creator<ColorOptionItem> CREATOR = new Creator<ColorOptionItem>() {
        public ColorOptionItem createFromParcel(Parcel in) {
            return new ColorOptionItem(in);
        }

        public ColorOptionItem[] newArray(int size) {
            return new ColorOptionItem[size];
        }
    };

    private int color;

    public ColorOptionItem(int variant, int color) {
        super(variant, R.string.pesdk_text_button_color, null);
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** The colour has no image source: its icon is drawn from the colour. */
    @Override
    public boolean hasImageSource() {
        return false;
    }

    @Override
    public Bitmap getBitmap(int size) {
        Bitmap swatch = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        swatch.eraseColor(color);
        return swatch;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(color);
    }

    protected ColorOptionItem(Parcel in) {
        super(in);
        this.color = in.readInt();
    }
}
