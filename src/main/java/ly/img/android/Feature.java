package ly.img.android;

/**
 * The editor's tools. A product offers a set of them; see IMGLYProduct.hasFeature.
 */
public enum Feature {
    ADJUSTMENTS, BRUSH, FILTER, FOCUS, FRAME, OVERLAY, STICKER, TEXT, TEXT_DESIGN, TRANSFORM,
    /** Cutting a video to a time range; only the video editor has it. */
    TRIM
}
