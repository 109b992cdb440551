package ly.img.android.pesdk.backend.model.state;

import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

/**
 * Undo and redo of the editor's settings. Each level (0 for the main menu, 1 inside a tool) keeps
 * its own steps; a step holds the revertible values of every settings object.
 */
public class HistoryState extends ImglyState {
    public static final String UNDO = "HistoryState.UNDO";
    public static final String REDO = "HistoryState.REDO";
    public static final String HISTORY_CREATED = "HistoryState.HISTORY_CREATED";

    private final SparseArray<ArrayDeque<Map<ImglySettings, Map<String, Object>>>> undoSteps = new SparseArray<>();
    private final SparseArray<ArrayDeque<Map<ImglySettings, Map<String, Object>>>> redoSteps = new SparseArray<>();

    private static ArrayDeque<Map<ImglySettings, Map<String, Object>>> steps(SparseArray<ArrayDeque<Map<ImglySettings, Map<String, Object>>>> levels, int level) {
        ArrayDeque<Map<ImglySettings, Map<String, Object>>> deque = levels.get(level);
        if (deque == null) {
            deque = new ArrayDeque<>();
            levels.put(level, deque);
        }
        return deque;
    }

    private Map<ImglySettings, Map<String, Object>> snapshot() {
        Map<ImglySettings, Map<String, Object>> values = new HashMap<>();
        StateHandler handler = getStateHandler();
        if (handler != null) {
            for (StateObservable<?> model : handler.getStateModels()) {
                if (model instanceof ImglySettings && ((ImglySettings) model).isRevertible()) {
                    values.put((ImglySettings) model, ((ImglySettings) model).saveRevertibleValues());
                }
            }
        }
        return values;
    }

    private static void restore(Map<ImglySettings, Map<String, Object>> values) {
        for (Map.Entry<ImglySettings, Map<String, Object>> entry : values.entrySet()) {
            entry.getKey().restoreRevertibleValues(entry.getValue());
        }
    }

    /** Saves the current settings as a step of the level; the level's redo steps are dropped. */
    public synchronized void save(int level) {
        steps(undoSteps, level).push(snapshot());
        steps(redoSteps, level).clear();
        dispatchEvent(HISTORY_CREATED);
    }

    /** Saves the given values of some settings as a step of the level to go back to. */
    public synchronized void save(int level, Map<ImglySettings, Map<String, Object>> values) {
        steps(undoSteps, level).push(new HashMap<>(values));
        steps(redoSteps, level).clear();
        dispatchEvent(HISTORY_CREATED);
    }

    public synchronized boolean hasUndoState(int level) {
        return !steps(undoSteps, level).isEmpty();
    }

    public synchronized boolean hasRedoState(int level) {
        return !steps(redoSteps, level).isEmpty();
    }

    /** Goes back to the level's last saved step; the current settings become a redo step. */
    public synchronized void undo(int level) {
        ArrayDeque<Map<ImglySettings, Map<String, Object>>> undo = steps(undoSteps, level);
        if (!undo.isEmpty()) {
            steps(redoSteps, level).push(snapshot());
            restore(undo.pop());
            dispatchEvent(UNDO);
        }
    }

    public synchronized void redo(int level) {
        ArrayDeque<Map<ImglySettings, Map<String, Object>>> redo = steps(redoSteps, level);
        if (!redo.isEmpty()) {
            steps(undoSteps, level).push(snapshot());
            restore(redo.pop());
            dispatchEvent(REDO);
        }
    }
}
