/*
 * An image button with a fixed cancel icon. On the main menu a click calls close() on the shared
 * UiStateMenu, and in any other tool it calls cancel(). Its visibility follows the current panel's
 * isCancelable through updateVisibility, which CancelButtonUpdater triggers. The menu state is
 * looked up on attach and cleared on detach, so clicks and refreshes act only while the button is
 * attached.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.ui.widgets.AutoRotateImageSource;

public class CancelButton extends AutoRotateImageSource implements View.OnClickListener {

    /**
     * Null until a StateHandler is found on attach, and null again after detach; both readers
     * check it first.
     */
    private UiStateMenu menuState;

    public CancelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The icon is set here and never changed, unlike AcceptButton, which switches between two
        // icons.
        setImageSource(ImageSource.create(R.drawable.imgly_icon_cancel));
        setOnClickListener(this);
    }

    @SuppressWarnings("unused")
    public CancelButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageSource(ImageSource.create(R.drawable.imgly_icon_cancel));
        setOnClickListener(this);
    }


    /**
     * Leaves visibility alone when there is no menu state or no attached current panel; otherwise
     * a panel that is not cancelable makes the button GONE.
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
            // With no StateHandler the exception is only printed and menuState stays null, so the
            // button never acts.
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        if (menuState != null) {
            // On the main menu a cancel runs close(); inside any other tool it runs cancel().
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
        // Cleared after unregistering, so a click or queued refresh after detach does nothing.
        menuState = null;
    }
}
