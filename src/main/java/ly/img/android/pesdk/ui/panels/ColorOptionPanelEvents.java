package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

import ly.img.android.events.$EventCall_ColorPipetteState_COLOR;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Class for register Events on the {@link ColorOptionToolPanel}
 */
@Deprecated
public class ColorOptionPanelEvents extends StateEntryList implements
        $EventCall_ColorPipetteState_COLOR.MainThread {

    /**
     * Binds pipette color changes to ColorOptionToolPanel. There are no synchronous events, and a
     * color already recorded in tags is replayed on the main thread when a panel is added.
     */
    private static final String[] synchronyEventNames = new String[]{};
    private static final String[] mainThreadEventNames = new String[]{
            "ColorPipetteState.COLOR",
    };

    @Override
    public synchronized void add(Object object) {
        final ColorOptionToolPanel panel = (ColorOptionToolPanel) object;
        super.add(object);
        if (tags.contains("ColorPipetteState.COLOR")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.setPipetteColor();
                }
            });
        }

    }

    @Override
    public String[] getKeys() {
        return synchronyEventNames;
    }

    @Override
    public String[] getNames() {
        return mainThreadEventNames;
    }

    @Override
    public void onPipetteColorChanged(Object object) {
        ColorOptionToolPanel invoker = (ColorOptionToolPanel) object;
        invoker.setPipetteColor();
    }
}
