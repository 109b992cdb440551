package ly.img.android.pesdk.utils

import android.graphics.Typeface
import java.io.File
import ly.img.android.AppContext

/**
 * Typefaces named by the editor's assets: a name is a path in the app's assets, a file a font on
 * disk. Both give null when the font can not be read.
 */
object ParsedAttributes {
    @JvmStatic
    fun createTypefaceFromSystem(name: String): Typeface? = try {
        Typeface.createFromAsset(AppContext.getAppResources().assets, name)
    } catch (e: RuntimeException) {
        null
    }

    @JvmStatic
    fun createTypefaceFromFile(file: File): Typeface? = try {
        Typeface.createFromFile(file)
    } catch (e: RuntimeException) {
        null
    }
}
