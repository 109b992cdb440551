/*
 * A text button that reads save on the main menu and accept in every other tool, and on click
 * calls save() or accept() on the shared UiStateMenu. The menu state comes from the StateHandler
 * in the view's context on attach and is cleared on detach. Outside that span,
 * updateVisibilityAndText and onClick have no effect. AcceptTextButtonUpdater calls
 * updateVisibilityAndText when state events arrive.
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

public class AcceptTextButton extends TextView implements View.OnClickListener {

    private UiStateMenu menuState;
    /**
     * These hold string resource ids, not text; setText(int) looks the string up each time it is
     * called.
     */
    private int acceptText = R.string.pesdk_editor_accept;
    private int saveText = R.string.pesdk_editor_save;

    public AcceptTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts with the same resource saveText holds, until the first refresh picks a label from
        // the current tool.
        setText(R.string.pesdk_editor_save);
        setOnClickListener(this);
    }

    @SuppressWarnings("unused")
    public AcceptTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(R.string.pesdk_editor_save);
        setOnClickListener(this);
    }


    /**
     * Does nothing before attach, after detach, or while the current panel is missing or not
     * attached. An attached panel that is not acceptable makes the button GONE.
     */
    protected void updateVisibilityAndText() {
        AbstractToolPanel currentPanel = menuState != null ? menuState.getCurrentPanel() : null;
        if (currentPanel != null && currentPanel.isAttached()) {
            setVisibility(currentPanel.isAcceptable() ? View.VISIBLE : View.GONE);
            // The main menu shows a save label, every other tool an accept label.
            if ("imgly_tool_mainmenu".equals(menuState.getCurrentToolData().getIdentifier())) {
                setText(saveText);
            } else {
                setText(acceptText);
            }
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
            // Without a StateHandler the error is only printed and menuState stays null, so clicks
            // and refreshes stay inert.
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        if (menuState != null) {
            // Main menu runs save(); every other tool runs accept(). The literal-first equals treats a
            // null id from getIdentifier() as "other tool" rather than throwing.
            if ("imgly_tool_mainmenu".equals(menuState.getCurrentToolData().getIdentifier())) {
                menuState.save();
            } else {
                menuState.accept();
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
        // return at once.
        menuState = null;
    }
}
