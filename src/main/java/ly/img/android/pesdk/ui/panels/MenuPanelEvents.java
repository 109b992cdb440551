package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.DelayedInvoker;

/**
 * Class for register Events on the {@link MenuToolPanel}
 */
@Deprecated
public class MenuPanelEvents extends StateEntryList implements
        $EventCall_HistoryState_UNDO.MainThread,
        $EventCall_HistoryState_REDO.MainThread,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread,
        $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread {

    private static final String[] synchronyEventNames = new String[]{};
    /**
     * All four names are main-thread events, and the synchronous list synchronyEventNames is empty.
     */
    private static final String[] mainThreadEventNames = new String[]{
            "HistoryState.UNDO",
            "HistoryState.REDO",
            "HistoryState.HISTORY_CREATED",
            "UiStateMenu.TOOL_STACK_CHANGED",
    };
    private DelayedInvoker<MenuToolPanel> updateVisibilityTask;

    public MenuPanelEvents() {
        super();

        updateVisibilityTask = new DelayedInvoker<MenuToolPanel>();
        // Callback run through updateVisibilityTask. It hands the current UiStateMenu to the panel's updateVisibility().
        updateVisibilityTask.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object object) {
                MenuToolPanel invoker = (MenuToolPanel) object;
                UiStateMenu state = getState(UiStateMenu.class);
                invoker.updateVisibility(state);
            }
        });
    }

    @Override
    public synchronized void add(Object object) {
        final MenuToolPanel panel = (MenuToolPanel) object;
        super.add(object);
        // A pending tool stack change is replayed by passing the panel to updateVisibilityTask with 30 on the main
        // thread, matching onToolStackChanged().
        if (tags.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    MenuPanelEvents.this.updateVisibilityTask.postDelayed(30, panel);
                }
            });
        }
        // The three history events share one replay, which passes the current HistoryState to updateToggleOptions().
        if (tags.contains("HistoryState.UNDO") ||
                tags.contains("HistoryState.REDO") ||
                tags.contains("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.updateToggleOptions(getState(HistoryState.class));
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
    public void onToolStackChanged(Object object) {
        MenuToolPanel invoker = (MenuToolPanel) object;
        updateVisibilityTask.postDelayed(30, invoker);
    }

    /**
     * Undo, redo and history creation all call updateToggleOptions() with the same HistoryState lookup.
     */
    @Override
    public void onHistoryUndo(Object object) {
        MenuToolPanel invoker = (MenuToolPanel) object;
        invoker.updateToggleOptions(getState(HistoryState.class));
    }

    @Override
    public void onHistoryCreated(Object object) {
        MenuToolPanel invoker = (MenuToolPanel) object;
        invoker.updateToggleOptions(getState(HistoryState.class));
    }

    @Override
    public void onHistoryRedo(Object object) {
        MenuToolPanel invoker = (MenuToolPanel) object;
        invoker.updateToggleOptions(getState(HistoryState.class));
    }
}
