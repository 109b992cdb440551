/*
 * Lays out a row of three text pieces: two stacked at a shared width on one side, and one
 * standalone piece at full row height on the other. Together they fill the row width, with a 2%
 * gap between them. createElements measures each piece with a 1000-unit font layout and scales it
 * to real size. It then sets the row height and returns one element per piece in text order; the
 * orientation only decides which piece stands alone and on which side.
 */
package ly.img.android.pesdk.backend.text_design.model.row.block

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.attributes.TextAttributes
import ly.img.android.pesdk.backend.text_design.model.row.base.TextRow
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.backend.text_design.type.Words

class TextDesignRowTriple(
    words: Words,
    width: Float,
    attributes: TextAttributes,
    private val orientation: Orientation
) : TextRow(words, width, attributes) {

    override fun createElements(): MutableList<TextDesignElement> {
        // An empty word list yields no elements and leaves the row height unchanged.
        if (words.size <= 0) {
            return mutableListOf()
        }

        val textWords = words.joined(3)
        // For right, group 0 becomes the standalone piece (index 2, placed on the left) and groups
        // 1 and 2 are stacked; for left, groups 0 and 1 are stacked and group 2 stands on the
        // right.
        val text = when (orientation) {
            Orientation.right -> arrayOf(
                textWords[1],
                textWords[2],
                textWords[0]
            )
            Orientation.left -> arrayOf(
                textWords[0],
                textWords[1],
                textWords[2]
            )
        }

        val font = DrawableFont(attributes.font)
        // Measured at text size 1000 so all ratios below share one unit.
        val migratedWordFrames = Array(text.size) {
            font.layout(text[it], 1000f)
        }

        // Fits the two stacked pieces to one common width in a 950-unit column, leaving 50 units
        // for a 5% gap. Example: frames 2000x1000 and 1000x1000 give 2e6 and 1e6, so width
        // 2000*1000*950/3e6 ≈ 633.3 and top height ≈ 316.7, the lower piece taking the other
        // 633.3.
        val bigAspect = migratedWordFrames[1].height() * migratedWordFrames[0].width()
        val smallAspect =
            migratedWordFrames[0].height() * migratedWordFrames[1].width()
        var widthLimit = migratedWordFrames[0].width() * migratedWordFrames[1].width() * 950f / (bigAspect + smallAspect)
        var heightLimit = smallAspect * 950f / (bigAspect + smallAspect)

        val spaces = floatArrayOf(
            widthLimit,
            heightLimit,
            widthLimit,
            950f - heightLimit
        )

        // Usable width after keeping 2% of the row for the gap between stack and standalone piece.
        val sideSpaces = sizeValue.width - (sizeValue.width * 0.02f)

        // Splits that width so the stack (aspect spaces[0] over 1000, gap included) and the
        // standalone piece (its own aspect) reach the same height; widthLimit becomes the stack
        // width, heightLimit the shared height.
        widthLimit = sideSpaces * (spaces[0] * migratedWordFrames[2].height()) /
                ((spaces[0] * migratedWordFrames[2].height()) + (1000f * migratedWordFrames[2].width()))

        heightLimit = sideSpaces * (1000f * migratedWordFrames[2].height()) /
                ((spaces[0] * migratedWordFrames[2].height()) + (1000f * migratedWordFrames[2].width()))

        // Stack width, shared height, standalone width, shared height.
        var rowSpace = floatArrayOf(
            widthLimit,
            heightLimit,
            sideSpaces - widthLimit,
            heightLimit
        )

        // Scale from the 1000-unit column to real size; applied to all four stacked values, their
        // heights plus the gap sum to rowSpace[1].
        val sizeRation = rowSpace[0] / spaces[0]

        for (i in 0..3) {
            spaces[i] *= sizeRation
        }

        val specialRects: Array<MultiRect>
        // Stays 0 and serves as origin for both x and y.
        var translationX = 0f
        when (orientation) {
            Orientation.right -> {
                // Stack starts right after the standalone piece plus the 2% gap.
                val lastEntry = rowSpace[2] + translationX + sizeValue.width * 0.02f

                specialRects = arrayOf(
                    MultiRect.obtain().apply {
                        left = lastEntry
                        top = translationX
                        right = left + spaces[0]
                        bottom = top + spaces[1]
                    },
                    MultiRect.obtain().apply {
                        left = lastEntry
                        // Lower piece starts below the upper one plus a gap of 5% of the row
                        // height; since spaces[1] + spaces[3] is 95% of it, its bottom lands at
                        // rowSpace[1].
                        top = spaces[1] + (rowSpace[1] * 0.05f)
                        right = left + spaces[2]
                        bottom = top + spaces[3]

                    },
                    MultiRect.obtain().apply {
                        left = translationX
                        top = translationX
                        right = left + rowSpace[2]
                        bottom = top + rowSpace[3]
                    }
                )
            }
            Orientation.left -> {
                val lastEntry = rowSpace[0] + translationX + sizeValue.width * 0.02f

                specialRects = arrayOf(
                    MultiRect.obtain().apply {
                        left = translationX
                        top = translationX
                        right = left + spaces[0]
                        bottom = top + spaces[1]
                    },
                    MultiRect.obtain().apply {
                        left = translationX
                        top = spaces[1] + (rowSpace[1] * 0.05f)
                        right = left + spaces[2]
                        bottom = top + spaces[3]
                    },
                    MultiRect.obtain().apply {
                        left = lastEntry
                        top = translationX
                        right = left + rowSpace[2]
                        bottom = top + rowSpace[3]
                    }
                )
            }
        }

        // Adds another 5% below the content to the row height.
        sizeValue.height = rowSpace[1] + (rowSpace[1] * 0.05f)

        // Element i pairs text[i] with specialRects[i], so the order in text decides placement.
        return MutableList(3) {
            TextDesignElement(text[it], specialRects[it], attributes.font, fixOffset = true)
        }
    }


    enum class Orientation {
        right,
        left
    }
}
