// Stand-in for the photo editor SDK's text UI config (the fonts of the text tool): absent from the tree.
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/** Holds the fonts of the text tool; the list travels with the settings in their parcel. */
public class UiConfigText extends ImglySettings {
    private DataSourceIdItemList<FontItem> fontList = new DataSourceIdItemList<>();

    public UiConfigText() {
        super();
    }

    @SuppressWarnings("unchecked")
    protected UiConfigText(Parcel parcel) {
        super(parcel);
        DataSourceIdItemList<FontItem> stored = parcel.readParcelable(DataSourceIdItemList.class.getClassLoader());
        if (stored != null) {
            fontList = stored;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(fontList, flags);
    }

    /** The list itself: changes to it change the fonts of the text tool. */
    public DataSourceIdItemList<FontItem> getFontList() {
        return fontList;
    }


    public static final Parcelable.Creator<UiConfigText> CREATOR = new Parcelable.Creator<UiConfigText>() {
        @Override
        public UiConfigText createFromParcel(Parcel source) {
            return new UiConfigText(source);
        }

        @Override
        public UiConfigText[] newArray(int size) {
            return new UiConfigText[size];
        }
    };
}
