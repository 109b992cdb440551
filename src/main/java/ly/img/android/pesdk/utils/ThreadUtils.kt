package ly.img.android.pesdk.utils

import android.opengl.EGL14
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs work on the main thread or on the editor's background queues.
 */
class ThreadUtils {

    /** Work meant for the main thread, passed to runOnMainThread / postToMainThread. */
    abstract class MainThreadRunnable : Runnable

    /** Work for a background queue; name tells the work apart in logs and thread dumps. */
    abstract class Task(val name: String) : Runnable

    /**
     * A task that is run again each time it is scheduled; a schedule while the last one is still
     * waiting is joined to it, so the task runs once for both.
     */
    abstract class NamedTask(name: String) : Task(name) {
        internal val pending = AtomicBoolean(false)

        fun schedule() {
            if (pending.compareAndSet(false, true)) {
                getTaskQueue().addTask(this)
            }
        }

        /** Asks for a run with the newest state: a run still waiting is kept and takes that state. */
        fun replace() = schedule()
    }

    /** A single background thread that runs its tasks one after another, in order. */
    class Worker(private val threadName: String) {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
            Thread(r, threadName).also { it.isDaemon = true }
        }

        fun addTask(task: Task) {
            executor.execute {
                if (task is NamedTask) task.pending.set(false)
                task.run()
            }
        }
    }

    /** The GL context current on a thread: sync waits until its pending commands are done. */
    class EglThread {
        fun sync() = GLES20.glFinish()
    }

    /**
     * A result handed from one thread to another: getResult waits until setResult was called
     * (after start).
     */
    class ThreadResultJob<T> {
        private var latch = java.util.concurrent.CountDownLatch(1)
        @Volatile
        private var result: T? = null

        /** Begins waiting for a new result. */
        fun start() {
            latch = java.util.concurrent.CountDownLatch(1)
            result = null
        }

        fun setResult(value: T) {
            result = value
            latch.countDown()
        }

        fun getResult(): T? {
            latch.await()
            return result
        }
    }

    companion object {
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val workerThread by lazy { Worker("ImglyWorker") }
        private val taskQueueThread by lazy { Worker("ImglyTaskQueue") }

        @JvmStatic
        fun isMainThread(): Boolean = Looper.getMainLooper().thread === Thread.currentThread()

        @JvmStatic
        fun isUiThread(): Boolean = isMainThread()

        @JvmStatic
        fun thisIsUiThread(): Boolean = isMainThread()

        /** Runs at once when called on the main thread, else posts to it. */
        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            if (isMainThread()) runnable.run() else mainHandler.post(runnable)
        }

        /** Always posts, so the runnable runs after what the main thread is doing now. */
        @JvmStatic
        fun postToMainThread(runnable: Runnable) {
            mainHandler.post(runnable)
        }

        /** Runs block on the main thread and waits for its result. */
        @JvmStatic
        fun <T> runOnUiThread(block: () -> T): T {
            if (isMainThread()) return block()
            val future = FutureTask(block)
            mainHandler.post(future)
            return future.get()
        }

        private var glThread: HandlerThread? = null

        /** Starts the GL thread for work without an editor view (a headless export), if not running. */
        @JvmStatic
        @Synchronized
        fun prepare() {
            if (glThread?.isAlive != true) {
                glThread = HandlerThread("ImglyGlThread").also { it.start() }
            }
        }

        @JvmStatic
        @Synchronized
        fun getGlHandler(): Handler {
            prepare()
            return Handler(glThread!!.looper)
        }

        /** Ends the GL thread started by prepare once its work is done. */
        @JvmStatic
        @Synchronized
        fun releaseGlThread() {
            glThread?.quitSafely()
            glThread = null
        }

        /** Editor screens that render with GL right now; the GL thread runs while there is one. */
        private var glRenderUsers = 0

        /** Called when an editor screen starts rendering: it keeps the GL thread running. */
        @JvmStatic
        @Synchronized
        fun acquireGlRender() {
            glRenderUsers++
            prepare()
        }

        /**
         * Gives up one [acquireGlRender]; the last one ends the GL thread. A release with none
         * held does nothing, so a screen may release on both stop and destroy.
         */
        @JvmStatic
        @Synchronized
        fun saveReleaseGlRender() {
            if (glRenderUsers > 0) {
                glRenderUsers--
                if (glRenderUsers == 0) {
                    releaseGlThread()
                }
            }
        }

        /** An export of an editor screen starts: the GL thread is kept for it until [endSaving]. */
        @JvmStatic
        fun beginSaving() = acquireGlRender()

        @JvmStatic
        fun endSaving() = saveReleaseGlRender()

        /** The GL context of the calling thread, or null when the thread has none current. */
        @JvmStatic
        fun currentEglThread(): EglThread? =
            if (EGL14.eglGetCurrentContext() != EGL14.EGL_NO_CONTEXT) EglThread() else null

        @JvmStatic
        fun getWorker(): Worker = workerThread

        @JvmStatic
        fun getTaskQueue(): Worker = taskQueueThread

        /** Runs the runnable on the worker thread. */
        @JvmStatic
        fun runTask(runnable: Runnable) {
            workerThread.addTask(object : Task(runnable.javaClass.name) {
                override fun run() = runnable.run()
            })
        }
    }
}
