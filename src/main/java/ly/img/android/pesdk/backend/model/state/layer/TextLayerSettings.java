// Stand-in for the photo editor SDK's text layer settings: absent from the tree.
package ly.img.android.pesdk.backend.model.state.layer;

import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.Feature;
import ly.img.android.pesdk.backend.layer.TextGlLayer;
import ly.img.android.pesdk.backend.layer.base.InteractiveLayer;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.config.TextConfig;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;

/**
 * A text on the image: its config and its placement. Positions are relative to the image (0 to 1),
 * the box width and the text size relative to the shorter image side, the rotation in degrees.
 * Changes are sent as "TextLayerSettings.*" events.
 */
public class TextLayerSettings extends AbsLayerSettings {
    private final TextConfig textConfig;
    private float positionX = 0.5f;
    private float positionY = 0.5f;
    private float rotation = 0f;
    private float relativeWidth = -1f;
    private float scaleFactor = 0.05f;
    private boolean hasPosition = false;
    private boolean horizontalFlipped = false;
    private boolean inEditMode = false;
    private int colorFilter = 0;

    public TextLayerSettings(TextConfig textConfig) {
        super();
        this.textConfig = textConfig;
    }

    protected TextLayerSettings(Parcel parcel) {
        super(parcel);
        String text = parcel.readString();
        Paint.Align align = Paint.Align.values()[parcel.readInt()];
        FontAsset font = parcel.readParcelable(FontAsset.class.getClassLoader());
        textConfig = new TextConfig(text, align, font, parcel.readInt(), parcel.readInt());
        positionX = parcel.readFloat();
        positionY = parcel.readFloat();
        rotation = parcel.readFloat();
        relativeWidth = parcel.readFloat();
        scaleFactor = parcel.readFloat();
        hasPosition = parcel.readByte() != 0;
        horizontalFlipped = parcel.readByte() != 0;
        colorFilter = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(textConfig.getText());
        dest.writeInt(textConfig.getAlign().ordinal());
        dest.writeParcelable(textConfig.getFontAsset(), flags);
        dest.writeInt(textConfig.getForegroundColor());
        dest.writeInt(textConfig.getBackgroundColor());
        dest.writeFloat(positionX);
        dest.writeFloat(positionY);
        dest.writeFloat(rotation);
        dest.writeFloat(relativeWidth);
        dest.writeFloat(scaleFactor);
        dest.writeByte((byte) (hasPosition ? 1 : 0));
        dest.writeByte((byte) (horizontalFlipped ? 1 : 0));
        dest.writeInt(colorFilter);
    }

    public static final Parcelable.Creator<TextLayerSettings> CREATOR = new Parcelable.Creator<TextLayerSettings>() {
        @Override
        public TextLayerSettings createFromParcel(Parcel source) {
            return new TextLayerSettings(source);
        }

        @Override
        public TextLayerSettings[] newArray(int size) {
            return new TextLayerSettings[size];
        }
    };

    @Override
    public boolean isFeatureEnabled() {
        return hasFeature(Feature.TEXT);
    }

    @Override
    public String getToolId() {
        return "imgly_tool_text_options";
    }

    @Override
    protected InteractiveLayer createLayer() {
        return new TextGlLayer(getSettingsHandler(), this);
    }

    public TextConfig getTextConfig() {
        return textConfig;
    }

    public TextConfig config() {
        return textConfig;
    }

    /** The font of the text, part of its config. */
    public TextConfig getFontOptions() {
        return textConfig;
    }

    /** Tells the layer that the text config was changed in place. */
    public void refreshConfig() {
        dispatchEvent("TextLayerSettings.CONFIG");
    }

    public void updateLayer() {
        refreshConfig();
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    public void setInEditMode(boolean inEditMode) {
        if (this.inEditMode != inEditMode) {
            this.inEditMode = inEditMode;
            dispatchEvent("TextLayerSettings.EDIT_MODE");
        }
    }

    /** ARGB tint of the text, 0 for none. */
    public int colorFilter() {
        return colorFilter;
    }

    public void setColorFilter(int color) {
        colorFilter = color;
        dispatchEvent("TextLayerSettings.COLOR_FILTER");
    }

    /** Whether a position was set; a new text is placed by its layer first. */
    public boolean hasPosition() {
        return hasPosition;
    }

    public void setPosition(float x, float y, float rotation, float relativeWidth, float scaleFactor) {
        positionX = x;
        positionY = y;
        this.rotation = rotation;
        this.relativeWidth = relativeWidth;
        this.scaleFactor = scaleFactor;
        hasPosition = true;
        dispatchEvent("TextLayerSettings.POSITION");
    }

    public float positionX() {
        return positionX;
    }

    public float positionY() {
        return positionY;
    }

    public float rotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        dispatchEvent("TextLayerSettings.POSITION");
    }

    /** The box width relative to the shorter image side; negative until the text was measured. */
    public float relativeWidth() {
        return relativeWidth;
    }

    public void setRelativeWidth(float relativeWidth) {
        this.relativeWidth = relativeWidth;
        dispatchEvent("TextLayerSettings.BOUNDING_BOX");
    }

    /** The text size relative to the shorter image side. */
    public float scaleFactor() {
        return scaleFactor;
    }

    public void centerHorizontally() {
        positionX = 0.5f;
        dispatchEvent("TextLayerSettings.POSITION");
    }

    public void centerVertically() {
        positionY = 0.5f;
        dispatchEvent("TextLayerSettings.POSITION");
    }

    public boolean isHorizontalFlipped() {
        return horizontalFlipped;
    }

    public void flipHorizontal() {
        horizontalFlipped = !horizontalFlipped;
        dispatchEvent("TextLayerSettings.POSITION");
    }
}
