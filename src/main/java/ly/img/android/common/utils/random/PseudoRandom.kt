// Stand-in for the photo editor SDK's pseudo random list: absent from the tree.
package ly.img.android.common.utils.random

/** Draws items of a list, as [ly.img.android.util.random.pseudo.PseudoRandomList] does. */
typealias PseudoRandom<T> = ly.img.android.util.random.pseudo.PseudoRandomList<T>
