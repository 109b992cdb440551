/*
 * Passes each animation frame's animated value, cast to Transformation, to
 * EditorShowState.setTransformation for the held show state; any other value type throws
 * ClassCastException.
 */
package ly.img.android.pesdk.backend.model.state

import android.animation.ValueAnimator
import ly.img.android.pesdk.backend.model.chunk.Transformation

internal class TransformationUpdateListener(private val showState: EditorShowState) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        EditorShowState.setTransformation(showState, animation.animatedValue as Transformation)
    }
}
