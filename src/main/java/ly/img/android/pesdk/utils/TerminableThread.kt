// Stand-in for the photo editor SDK's TerminableThread: absent from the tree.
package ly.img.android.pesdk.utils

/**
 * A named thread that runs [loop] once; the loop keeps going while [isAlive], which turns false
 * once termination is requested.
 */
class TerminableThread(private val name: String, private val loop: (MediaQueryHelper) -> Unit) : MediaQueryHelper {
    @Volatile
    private var terminationRequested = false
    private var thread: Thread? = null

    /** Gets an exception that ends the loop; without one the thread's default handling applies. */
    var crashHandler: Thread.UncaughtExceptionHandler? = null

    override val isAlive: Boolean
        get() = !terminationRequested

    fun start() {
        thread = Thread({ loop(this) }, name).also {
            crashHandler?.let(it::setUncaughtExceptionHandler)
            it.start()
        }
    }

    /** Whether the loop still runs and was not asked to stop. */
    fun isRunning(): Boolean = !terminationRequested && thread?.isAlive == true

    fun requestTermination() {
        terminationRequested = true
    }

    /** Asks the loop to stop and waits until it has ended (unless called from the loop itself). */
    fun terminate() {
        requestTermination()
        thread?.takeIf { it !== Thread.currentThread() }?.join()
    }
}
