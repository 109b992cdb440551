/*
 * Forwards transform horizontal-flip and aspect events to transform tool panels held in the
 * StateEntryList it extends. Both are main-thread events, so the synchrony array is empty. A flip
 * calls updateSliderValue and an aspect change calls scrollToSelectedOption. On add, each of these
 * names found in the inherited tags is repeated for the new panel through runOnMainThread.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class TransformToolManager extends StateEntryList implements
    $EventCall_TransformSettings_HORIZONTAL_FLIP.MainThread,
    $EventCall_TransformSettings_ASPECT.MainThread {
    /**
     * Empty, so getKeys reports no synchrony events.
     */
    private static final String[] synchronyEventNames = new String[] {
    };
    private static final String[] mainThreadEventNames = new String[] {
        "TransformSettings.HORIZONTAL_FLIP",
        "TransformSettings.ASPECT",
    };

    /**
     * The cast fails before registration for anything but a TransformToolPanel; the two updates
     * are posted separately, flip first.
     */
    @Override
    public synchronized void add(Object o) {
        final TransformToolPanel object = (TransformToolPanel) o;
        super.add(object);
        if (tags.contains("TransformSettings.HORIZONTAL_FLIP")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.updateSliderValue();
                }
            });
        }
        if (tags.contains("TransformSettings.ASPECT")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.scrollToSelectedOption();
                }
            });
        }
    }

    public TransformToolManager() {
    }

    @Override
    public String[] getKeys() {
        return synchronyEventNames;
    }

    @Override
    public String[] getNames() {
        return mainThreadEventNames;
    }

    /**
     * Aspect changes move the option list to the selected entry; flips update the slider.
     */
    @Override
    public void onAspectChanged(Object object) {
        ((TransformToolPanel) object).scrollToSelectedOption();
    }

    @Override
    public void onHorizontalFlipChanged(Object object) {
        ((TransformToolPanel) object).updateSliderValue();
    }
}
