// Stand-in for the photo editor SDK's image draw modes: absent from the tree.
package ly.img.android.pesdk.kotlin_extension

/** How an image is drawn into a destination rect. */
enum class ImageDrawMode {
    /** Stretched to fill the destination rect as it is. */
    FIT,
    /** Kept in its aspect ratio, fitted into the destination and centred on it. */
    CENTER
}
