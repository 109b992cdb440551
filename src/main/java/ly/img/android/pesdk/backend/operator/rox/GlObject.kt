// Stand-in for the photo editor SDK's GlObject: absent from the tree.
package ly.img.android.pesdk.backend.operator.rox

/** Objects that live in a GL context. */
object GlObject {
    /** Creates the GL object on first read, in the thread that reads it (the GL thread). */
    class LazyInit<T>(initializer: () -> T) : Lazy<T> by lazy(LazyThreadSafetyMode.NONE, initializer)
}
