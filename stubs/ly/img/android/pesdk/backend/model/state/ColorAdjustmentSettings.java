// Stand-in for the photo editor SDK core: the values of the adjustment tool.
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.Feature;
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;

/**
 * The adjustment values; 0 is "unchanged" for each, except gamma where it is 1. Setting a value
 * dispatches its event, e.g. "ColorAdjustmentSettings.BLACKS".
 */
public class ColorAdjustmentSettings extends ImglySettings {
    /** Names of the values in parcel and event order. */
    private static final String[] NAMES = {"BLACKS", "BRIGHTNESS", "CLARITY", "CONTRAST", "EXPOSURE", "GAMMA",
            "HIGHLIGHT", "SATURATION", "SHADOW", "SHARPNESS", "TEMPERATURE", "WHITES"};
    private static final int GAMMA = 5;
    private final float[] values = new float[NAMES.length];

    public ColorAdjustmentSettings() {
        super();
        values[GAMMA] = 1f;
    }

    protected ColorAdjustmentSettings(Parcel parcel) {
        super(parcel);
        parcel.readFloatArray(values);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloatArray(values);
    }

    @Override
    public boolean isFeatureEnabled() {
        return hasFeature(Feature.ADJUSTMENTS);
    }

    private void set(int index, float value) {
        if (values[index] != value) {
            values[index] = value;
            if (getStateHandler() != null) {
                dispatchEvent("ColorAdjustmentSettings." + NAMES[index]);
            }
        }
    }

    public float getBlacks() { return values[0]; }
    public float getBrightness() { return values[1]; }
    public float getClarity() { return values[2]; }
    public float getContrast() { return values[3]; }
    public float getExposure() { return values[4]; }
    public float getGamma() { return values[GAMMA]; }
    public float getHighlight() { return values[6]; }
    public float getSaturation() { return values[7]; }
    public float getShadow() { return values[8]; }
    public float getSharpness() { return values[9]; }
    public float getTemperature() { return values[10]; }
    public float getWhites() { return values[11]; }

    public void setBlacks(float value) { set(0, value); }
    public void setBrightness(float value) { set(1, value); }
    public void setClarity(float value) { set(2, value); }
    public void setContrast(float value) { set(3, value); }
    public void setExposure(float value) { set(4, value); }
    public void setGamma(float value) { set(GAMMA, value); }
    public void setHighlight(float value) { set(6, value); }
    public void setSaturation(float value) { set(7, value); }
    public void setShadow(float value) { set(8, value); }
    public void setSharpness(float value) { set(9, value); }
    public void setTemperature(float value) { set(10, value); }
    public void setWhites(float value) { set(11, value); }

    public static final Parcelable.Creator<ColorAdjustmentSettings> CREATOR = new Parcelable.Creator<ColorAdjustmentSettings>() {
        @Override
        public ColorAdjustmentSettings createFromParcel(Parcel source) {
            return new ColorAdjustmentSettings(source);
        }

        @Override
        public ColorAdjustmentSettings[] newArray(int size) {
            return new ColorAdjustmentSettings[size];
        }
    };
}
