// Stand-in for the photo editor SDK's RoxOperationDelegates: absent from the tree.
package ly.img.android.pesdk.backend.operator.rox

/** Property delegates for the GL objects of a [RoxOperation]. */
object RoxOperationDelegates {
    /** Created on first read, in the render (GL) thread. */
    class RoxGlLazy<T>(initializer: () -> T) : Lazy<T> by lazy(LazyThreadSafetyMode.NONE, initializer)
}

/** The GL objects of an operation, created again in a new GL context: the same delegate. */
typealias ResettableLazy<T> = RoxOperationDelegates.RoxGlLazy<T>
