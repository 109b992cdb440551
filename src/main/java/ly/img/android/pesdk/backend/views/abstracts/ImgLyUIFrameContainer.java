/*
 * Base FrameLayout for editor UI that finds the StateHandler at construction and registers itself
 * with it while attached to a window. Subclasses hook in through onStateHandlerAttached and
 * onStateHandlerDetached.
 */
package ly.img.android.pesdk.backend.views.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

abstract public class ImgLyUIFrameContainer extends FrameLayout {
  private StateHandler stateHandler;

  public ImgLyUIFrameContainer(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImgLyUIFrameContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // In the layout preview a fresh StateHandler is built from the context; otherwise one is
    // looked up, and a failed lookup is only logged, leaving the field null.
    if (this.stateHandler == null) {
      if (this.isInEditMode()) {
        this.stateHandler =
            new StateHandler(this.getContext());
      } else {
        try {
          this.stateHandler = StateHandler.findInContext(this.getContext());
        } catch (StateHandler.StateHandlerNotFoundException e) {
          e.printStackTrace();
        }
      }
    }

    this.stateHandler = this.stateHandler;
    float density = this.getResources().getDisplayMetrics().density;

    EditorShowState editorShowState = this.stateHandler.getStateModel(EditorShowState.class);
  }

  /**
   * The hook runs before register, and on detach after unregister, so hook code always runs while
   * the view is not registered.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    onStateHandlerAttached(stateHandler);
    stateHandler.register(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stateHandler.unregister(this);
    onStateHandlerDetached(stateHandler);
  }

  protected void onStateHandlerAttached(StateHandler stateHandler) {
  }

  protected void onStateHandlerDetached(StateHandler stateHandler) {
  }
}
