package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.chunk.c_2
import ly.img.android.pesdk.utils.ThreadUtils

class TransformationApplier internal constructor(private val showState: EditorShowState) : ThreadUtils.MainThreadRunnable() {

    override fun run() {
        val cropRect: c_2 = c_2.W()
        showState.N(cropRect)
        showState.J(cropRect, false)
        // c() runs only after both N and J have used the rect.
        cropRect.c()
    }
}
