// Stand-in for the photo editor SDK's pseudo random generator: absent from the tree.
package ly.img.android.core.utils.random

import java.util.Random

/** A seeded generator: the same seed gives the same sequence of values. */
class PseudoRandom(seed: Long) {
    private val random = Random(seed)

    /** A value from the range, both ends included. */
    fun nextIntInRange(range: IntRange): Int =
        if (range.last <= range.first) range.first else range.first + random.nextInt(range.last - range.first + 1)

    /** One item of the list, which must not be empty. */
    fun <T> nextItem(items: List<T>): T = items[random.nextInt(items.size)]
}
