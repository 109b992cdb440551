// Stand-in for the photo editor SDK core: the file format of the editor's result.
package ly.img.android.pesdk.backend.model.constant;

public enum ExportFormat {
    /** The format is chosen from the source: video stays video, PNG stays PNG, others become JPEG. */
    AUTO(null),
    IMAGE_JPEG("jpg"),
    IMAGE_PNG("png"),
    VIDEO_MP4("mp4");

    private final String fileExtension;

    ExportFormat(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    /** The extension of the result file, without the dot; null for AUTO until it is resolved. */
    public String getFileExtension() {
        return fileExtension;
    }
}
