// Stand-in for the photo editor SDK's base of the tool panels: absent from the tree.
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

/**
 * Base of the editor's tool panels. UiStateMenu creates a panel with the editor's StateHandler;
 * the panel's layout is put into a container on attach and taken out again on detach. While
 * attached, the panel gets its events and records its changes as history steps of its level;
 * the values of its history settings at attach are kept, so a cancel can revert them.
 */
public abstract class AbstractToolPanel {
    private final StateHandler stateHandler;
    private View view;
    private boolean attached = false;
    private Map<ImglySettings, Map<String, Object>> startValues;

    public AbstractToolPanel(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    protected abstract int getLayoutResource();

    protected abstract Animator createShowAnimator(View view);

    protected abstract Animator createExitAnimator(View view);

    /** Called once the panel's view is out of its container. */
    protected abstract void onDetached();

    /** The settings the panel changes; their values at attach are restored by revertChanges. */
    @SuppressWarnings("unchecked")
    protected Class<? extends Settings>[] getHistorySettings() {
        return new Class[0];
    }

    /** The history level of the panel's steps: 0 is the main menu, 1 a tool. */
    protected int getHistoryLevel() {
        return 1;
    }

    public StateHandler getStateHandler() {
        return stateHandler;
    }

    public boolean isAttached() {
        return attached;
    }

    /** Every panel can be accepted and cancelled: on the main menu that saves and closes the editor. */
    public boolean isAcceptable() {
        return true;
    }

    public boolean isCancelable() {
        return true;
    }

    /** The (editor) activity the panel's view is shown in, or null while detached. */
    public Activity getActivity() {
        Context context = view != null ? view.getContext() : null;
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /** Inflates the panel's layout into the container, shows it and registers the panel's events. */
    public View attach(ViewGroup container) {
        Context context = container.getContext();
        view = LayoutInflater.from(context).inflate(getLayoutResource(), container, false);
        container.addView(view);
        attached = true;
        onAttached(context, view);
        stateHandler.register(this);
        createShowAnimator(view).start();
        return view;
    }

    /** Keeps the values of the history settings as they are when the panel opens. */
    protected void onAttached(Context context, View view) {
        startValues = new HashMap<>();
        for (Class<? extends Settings> settingsClass : getHistorySettings()) {
            Settings<?> settings = stateHandler.getSettings(settingsClass);
            if (settings instanceof ImglySettings && ((ImglySettings) settings).isRevertible()) {
                startValues.put((ImglySettings) settings, ((ImglySettings) settings).saveRevertibleValues());
            }
        }
    }

    /**
     * Runs before the view leaves its container and returns the milliseconds to wait for that:
     * the exit animation is started and its duration returned.
     */
    protected int onBeforeDetach(View view, boolean revert) {
        Animator exitAnimator = createExitAnimator(view);
        exitAnimator.start();
        return (int) exitAnimator.getDuration();
    }

    /** Takes the panel out: its events stop at once, its view goes after the exit animation. */
    public void detach(boolean revert) {
        if (!attached) {
            return;
        }
        attached = false;
        // An accepted tool's changes are a step of the main menu's history: its undo goes back to
        // the values the tool started from.
        if (!revert && getHistoryLevel() > 0 && startValues != null && !startValues.isEmpty()) {
            stateHandler.getStateModel(HistoryState.class).save(0, startValues);
        }
        stateHandler.unregister(this);
        final View detachedView = view;
        int delay = onBeforeDetach(detachedView, revert);
        detachedView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (detachedView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) detachedView.getParent()).removeView(detachedView);
                }
                onDetached();
            }
        }, Math.max(delay, 0));
        view = null;
    }

    /** Puts the history settings back to the values they had when the panel was attached. */
    public void revertChanges() {
        if (startValues != null) {
            for (Map.Entry<ImglySettings, Map<String, Object>> entry : startValues.entrySet()) {
                entry.getKey().restoreRevertibleValues(entry.getValue());
            }
        }
    }

    /** Runs after detach (and a revert): the values kept for a revert are let go. */
    public void onDetach() {
        startValues = null;
    }

    /** Asked for when the panel's tool is chosen again: the panel is shown again. */
    public void refresh() {
        if (view != null) {
            createShowAnimator(view).start();
        }
    }

    /** Tells the editor the screen y where the panel starts to cover the image; -1 for none. */
    protected void updateStageOverlapping(int overlapY) {
        // EditorShowState is reached by name, so the panels' base does not pull in the preview's classes.
        StateObservable<?> showState = stateHandler.getModelByName(
                "ly.img.android.pesdk.backend.model.state.EditorShowState", StateObservable.class);
        if (showState != null) {
            try {
                showState.getClass().getMethod("setStageOverlap", int.class).invoke(showState, overlapY);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("EditorShowState cannot take the stage overlap", e);
            }
        }
    }

    /** Saves the current settings as a history step of the panel's level. */
    protected void saveLocalState() {
        stateHandler.getStateModel(HistoryState.class).save(getHistoryLevel());
    }

    /** Saves the panel's result as a step of the main menu's history. */
    protected void saveEndState() {
        stateHandler.getStateModel(HistoryState.class).save(0);
    }

    protected void undoLocalState() {
        stateHandler.getStateModel(HistoryState.class).undo(getHistoryLevel());
    }

    protected void redoLocalState() {
        stateHandler.getStateModel(HistoryState.class).redo(getHistoryLevel());
    }
}
