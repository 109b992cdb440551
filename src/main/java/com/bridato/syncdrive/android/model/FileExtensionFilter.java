/*
 * Decides whether a file name denotes a video. It cuts out the name's extension and asks the
 * injected MimeTypeHelper about that extension.
 */
package com.bridato.syncdrive.android.model;

import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.minonia.android.slideshows.ui.slideshow.model.TypeRecognizer;

public class FileExtensionFilter implements TypeRecognizer {

    private MimeTypeHelper fileTypeChecker;

    public FileExtensionFilter(final MimeTypeHelper fileTypeChecker) {
        this.fileTypeChecker = fileTypeChecker;
    }

    @Override
    public boolean isVideo(final String fileName) {
        // Starts as an empty string, so a null name or a name without a dot still hands a non-null
        // string to the checker.
        String ext = "";
        if (fileName != null) {
            // lastIndexOf keeps only the final suffix: "a.tar.mp4" gives "mp4", and a trailing dot
            // as in "clip." gives an empty string.
            int lastDotPos = fileName.lastIndexOf('.');
            if (lastDotPos >= 0) {
                ext = fileName.substring(lastDotPos + 1, fileName.length());
            }
        }
        return fileTypeChecker.isVideoExtension(ext);
    }

}
