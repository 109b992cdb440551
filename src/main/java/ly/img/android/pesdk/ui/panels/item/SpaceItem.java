// Stand-in for the photo editor SDK's fixed space item (a gap of a given size in dp in an option list): absent from the tree.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

/** A gap of a fixed size (dp) in an option list; unlike SpacerItem it does not stretch. */
public class SpaceItem extends SpacerItem {
    public static final Creator<SpaceItem> CREATOR = new Creator<SpaceItem>() {
        public SpaceItem createFromParcel(Parcel in) {
            return new SpaceItem(in);
        }

        public SpaceItem[] newArray(int size) {
            return new SpaceItem[size];
        }
    };

    private final int sizeDp;

    public SpaceItem(int sizeDp) {
        super(0);
        this.sizeDp = sizeDp;
    }

    public int getSizeDp() {
        return sizeDp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(sizeDp);
    }

    protected SpaceItem(Parcel in) {
        super(in);
        this.sizeDp = in.readInt();
    }
}
