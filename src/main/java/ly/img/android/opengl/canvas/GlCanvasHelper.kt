// Stand-in for the photo editor SDK's GlCanvasHelper: absent from the tree.
package ly.img.android.opengl.canvas

import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.GLES20
import kotlin.reflect.KProperty

/**
 * Follows the GL context a GL object lives in: onRebound when its objects must be built again in
 * a new context, onRelease when the context is gone.
 */
abstract class GlCanvasHelper {
    /** The context the objects were built in, or null once released. */
    protected var boundContext: EGLContext? = EGL14.eglGetCurrentContext()
        private set

    open fun onRebound() {
        boundContext = EGL14.eglGetCurrentContext()
    }

    open fun onRelease() {
        boundContext = null
    }

    /** A value held per thread (each GL thread has its own), starting with [initial]. */
    class ThreadLocalProperty<T>(initial: () -> T) {
        private val local = object : ThreadLocal<T>() {
            override fun initialValue(): T = initial()
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T = local.get() as T

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = local.set(value)
    }

    companion object {
        /** Whether the last GL call ran out of memory, so it is worth trying again. */
        @JvmStatic
        fun shouldRetry(): Boolean = GLES20.glGetError() == GLES20.GL_OUT_OF_MEMORY
    }
}
