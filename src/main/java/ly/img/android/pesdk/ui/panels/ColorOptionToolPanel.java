// Stand-in for the photo editor SDK's base of the color option tool panels: absent from the tree.
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * Base of the tool panels that set a color of what they edit; besides the panel's own choices the
 * color can come from the pipette on the image. Events reach it through c_2.
 */
public abstract class ColorOptionToolPanel extends AbstractToolPanel {

    public ColorOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);
    }

    /** Applies the color to what the panel edits. */
    protected abstract void setColor(int color);

    /** Takes the color the pipette has picked on the image. */
    public void setPipetteColor() {
        setColor(getStateHandler().getStateModel(ColorPipetteState.class).getColor());
    }
}
