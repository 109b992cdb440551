// Stand-in for the photo editor SDK core: an aspect ratio the crop tool offers.
package ly.img.android.pesdk.backend.model.config;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A crop ratio of width to height; the free crop has neither and takes any ratio. A masked crop
 * darkens the image outside the crop with the mask color.
 */
public class CropAspectAsset extends Asset {
    public static final CropAspectAsset FREE_CROP = new CropAspectAsset("imgly_crop_free", 0, 0, false);

    private final int width;
    private final int height;
    private final boolean maskedCrop;
    private final int cropMaskColor;
    private final float cropMaskCornerRadius;

    public CropAspectAsset(String id, int width, int height, boolean maskedCrop) {
        super(id);
        this.width = width;
        this.height = height;
        this.maskedCrop = maskedCrop;
        this.cropMaskColor = maskedCrop ? Color.BLACK : Color.TRANSPARENT;
        this.cropMaskCornerRadius = 0f;
    }

    protected CropAspectAsset(Parcel in) {
        super(in);
        width = in.readInt();
        height = in.readInt();
        maskedCrop = in.readByte() == 1;
        cropMaskColor = in.readInt();
        cropMaskCornerRadius = in.readFloat();
    }

    @Override
    public Class<? extends Asset> getAssetType() {
        return CropAspectAsset.class;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The free crop fixes no ratio. */
    public boolean isFreeCrop() {
        return width <= 0 || height <= 0;
    }

    /**
     * Whether width and height are a result size in pixels rather than a ratio (the built-in
     * aspects 16:9 ... are ratios): both sides are at least 64 px, the smallest tiled export.
     */
    public boolean isValid() {
        return width >= 64 && height >= 64;
    }

    public boolean isUnlimited() {
        return isFreeCrop();
    }

    /** Width divided by height, to 7 significant digits; zero for the free crop, which has none. */
    public BigDecimal getAspect() {
        return isFreeCrop() ? BigDecimal.ZERO : new BigDecimal(width).divide(new BigDecimal(height), new MathContext(7));
    }

    public BigDecimal getRatioDecimal() {
        return getAspect();
    }

    public boolean isMaskedCrop() {
        return maskedCrop;
    }

    /** Whether the crop is shown and exported as a circle: a masked crop. */
    public boolean isCircle() {
        return isMaskedCrop();
    }

    public boolean isCropMaskEnabled() {
        return maskedCrop;
    }

    /** A masked crop is exported with its mask drawn in. */
    public boolean shouldExportWithCropMask() {
        return maskedCrop;
    }

    public int getCropMaskColor() {
        return cropMaskColor;
    }

    public float getCropMaskCornerRadius() {
        return cropMaskCornerRadius;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (maskedCrop ? 1 : 0));
        dest.writeInt(cropMaskColor);
        dest.writeFloat(cropMaskCornerRadius);
    }

    public static final Parcelable.Creator<CropAspectAsset> CREATOR = new Parcelable.Creator<CropAspectAsset>() {
        @Override
        public CropAspectAsset createFromParcel(Parcel in) {
            return new CropAspectAsset(in);
        }

        @Override
        public CropAspectAsset[] newArray(int size) {
            return new CropAspectAsset[size];
        }
    };
}
