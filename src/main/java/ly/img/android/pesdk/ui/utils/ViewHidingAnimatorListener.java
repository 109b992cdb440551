/*
 * Shows the given views when an animation starts. If it ends without being cancelled, each view
 * whose alpha is below 0.01 becomes INVISIBLE. The cancelled flag is reset at every start, so one
 * listener can serve repeated runs.
 */
package ly.img.android.pesdk.ui.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * A simple implementation of {@link AnimatorListenerAdapter} for hiding the given Views,
 * and restoring them
 */
public class ViewHidingAnimatorListener extends AnimatorListenerAdapter {
  private View[] views;
  private boolean cancelled = false;

  public ViewHidingAnimatorListener(View... views) {
    this.views = views;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    super.onAnimationCancel(animation);
    cancelled = true;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // A cancelled run leaves the views visible, since onAnimationEnd still follows
    // onAnimationCancel.
    if (!cancelled) {
      for (View view : views) {
        if (view.getAlpha() < 0.01f) {
          view.setVisibility(View.INVISIBLE);
        }
      }
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {
    super.onAnimationStart(animation);
    cancelled = false;
    for (View view : views) {
      view.setVisibility(View.VISIBLE);
    }
  }
}
