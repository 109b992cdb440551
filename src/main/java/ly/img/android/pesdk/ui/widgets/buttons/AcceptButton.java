/*
 * An image button that shows a save icon on the main menu and a confirm icon in every other tool,
 * and on click calls save() or accept() on the shared UiStateMenu. The menu state is fetched from
 * the StateHandler in the view's context when the view is attached, and dropped when it is
 * detached. Outside that window, both updateVisibilityAndIcon and onClick return without effect.
 * AcceptButtonUpdater triggers the refresh through updateVisibilityAndIcon.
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

public class AcceptButton extends AutoRotateImageSource implements View.OnClickListener {

    /**
     * Null until onAttachedToWindow finds a StateHandler, and reset to null on detach; every
     * reader checks it before use.
     */
    private UiStateMenu menuState;
    /**
     * Field initializers run after the super constructor returns, so saveIcon is already set when
     * the constructors below pass it to setImageSource.
     */
    private ImageSource confirmIcon = ImageSource.create(R.drawable.imgly_icon_confirm);
    private ImageSource saveIcon = ImageSource.create(R.drawable.imgly_icon_save_compat);

    public AcceptButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageSource(saveIcon);
        setOnClickListener(this);
    }

    @SuppressWarnings("unused")
    public AcceptButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageSource(saveIcon);
        setOnClickListener(this);
    }

    /**
     * Changes nothing when there is no menu state, no current panel, or a panel that is not
     * attached; an attached panel that is not acceptable makes the button GONE.
     */
    protected void updateVisibilityAndIcon() {
        AbstractToolPanel currentPanel = menuState != null ? menuState.getCurrentPanel() : null;
        if (currentPanel != null && currentPanel.isAttached()) {
            setVisibility(currentPanel.isAcceptable() ? View.VISIBLE : View.GONE);
            // The main menu shows a save icon, every other tool a confirm icon.
            if ("imgly_tool_mainmenu".equals(menuState.getCurrentToolData().getIdentifier())) {
                setImageSource(saveIcon);
            } else {
                setImageSource(confirmIcon);
            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // If no StateHandler is found, the exception is only printed and menuState stays null,
            // so the button neither reacts to clicks nor refreshes.
            StateHandler stateHandler = StateHandler.findInContext(getContext());
            stateHandler.register(this);
            menuState = stateHandler.getStateModel(UiStateMenu.class);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        if (menuState != null) {
            // On the main menu a click runs save(); inside any other tool it runs accept().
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
        // Cleared after unregistering, so a click or a queued refresh that arrives after detach
        // finds no menu state and does nothing.
        menuState = null;
    }
}
