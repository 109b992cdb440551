// Stand-in for the photo editor SDK core: the file format of the editor's result.
package ly.img.android.pesdk.backend.model.constant;

public enum ExportFormat {
    /** The format is chosen from the source: video stays video, PNG stays PNG, others become JPEG. */
    AUTO(null, null),
    IMAGE_JPEG("jpg", "image/jpeg"),
    IMAGE_PNG("png", "image/png"),
    VIDEO_MP4("mp4", "video/mp4");

    private final String fileExtension;
    private final String mimeType;

    ExportFormat(String fileExtension, String mimeType) {
        this.fileExtension = fileExtension;
        this.mimeType = mimeType;
    }

    /** The MIME type of the result file; null for AUTO until it is resolved. */
    public String getMimeType() {
        return mimeType;
    }

    /** The extension of the result file, without the dot; null for AUTO until it is resolved. */
    public String getFileExtension() {
        return fileExtension;
    }
}
