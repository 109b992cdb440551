/*
 * A text button with a fixed cancel label. On the main menu a click calls close() on the shared
 * UiStateMenu, and in any other tool it calls cancel(). Visibility follows the current panel's
 * isCancelable through updateVisibility, which CancelTextButtonUpdater drives. The menu state
 * exists only between attach and detach, so clicks and refreshes act only in that span.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

public class CancelTextButton extends TextView implements View.OnClickListener {

    /**
     * Set from the StateHandler on attach and reset to null on detach; every reader checks it for
     * null.
     */
    private UiStateMenu menuState;
    /**
     * A string resource id, resolved by setText(int); the label is set in the constructors and
     * never changed afterwards.
     */
    private int cancelText = R.string.pesdk_editor_cancel;

    public CancelTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(cancelText);
        setOnClickListener(this);
    }

    @SuppressWarnings("unused")
    public CancelTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(cancelText);
        setOnClickListener(this);
    }


    /**
     * Changes nothing without menu state or without an attached current panel; a panel that is not
     * cancelable makes the button GONE.
     */
    protected void updateVisibility() {
        AbstractToolPanel currentPanel = menuState != null ? menuState.getCurrentPanel() : null;
        if (currentPanel != null && currentPanel.isAttached()) {
            setVisibility(currentPanel.isCancelable() ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            StateHandler stateHandler = StateHandler.findInContext(getContext());
            stateHandler.register(this);
            menuState = stateHandler.getStateModel(UiStateMenu.class);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            // If no StateHandler is found the error is only printed and menuState stays null,
            // leaving the button inert.
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        if (menuState != null) {
            // Main menu runs close(); any other tool runs cancel().
            if ("imgly_tool_mainmenu".equals(menuState.getCurrentToolData().getIdentifier())) {
                menuState.close();
            } else {
                menuState.cancel();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            StateHandler.findInContext(getContext()).unregister(this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
        // Cleared after unregistering, so late clicks or queued refreshes find no menu state and
        // do nothing.
        menuState = null;
    }
}
