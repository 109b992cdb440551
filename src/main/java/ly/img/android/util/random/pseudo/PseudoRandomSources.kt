// Stand-in for the photo editor SDK's pseudo random sources: absent from the tree.
package ly.img.android.util.random.pseudo

import java.util.Random

/** A source of values that repeats its sequence after the same seed. */
interface Seedable {
    fun setSeed(seed: Long)
}

/** Draws values of a range, both ends included; the range is read at each draw. */
class PseudoRandomRange(private val range: () -> IntRange) : Seedable {
    private val random = Random()

    override fun setSeed(seed: Long) = random.setSeed(seed)

    fun next(): Int {
        val r = range()
        return r.first + random.nextInt(r.last - r.first + 1)
    }
}

typealias PseudoRandomIntRange = PseudoRandomRange

/** Draws items of a list; the list is read at each draw and must not be empty. */
class PseudoRandomList<T>(private val items: () -> List<T>) : Seedable {
    private val random = Random()

    override fun setSeed(seed: Long) = random.setSeed(seed)

    fun next(): T = items().let { it[random.nextInt(it.size)] }
}

typealias PseudoRandomListItem<T> = PseudoRandomList<T>

/** Draws items of an array; the array is read at each draw and must not be empty. */
class PseudoRandomArray<T>(private val items: () -> Array<T>) : Seedable {
    private val random = Random()

    override fun setSeed(seed: Long) = random.setSeed(seed)

    fun next(): T = items().let { it[random.nextInt(it.size)] }
}

class PseudoRandomBoolean : Seedable {
    private val random = Random()

    override fun setSeed(seed: Long) = random.setSeed(seed)

    fun next(): Boolean = random.nextBoolean()
}
