package ly.img.android.pesdk.utils

import android.os.Handler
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
