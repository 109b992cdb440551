/*
 * Animator listener that hides the brush preview of the given brush tool panel once an animation
 * ends.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the brush preview once the animation has ended.
 */
class BrushAnimationEndListener extends AnimatorListenerAdapter {
    final BrushToolPanel panel;

    BrushAnimationEndListener(BrushToolPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The preview is set to GONE, so it also stops taking layout space; Android calls
        // onAnimationEnd after a cancel as well.
        panel.brushPreview.setVisibility(View.GONE);
    }
}
