package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_ColorPipetteState_COLOR;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Class for register Events on the {@link ColorOptionToolPanel}
 */
@Deprecated
public class c_2 extends ly.img.android.pesdk.backend.model.state.manager.a implements
        $EventCall_ColorPipetteState_COLOR.MainThread {

    /**
     * Binds pipette color changes to ColorOptionToolPanel. There are no synchronous events, and a
     * color already recorded in c is replayed on the main thread when a panel is added.
     */
    private static final String[] d = new String[]{};
    private static final String[] e = new String[]{
            "ColorPipetteState.COLOR",
    };

    @Override
    public synchronized void add(Object object) {
        final ColorOptionToolPanel panel = (ColorOptionToolPanel) object;
        super.add(object);
        if (c.contains("ColorPipetteState.COLOR")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.a() {
                @Override
                public void run() {
                    panel.setPipetteColor();
                }
            });
        }

    }

    @Override
    public String[] j() {
        return d;
    }

    @Override
    public String[] t() {
        return e;
    }

    @Override
    public void J(Object object) {
        ColorOptionToolPanel invoker = (ColorOptionToolPanel) object;
        invoker.setPipetteColor();
    }
}
