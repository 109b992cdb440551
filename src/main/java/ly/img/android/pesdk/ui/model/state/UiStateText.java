// Stand-in for the photo editor SDK's text tool UI state: absent from the tree.
package ly.img.android.pesdk.ui.model.state;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/**
 * The font, colors and alignment last chosen in the text tool; a new text takes them. Until a font
 * is chosen it is the first of the text tool's fonts (null when there is none).
 */
public class UiStateText extends ImglySettings {
    private String fontId = null;
    private int foregroundColor = Color.WHITE;
    private int backgroundColor = Color.TRANSPARENT;
    private Paint.Align alignment = Paint.Align.LEFT;

    public UiStateText() {
        super();
    }

    protected UiStateText(Parcel parcel) {
        super(parcel);
        fontId = parcel.readString();
        foregroundColor = parcel.readInt();
        backgroundColor = parcel.readInt();
        alignment = Paint.Align.values()[parcel.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fontId);
        dest.writeInt(foregroundColor);
        dest.writeInt(backgroundColor);
        dest.writeInt(alignment.ordinal());
    }

    public String getFontId() {
        if (fontId == null) {
            DataSourceIdItemList<FontItem> fonts = getStateModel(UiConfigText.class).getFontList();
            return fonts.isEmpty() ? null : fonts.get(0).getIdentifier();
        }
        return fontId;
    }

    public void setFontIdentifier(String fontId) {
        this.fontId = fontId;
    }

    public int getForegroundColor() {
        return foregroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Paint.Align getAlignment() {
        return alignment;
    }

    public void setAlignment(Paint.Align alignment) {
        this.alignment = alignment;
    }

    public static final Parcelable.Creator<UiStateText> CREATOR = new Parcelable.Creator<UiStateText>() {
        @Override
        public UiStateText createFromParcel(Parcel source) {
            return new UiStateText(source);
        }

        @Override
        public UiStateText[] newArray(int size) {
            return new UiStateText[size];
        }
    };
}
