// Stand-in for the photo editor SDK's counter: absent from the tree.
package ly.img.android.common.utils.random

import ly.img.android.util.random.pseudo.Seedable

/**
 * Counts its draws: a draw is true every [period]-th time, the first true one after
 * period - offset draws (offset 0: the first draw). A new seed starts the count again.
 */
class Counter(private val period: Int = 2, private val offset: Int = 0) : Seedable {
    private var count = 0

    override fun setSeed(seed: Long) {
        count = 0
    }

    fun next(): Boolean = (count++ + offset) % period == 0
}
