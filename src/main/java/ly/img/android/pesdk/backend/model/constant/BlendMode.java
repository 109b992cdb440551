package ly.img.android.pesdk.backend.model.constant;

/**
 * How a layer's colors are combined with the image below it. The ordinal is what goes into a
 * parcel, so new modes are added at the end.
 */
public enum BlendMode {
    NORMAL, DARKEN, SCREEN, OVERLAY, LIGHTEN, MULTIPLY, COLOR_BURN, SOFT_LIGHT, HARD_LIGHT
}
