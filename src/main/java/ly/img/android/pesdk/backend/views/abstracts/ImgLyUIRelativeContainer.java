/*
 * Base RelativeLayout for editor UI: the constructor resolves the StateHandler and the display
 * density. The view stays registered with the handler from window attach to detach, and
 * onViewAttached and onViewDetached are called around that.
 */
package ly.img.android.pesdk.backend.views.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public abstract class ImgLyUIRelativeContainer extends RelativeLayout {
    /**
     * Display density from the resources' DisplayMetrics, set once in the constructor for
     * subclasses to scale sizes.
     */
    protected float density;
    private StateHandler stateHandler = null;

    public ImgLyUIRelativeContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgLyUIRelativeContainer(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout preview a new StateHandler is built; otherwise a failed lookup is rethrown
        // as RuntimeException, which stops construction.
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
        this.stateHandler = stateHandler;
        this.density = this.getResources().getDisplayMetrics().density;

    }

    protected void onViewAttached() {
    }

    protected void onViewDetached() {
    }

    @Override
    protected void onAttachedToWindow() {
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
