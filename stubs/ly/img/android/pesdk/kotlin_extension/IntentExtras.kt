// Stand-in for the photo editor SDK core: typed extras of an Intent.
package ly.img.android.pesdk.kotlin_extension

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable
import kotlin.reflect.KClass

/** Puts the value under the key as a parcelable or serializable extra; null removes the extra. */
fun <T : Any> Intent.putExtra(key: String, type: KClass<T>, value: T?) {
    when (value) {
        null -> removeExtra(key)
        is Parcelable -> putExtra(key, value)
        is Serializable -> putExtra(key, value)
        else -> throw IllegalArgumentException("${type.java.name} is neither Parcelable nor Serializable")
    }
}

/** The extra under the key if it is of the given type, else null. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T : Any> Intent.getExtra(key: String, type: KClass<T>): T? {
    val value = extras?.get(key)
    return if (type.javaObjectType.isInstance(value)) value as T else null
}
