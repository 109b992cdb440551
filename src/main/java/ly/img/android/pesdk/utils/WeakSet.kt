package ly.img.android.pesdk.utils

import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 *
 *
 * Implementation of a weak references set.
 * All writing and deleting operations will be queued if the collection is locked for reading or writing.
 *
 * This set contains Objects <T> as weak references. The set dont use guava or other libs as basement
 *
 * @param <E> the type of elements maintained by this set
 */
open class WeakSet<E> {
    private val lock = ReentrantReadWriteLock()
    private val readLock = lock.readLock()
    /**
     * Slots may be null or hold cleared references. The array only grows; addReference reuses
     * freed slots.
     */
    private var references: Array<WeakReference<E>?> = arrayOfNulls(1)
    private val addQueue = LinkedBlockingQueue<E>()
    private val removeQueue = LinkedBlockingQueue<E>()
    /**
     * Both names come from the identity hash, so each set has its own task.
     */
    private val cleanupTask = CleanupTask(
        "WeakSet_${System.identityHashCode(this)}",
        "WeakSet_${System.identityHashCode(this)}"
    )

    /**
     * Adds a object to the weak set.
     *
     * @param o the objects to be added
     */
    fun add(o: E) {
        // Uses tryLock, so while the lock is held the add is queued and applied later by
        // cleanupTask, not before add returns.
        addReference(o, false)
    }

    /** Removes a object from set, or queues the removal while the set is locked. */
    fun remove(o: E): Boolean = remove(o, false)

    /**
     * Returns a non null referenced object from index on.
     *
     * @param fromIndex index from which on a non null referenced object is searched
     * @return the first non null referenced object or null if none is found
     */
    fun getReferenceFrom(fromIndex: Int): E? {
        // Takes no lock itself.
        val length = references.size
        for (i in fromIndex until length) {
            val o = references[i]
            if (o != null) {
                val c = o.get()
                if (c != null) return c
            }
        }
        return null
    }

    fun tryLockRead(): Boolean {
        // Gives up after 3 seconds; call unlockRead only after this returned true.
        return readLock.tryLock(3, TimeUnit.SECONDS)
    }

    fun unlockRead() {
        readLock.unlock()
    }

    /**
     * Removes a object from set
     *
     * @param o        the object to be removed
     * @param useQueue if this object remove is called from the queue
     * @return true if the object was found and has been removed
     */
    fun remove(o: E, useQueue: Boolean): Boolean {
        var hasRemoved = false
        try {
            val writeLock = lock.writeLock()
            // Queued calls block until the lock is free; direct calls never block and queue
            // instead.
            val canLock = if (useQueue) {
                writeLock.lock()
                true
            } else {
                writeLock.tryLock()
            }

            if (canLock) {
                for (i in references.indices) {
                    val reference = references[i]
                    // Matches by identity, not equals.
                    if (reference?.get() === o) {
                        references[i] = null
                        hasRemoved = true
                        break
                    }
                }
                writeLock.unlock()
            } else {
                removeQueue.add(o)
                cleanupTask.schedule()
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        // A queued removal reports false even though it may still apply later.
        return hasRemoved
    }


    private fun addReference(o: E, useQueue: Boolean) {
        val writeLock = lock.writeLock()
        val canLock = if (useQueue) {
            writeLock.lock()
            true
        } else {
            writeLock.tryLock()
        }
        if (canLock) {
            var alreadyExist = false
            var deadRefFound = -1
            val length = references.size
            for (i in 0 until length) {
                val reference = references[i]
                val oldObject = reference?.get()
                if (oldObject === o) {
                    alreadyExist = true
                    break
                } else if ((oldObject == null || reference == null) && deadRefFound == -1) {
                    deadRefFound = i
                }
            }

            if (!alreadyExist) {
                if (deadRefFound == -1) {
                    // Grows by exactly one slot, e.g. size 3 becomes 4.
                    val copyOf = references.copyOf(length + 1)
                    copyOf[length] = WeakReference(o)
                    references = copyOf
                } else {
                    references[deadRefFound] = WeakReference(o)
                }
            }
            writeLock.unlock()
        } else {
            addQueue.add(o)
            cleanupTask.schedule()
        }
    }

    private inner class CleanupTask(
        private val taskName: String,
        threadName: String
    ) :
        ThreadUtils.NamedTask(threadName) {
        override fun run() {
            while (true) {
                // Adds drain before removes, so an add and a remove of the same object queued
                // together leave it removed.
                val o = addQueue.poll() ?: break
                addReference(o, true)
            }
            while (true) {
                val o = removeQueue.poll() ?: break
                remove(o, true)
            }
        }
    }
}
