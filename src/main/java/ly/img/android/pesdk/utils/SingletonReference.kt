package ly.img.android.pesdk.utils

/**
 * Holds one instance made by [create] on first read; [forceDestroy] drops it so the next read
 * makes a new one.
 */
class SingletonReference<T>(private val create: () -> T) {

    @Volatile
    private var instance: T? = null

    val value: T?
        get() = instance ?: synchronized(this) {
            instance ?: create().also { instance = it }
        }

    @Synchronized
    fun forceDestroy() {
        instance = null
    }
}
