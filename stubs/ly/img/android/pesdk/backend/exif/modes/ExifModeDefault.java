// Stand-in for the photo editor SDK core: the default exif mode, which keeps the source's exif.
package ly.img.android.pesdk.backend.exif.modes;

/** Carries the source's exif over to the result, with the values set here replacing the source's. */
public class ExifModeDefault extends ExifMode {
    public ExifModeDefault() {
        super();
    }
}
