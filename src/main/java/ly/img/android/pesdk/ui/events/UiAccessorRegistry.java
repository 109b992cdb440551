/*
 * Fills the shared event accessor map when this class is first loaded. Each UI button or panel
 * class is mapped to the class that handles its events. The static block runs once per class
 * loading, so the entries are added a single time.
 */
package ly.img.android.pesdk.ui.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.ui.panels.FrameOptionToolPanel;
import ly.img.android.pesdk.ui.panels.FrameToolPanel;
import ly.img.android.pesdk.ui.panels.TextOptionManager;
import ly.img.android.pesdk.ui.panels.TextOptionToolPanel;
import ly.img.android.pesdk.ui.panels.FrameOptionPanelEvents;
import ly.img.android.pesdk.ui.panels.FramePanelEvents;
import ly.img.android.pesdk.ui.widgets.buttons.AcceptButton;
import ly.img.android.pesdk.ui.widgets.buttons.AcceptButtonUpdater;
import ly.img.android.pesdk.ui.widgets.buttons.AcceptTextButton;
import ly.img.android.pesdk.ui.widgets.buttons.AcceptTextButtonUpdater;
import ly.img.android.pesdk.ui.widgets.buttons.CancelButton;
import ly.img.android.pesdk.ui.widgets.buttons.CancelButtonUpdater;
import ly.img.android.pesdk.ui.widgets.buttons.CancelTextButton;
import ly.img.android.pesdk.ui.widgets.buttons.CancelTextButtonUpdater;

/**
 * Registers the event accessors of the UI module's buttons and panels that no tool module
 * registers, in the shared event accessor map.
 */
public final class UiAccessorRegistry {
    /** The shared map itself; loading this class adds the entries below to it. */
    public static final HashMap<Class<?>, Class<?>> accessors = $EventAccessorMap.accessors;

    static {
        // HashMap keeps only the last put for a key, so a later put for one of these classes
        // replaces the accessor set here.
        accessors.put(AcceptButton.class, AcceptButtonUpdater.class);
        accessors.put(AcceptTextButton.class, AcceptTextButtonUpdater.class);
        accessors.put(CancelButton.class, CancelButtonUpdater.class);
        accessors.put(CancelTextButton.class, CancelTextButtonUpdater.class);
        // Both frame panels that FrameToolRegistration registers get their accessors here.
        accessors.put(FrameOptionToolPanel.class, FrameOptionPanelEvents.class);
        accessors.put(FrameToolPanel.class, FramePanelEvents.class);
        accessors.put(TextOptionToolPanel.class, TextOptionManager.class);
    }

    /**
     * Private, so the class is used only for its static registration.
     */
    private UiAccessorRegistry() {
    }
}
