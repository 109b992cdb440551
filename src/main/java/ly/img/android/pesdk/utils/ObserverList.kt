package ly.img.android.pesdk.utils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Observers in the order they were added, each at most once. Iterating works on a snapshot, so an
 * observer may add or remove observers while it is being notified.
 */
open class ObserverList<T> : Iterable<T> {
    private val observers = CopyOnWriteArrayList<T>()

    fun addObserver(observer: T) {
        observers.addIfAbsent(observer)
    }

    fun removeObserver(observer: T) {
        observers.remove(observer)
    }

    fun clear() = observers.clear()

    override fun iterator(): MutableIterator<T> = observers.iterator()
}
