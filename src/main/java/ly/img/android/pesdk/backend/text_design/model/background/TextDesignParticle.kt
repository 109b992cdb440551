package ly.img.android.pesdk.backend.text_design.model.background

import ly.img.android.pesdk.backend.model.chunk.MultiRect

/**
 * Tuple to save data about particles and its frame
 * @param frame frame of the particle
 */
data class TextDesignParticle(
        val frame: MultiRect
) {

    /**
     * Copy of the frame, shrunk on each side by a tenth of the frame width
     */
    val insetFrame: MultiRect
        get() {
            /* offset for the inset frame */
            val inset = frame.width() * 0.1f

            /* new inset frame of that particle */
            val rect = MultiRect.obtainCopy(frame)
            // The inset depends only on the width but is applied on all four sides. For example, a
            // frame 80 wide gives an inset of 8 and a result 64 wide. The rect comes from the
            // pool, so the caller must recycle it.
            rect.apply {
                top += inset
                left += inset
                right -= inset
                bottom -= inset
            }
            return rect
        }
}
