// Stand-in for the photo editor SDK's MediaQueryHelper: absent from the tree.
package ly.img.android.pesdk.utils

/** What a loop run by a [TerminableThread] asks each pass: whether it is to keep running. */
interface MediaQueryHelper {
    val isAlive: Boolean
}
