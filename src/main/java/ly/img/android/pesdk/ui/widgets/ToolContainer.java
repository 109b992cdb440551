// Stand-in for the photo editor SDK's tool container view: absent from the tree.
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ly.img.android.pesdk.backend.model.state.manager.StateCallback;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

/**
 * Shows the panel of the editor's current tool: when the tool stack of UiStateMenu changes, the
 * panel shown before is detached (unless the menu did so) and the current one attached here.
 */
public class ToolContainer extends FrameLayout implements StateCallback {
    private UiStateMenu menuState;
    private AbstractToolPanel shownPanel;

    public ToolContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            menuState = StateHandler.findInContext(getContext()).getStateModel(UiStateMenu.class);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            throw new IllegalStateException("The tool container is shown outside an editor", e);
        }
        menuState.addCallback(this);
        onStateChanged(UiStateMenu.TOOL_STACK_CHANGED);
    }

    @Override
    protected void onDetachedFromWindow() {
        menuState.removeCallback(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onStateChanged(final String event) {
        // Handled after the call that sent it, so a panel that opens another tool while it
        // attaches is fully attached before it is detached again.
        post(() -> {
            AbstractToolPanel current = menuState.getCurrentPanel();
            if (UiStateMenu.REFRESH_PANEL.equals(event)) {
                current.refresh();
            } else if (UiStateMenu.TOOL_STACK_CHANGED.equals(event) && current != shownPanel) {
                if (shownPanel != null) {
                    shownPanel.detach(false);
                }
                shownPanel = current;
                if (!current.isAttached()) {
                    current.attach(this);
                }
            }
        });
    }
}
