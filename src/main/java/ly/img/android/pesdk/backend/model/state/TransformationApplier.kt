package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.utils.ThreadUtils

class TransformationApplier internal constructor(private val showState: EditorShowState) : ThreadUtils.MainThreadRunnable() {

    override fun run() {
        val cropRect: MultiRect = MultiRect.obtain()
        showState.storeCropRect(cropRect)
        showState.fitCropRectToView(cropRect, false)
        // recycle() runs only after both storeCropRect and fitCropRectToView have used the rect.
        cropRect.recycle()
    }
}
