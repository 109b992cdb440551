package ly.img.android.pesdk.backend.decoder

/**
 * File formats of image sources, by their mime type. The order is read by EditorSaveState.
 */
enum class ImageFileFormat(private vararg val mimeTypes: String) {
    UNSUPPORTED,
    PNG("image/png"),
    JPEG("image/jpeg", "image/jpg"),
    GIF("image/gif"),
    BMP("image/bmp", "image/x-ms-bmp"),
    WEBP("image/webp"),
    HEIF("image/heif", "image/heic");

    companion object {
        @JvmStatic
        fun fromMimeType(mimeType: String?): ImageFileFormat =
            values().firstOrNull { mimeType != null && mimeType.lowercase() in it.mimeTypes } ?: UNSUPPORTED
    }
}
