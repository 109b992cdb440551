// Stand-in for the photo editor SDK's source type detection: absent from the tree.
package ly.img.android;

import android.net.Uri;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/** What a picked uri holds, as far as the editor can use it. */
public enum SourceType {
    UNKNOWN, IMAGE;

    /** IMAGE when the uri holds an image the editor can read; UNKNOWN for anything else, for null or when reading fails. */
    public static SourceType detectTypeSafe(Uri uri) {
        try {
            return uri != null && ImageSource.create(uri).isSupportedImage() ? IMAGE : UNKNOWN;
        } catch (RuntimeException e) {
            return UNKNOWN;
        }
    }
}
