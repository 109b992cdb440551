// Stand-in for the photo editor SDK's image sticker layer settings: absent from the tree.
package ly.img.android.pesdk.backend.model.state.layer;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.Feature;
import ly.img.android.pesdk.backend.layer.ImageStickerGlLayer;
import ly.img.android.pesdk.backend.layer.base.InteractiveLayer;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;

/**
 * A sticker image on the image: centred at a position relative to the image (0 to 1), as wide as
 * a share of the shorter image side. A solid color replaces the sticker's colors, a colorize color
 * tints them; 0 leaves the sticker as it is. Opacity runs from 0 to 1; brightness, contrast and
 * saturation from -1 to 1, 0 leaving the sticker as it is. Changes of the sticker and its
 * adjustments are sent as "ImageStickerLayerSettings.CONFIG", of the colors as SOLID_COLOR and
 * COLORIZE_COLOR.
 */
public class ImageStickerLayerSettings extends AbsLayerSettings {
    private ImageStickerAsset stickerAsset;
    private int solidColor = 0;
    private int colorizeColor = 0;
    private boolean horizontalFlipped = false;
    private float positionX = 0.5f;
    private float positionY = 0.5f;
    private float relativeWidth = 0.5f;
    private float opacity = 1f;
    private float brightness = 0f;
    private float contrast = 0f;
    private float saturation = 0f;

    public ImageStickerLayerSettings(ImageStickerAsset stickerAsset) {
        super();
        this.stickerAsset = stickerAsset;
    }

    protected ImageStickerLayerSettings(Parcel parcel) {
        super(parcel);
        stickerAsset = parcel.readParcelable(ImageStickerAsset.class.getClassLoader());
        solidColor = parcel.readInt();
        colorizeColor = parcel.readInt();
        horizontalFlipped = parcel.readByte() != 0;
        positionX = parcel.readFloat();
        positionY = parcel.readFloat();
        relativeWidth = parcel.readFloat();
        opacity = parcel.readFloat();
        brightness = parcel.readFloat();
        contrast = parcel.readFloat();
        saturation = parcel.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(stickerAsset, flags);
        dest.writeInt(solidColor);
        dest.writeInt(colorizeColor);
        dest.writeByte((byte) (horizontalFlipped ? 1 : 0));
        dest.writeFloat(positionX);
        dest.writeFloat(positionY);
        dest.writeFloat(relativeWidth);
        dest.writeFloat(opacity);
        dest.writeFloat(brightness);
        dest.writeFloat(contrast);
        dest.writeFloat(saturation);
    }

    @Override
    public boolean isFeatureEnabled() {
        return hasFeature(Feature.STICKER);
    }

    @Override
    public String getToolId() {
        return "imgly_tool_sticker_options";
    }

    @Override
    protected InteractiveLayer createLayer() {
        return new ImageStickerGlLayer(getSettingsHandler(), this);
    }

    public ImageStickerAsset getStickerAsset() {
        return stickerAsset;
    }

    public void setStickerAsset(ImageStickerAsset stickerAsset) {
        this.stickerAsset = stickerAsset;
        dispatchEvent("ImageStickerLayerSettings.CONFIG");
    }

    public int getSolidColor() {
        return solidColor;
    }

    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        dispatchEvent("ImageStickerLayerSettings.SOLID_COLOR");
    }

    public int getColorizeColor() {
        return colorizeColor;
    }

    public void setColorizeColor(int colorizeColor) {
        this.colorizeColor = colorizeColor;
        dispatchEvent("ImageStickerLayerSettings.COLORIZE_COLOR");
    }

    public boolean isHorizontalFlipped() {
        return horizontalFlipped;
    }

    public void flipHorizontal() {
        horizontalFlipped = !horizontalFlipped;
        dispatchEvent("ImageStickerLayerSettings.CONFIG");
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    /** The width of the sticker relative to the shorter image side. */
    public float getRelativeWidth() {
        return relativeWidth;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
        dispatchEvent("ImageStickerLayerSettings.CONFIG");
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        dispatchEvent("ImageStickerLayerSettings.CONFIG");
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
        dispatchEvent("ImageStickerLayerSettings.CONFIG");
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
        dispatchEvent("ImageStickerLayerSettings.CONFIG");
    }

    public static final Parcelable.Creator<ImageStickerLayerSettings> CREATOR = new Parcelable.Creator<ImageStickerLayerSettings>() {
        @Override
        public ImageStickerLayerSettings createFromParcel(Parcel source) {
            return new ImageStickerLayerSettings(source);
        }

        @Override
        public ImageStickerLayerSettings[] newArray(int size) {
            return new ImageStickerLayerSettings[size];
        }
    };
}
