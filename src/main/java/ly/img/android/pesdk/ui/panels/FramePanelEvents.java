package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.pesdk.backend.model.state.TransformSettings;

/**
 * Class for register Events on the {@link FrameToolPanel}
 */
@Deprecated
public class FramePanelEvents extends StateEntryList implements
        $EventCall_TransformSettings_ASPECT.Synchrony {

    /**
     * Binds TransformSettings.ASPECT to FrameToolPanel. The event is synchronous, so both add()
     * and onAspectChanged() call applyTransformFilter() on the calling thread, and getNames() lists nothing.
     */
    private static final String[] synchronyEventNames = new String[]{
            "TransformSettings.ASPECT",
    };
    private static final String[] mainThreadEventNames = new String[]{};

    @Override
    public synchronized void add(Object object) {
        final FrameToolPanel panel = (FrameToolPanel) object;
        super.add(object);
        if (tags.contains("TransformSettings.ASPECT")) {
            panel.applyTransformFilter(getState(TransformSettings.class));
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
    public void onAspectChanged(Object object) {
        FrameToolPanel invoker = (FrameToolPanel) object;
        invoker.applyTransformFilter(getState(TransformSettings.class));
    }
}
