// Stand-in for the photo editor SDK core: when the editor writes its result to the output.
package ly.img.android.pesdk.backend.model.constant;

public enum OutputMode {
    /** The result is written on every save, changed or not. */
    EXPORT_ALWAYS,
    /** The result is written only if the image was changed. */
    EXPORT_IF_NECESSARY
}
