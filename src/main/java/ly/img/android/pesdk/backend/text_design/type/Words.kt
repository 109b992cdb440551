// Stand-in for the photo editor SDK's words of a text design line: absent from the tree.
package ly.img.android.pesdk.backend.text_design.type

/** The words of one line of a text design, in order. */
class Words() : ArrayList<String>() {

    /** A line of [count] entries made by [init]. */
    constructor(count: Int, init: (Int) -> String) : this() {
        for (i in 0 until count) add(init(i))
    }

    /** The number of letters and other characters of all words, spaces between them not counted. */
    fun countNumberOfCharacters(): Int = sumOf { it.length }

    fun copyInLowerCase(): Words = Words(size) { this[it].lowercase() }

    fun copyInUpperCase(): Words = Words(size) { this[it].uppercase() }

    /**
     * The words joined by spaces into [count] parts of as even a number of words as possible, the
     * first parts taking the extra words; fewer parts if there are fewer words.
     */
    fun joined(count: Int): List<String> {
        val parts = minOf(count, size)
        if (parts <= 0) return emptyList()
        val base = size / parts
        val extra = size % parts
        var index = 0
        return List(parts) {
            val n = base + if (it < extra) 1 else 0
            subList(index, index + n).joinToString(" ").also { index += n }
        }
    }
}
