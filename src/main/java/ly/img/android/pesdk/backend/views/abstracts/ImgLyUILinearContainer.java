/*
 * Base LinearLayout for editor UI that resolves the StateHandler when constructed and stays
 * registered with it from window attach to detach, with onViewAttached and onViewDetached as
 * subclass hooks.
 */
package ly.img.android.pesdk.backend.views.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public abstract class ImgLyUILinearContainer extends LinearLayout {
    private StateHandler stateHandler;

    public ImgLyUILinearContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgLyUILinearContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stateHandler = initStateHandler();
        float density = this.getResources().getDisplayMetrics().density;
    }

    protected void onViewAttached() {
    }

    protected void onViewDetached() {
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized. Returns the existing handler if one is set; a failed lookup is rethrown as
     * RuntimeException, so the view cannot be built without a handler.
     */
    protected StateHandler initStateHandler() {
        if (stateHandler == null) {
            try {
                if (isInEditMode()) {
                    stateHandler = new StateHandler(getContext());
                } else {
                    stateHandler = StateHandler.findInContext(getContext());
                }
            } catch (StateHandler.StateHandlerNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return stateHandler;
    }

    @Override
    protected void onAttachedToWindow() {
        // The hook is called before registering and, in onDetachedFromWindow, after unregistering.
        super.onAttachedToWindow();
        onViewAttached();
        stateHandler.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stateHandler.unregister(this);
        onViewDetached();
    }
}
