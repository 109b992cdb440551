/*
 * Base overlay View for the editor: it obtains the StateHandler and EditorShowState when built and
 * registers with the handler while attached. While selected, it keeps itself at the front of
 * EditorShowState's UI overlay drawers. Subclasses draw by overriding drawOverlay, which does
 * nothing by default.
 */
package ly.img.android.pesdk.backend.views.abstracts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.views.Overlay;

public abstract class ImgLyUIView extends View implements Overlay {
  /**
   * Read by updateEditorRegistration: true puts this view in front of the overlay drawers and
   * false removes it; changing the flag has no effect until that method runs.
   */
  protected boolean selected = false;
  protected EditorShowState editorShowState;
  protected float density;
  private StateHandler stateHandler = null;

  public ImgLyUIView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImgLyUIView(Context context, AttributeSet attrs,
                     int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // A failed lookup is only logged, so the field stays null when the state model is read below.
    if (stateHandler == null) {
      try {
        if (isInEditMode()) {
          stateHandler = new StateHandler(getContext());
        } else {
          stateHandler = StateHandler.findInContext(getContext());
        }
      } catch (StateHandler.StateHandlerNotFoundException e) {
        e.printStackTrace();
      }
    }

    this.stateHandler = stateHandler;

    this.editorShowState = this.stateHandler.getStateModel(EditorShowState.class);
    this.density = this.getResources().getDisplayMetrics().density;
  }

  protected void updateEditorRegistration() {
    if (selected) {
      editorShowState.bringUiOverlayDrawerToFront(this);
    } else {
      editorShowState.removeUiOverlayDrawer(this);
    }
  }

  protected void unregisterEditor() {
    editorShowState.removeUiOverlayDrawer(this);
  }

  public void drawOverlay(Canvas canvas) {

  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    updateEditorRegistration();
    stateHandler.register(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stateHandler.unregister(this);
    unregisterEditor();
  }
}
