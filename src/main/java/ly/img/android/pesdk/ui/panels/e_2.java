package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.pesdk.backend.model.state.TransformSettings;

/**
 * Class for register Events on the {@link FrameToolPanel}
 */
@Deprecated
public class e_2 extends ly.img.android.pesdk.backend.model.state.manager.a implements
        $EventCall_TransformSettings_ASPECT.Synchrony {

    /**
     * Binds TransformSettings.ASPECT to FrameToolPanel. The event is synchronous, so both add()
     * and Q0() call h() on the calling thread, and t() lists nothing.
     */
    private static final String[] d = new String[]{
            "TransformSettings.ASPECT",
    };
    private static final String[] e = new String[]{};

    @Override
    public synchronized void add(Object object) {
        final FrameToolPanel panel = (FrameToolPanel) object;
        super.add(object);
        if (c.contains("TransformSettings.ASPECT")) {
            panel.h(k1(TransformSettings.class));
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
    public void Q0(Object object) {
        FrameToolPanel invoker = (FrameToolPanel) object;
        invoker.h(k1(TransformSettings.class));
    }
}
