// Stand-in for the photo editor SDK's text design layer settings: absent from the tree.
package ly.img.android.pesdk.backend.model.state.layer;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.Feature;
import ly.img.android.pesdk.backend.layer.TextDesignGlLayer;
import ly.img.android.pesdk.backend.layer.base.InteractiveLayer;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;

/**
 * A text laid out by a text design, in a color, on the image: centred at a position relative to
 * the image (0 to 1), as wide as a share of the shorter image side. The seed picks the design's
 * random variant; inverted cuts the text out of a box of the color. Changes are sent as
 * "TextDesignLayerSettings.CONFIG".
 */
public class TextDesignLayerSettings extends AbsLayerSettings {
    private TextDesign textDesign;
    private String text = "";
    private int color = Color.WHITE;
    private boolean inverted = false;
    private boolean inEditMode = false;
    private long seed = 0L;
    private float positionX = 0.5f;
    private float positionY = 0.5f;
    private float relativeWidth = 0.75f;

    public TextDesignLayerSettings(TextDesign textDesign) {
        super();
        this.textDesign = textDesign;
    }

    protected TextDesignLayerSettings(Parcel parcel) {
        super(parcel);
        textDesign = parcel.readParcelable(TextDesign.class.getClassLoader());
        text = parcel.readString();
        color = parcel.readInt();
        inverted = parcel.readByte() != 0;
        seed = parcel.readLong();
        positionX = parcel.readFloat();
        positionY = parcel.readFloat();
        relativeWidth = parcel.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(textDesign, flags);
        dest.writeString(text);
        dest.writeInt(color);
        dest.writeByte((byte) (inverted ? 1 : 0));
        dest.writeLong(seed);
        dest.writeFloat(positionX);
        dest.writeFloat(positionY);
        dest.writeFloat(relativeWidth);
    }

    @Override
    public boolean isFeatureEnabled() {
        return hasFeature(Feature.TEXT_DESIGN);
    }

    @Override
    public String getToolId() {
        return "imgly_tool_text_design_options";
    }

    @Override
    protected InteractiveLayer createLayer() {
        return new TextDesignGlLayer(getSettingsHandler(), this);
    }

    private void changed() {
        dispatchEvent("TextDesignLayerSettings.CONFIG");
    }

    public TextDesign getTextDesign() {
        return textDesign;
    }

    public void setTextDesign(TextDesign textDesign) {
        this.textDesign = textDesign;
        changed();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        changed();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        changed();
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
        changed();
    }

    public long getSeed() {
        return seed;
    }

    public void setSeed(long seed) {
        this.seed = seed;
        changed();
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
        changed();
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    /** The width of the design relative to the shorter image side. */
    public float getRelativeWidth() {
        return relativeWidth;
    }

    public static final Parcelable.Creator<TextDesignLayerSettings> CREATOR = new Parcelable.Creator<TextDesignLayerSettings>() {
        @Override
        public TextDesignLayerSettings createFromParcel(Parcel source) {
            return new TextDesignLayerSettings(source);
        }

        @Override
        public TextDesignLayerSettings[] newArray(int size) {
            return new TextDesignLayerSettings[size];
        }
    };
}
