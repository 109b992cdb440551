// Stand-in for the photo editor SDK core: where the editor's result file is written.
package ly.img.android.pesdk.backend.model.constant;

public enum OutputType {
    /** A temporary file of the editor. */
    TEMP,
    /** The uri the app set with SaveSettings.setOutputToUri. */
    USER_URI
}
