// Stand-in for the photo editor SDK's GlObjectDelegates: absent from the tree.
package ly.img.android.opengl.canvas

import kotlin.reflect.KProperty

/** Property delegates for objects that live in a GL context. */
object GlObjectDelegates {
    /** Created on first read, in the thread that reads it (the GL thread); it may be set anew. */
    class GlLazy<T>(private val initializer: () -> T) {
        private var initialized = false
        private var value: T? = null

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            if (!initialized) {
                value = initializer()
                initialized = true
            }
            return value as T
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
            value = newValue
            initialized = true
        }
    }
}
