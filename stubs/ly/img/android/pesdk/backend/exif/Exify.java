// Stand-in for the photo editor SDK's Exify: absent from the tree.
package ly.img.android.pesdk.backend.exif;

/** Exif reading and writing of the editor; here only the names of the tags it sets. */
public final class Exify {
    private Exify() {
    }

    /** Exif tags. */
    public enum TAG {
        ORIENTATION
    }
}
