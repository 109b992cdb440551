// Stand-in for the photo editor SDK's randomizer: absent from the tree.
package ly.img.android.common.utils.random

import java.util.Random
import ly.img.android.util.random.pseudo.Seedable

/** Picks items of lists; the same seed gives the same picks. */
class Randomizer : Seedable {
    private val random = Random()

    override fun setSeed(seed: Long) = random.setSeed(seed)

    /** An item of the list, which must not be empty. */
    fun <T> pick(items: List<T>): T = items[random.nextInt(items.size)]
}
