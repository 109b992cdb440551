/*
 * Holds an item list and a listener. It reports whether the list is empty and forwards
 * notifyChanged directly to the listener's onChanged.
 */
package selvetro.model

class SelveTroModel(
        private var items: List<Any>,
        private var listener: ChangeListener) {

    val isEmpty: Boolean
        get() = items.isEmpty()

    fun notifyChanged() {
        listener.onChanged()
    }

    interface ChangeListener {
        fun onChanged()
    }
}
