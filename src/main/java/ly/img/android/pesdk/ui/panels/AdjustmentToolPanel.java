// Stand-in for the photo editor SDK's adjustment tool panel: absent from the tree.
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * The adjustment tool: a slider for each value of ColorAdjustmentSettings and undo/redo of the
 * steps made in the tool. A slider's middle is the value's neutral setting (1 for gamma, else 0);
 * each side spans a change of 1. Events reach it through AdjustmentPanelEvents.
 */
public class AdjustmentToolPanel extends AbstractToolPanel implements SeekBar.OnSeekBarChangeListener {
    /**
     * Half of the slider's range: a slider runs from 0 to 200, 100 is the neutral value, and 100
     * steps are a change of 1. For example, progress 150 means neutral plus 0.5.
     */
    private static final int HALF_RANGE = 100;
    /**
     * Index of gamma in LABELS and in the value/setValue switches; it is the one value whose
     * neutral setting is 1 rather than 0.
     */
    private static final int GAMMA = 5;
    /** Labels in the order of value(int) and setValue(int, float). */
    private static final int[] LABELS = {R.string.pesdk_adjustments_button_blacks, R.string.pesdk_adjustments_button_brightness,
            R.string.pesdk_adjustments_button_clarity, R.string.pesdk_adjustments_button_contrast, R.string.pesdk_adjustments_button_exposure,
            R.string.pesdk_adjustments_button_gamma, R.string.pesdk_adjustments_button_highlight, R.string.pesdk_adjustments_button_saturation,
            R.string.pesdk_adjustments_button_shadow, R.string.pesdk_adjustments_button_sharpness, R.string.pesdk_adjustments_button_temperature,
            R.string.pesdk_adjustments_button_whites};

    /**
     * Fetched once in the constructor; the sliders read from and write to this object directly.
     */
    private final ColorAdjustmentSettings adjustments;
    /**
     * One slider per entry of LABELS, at the same index; null while detached, which is why the
     * update methods check for it.
     */
    private SeekBar[] sliders;
    private View undoButton;
    private View redoButton;

    @Keep
    public AdjustmentToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        adjustments = stateHandler.getStateModel(ColorAdjustmentSettings.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.imgly_panel_tool_adjust;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Class<? extends Settings>[] getHistorySettings() {
        // Listing ColorAdjustmentSettings makes the base onAttached keep its values at attach.
        // revertChanges can then restore them, and an accepted detach saves them as a main-menu
        // step.
        return new Class[]{ColorAdjustmentSettings.class};
    }

    @Override
    protected Animator createShowAnimator(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(300);
    }

    @Override
    protected Animator createExitAnimator(View view) {
        // The base onBeforeDetach returns this 300 ms duration as the delay before the view leaves
        // its container.
        return ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(300);
    }

    @Override
    protected void onAttached(Context context, View view) {
        // The base call runs first, so the start values for a revert are kept before any slider
        // can change the settings.
        super.onAttached(context, view);
        ViewGroup list = view.findViewById(R.id.adjustmentList);
        sliders = new SeekBar[LABELS.length];
        for (int i = 0; i < LABELS.length; i++) {
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            list.addView(label);
            sliders[i] = new SeekBar(context);
            // With a maximum of 200, progress 100 is the slider's middle.
            sliders[i].setMax(2 * HALF_RANGE);
            list.addView(sliders[i]);
        }
        undoButton = view.findViewById(R.id.undoButton);
        redoButton = view.findViewById(R.id.redoButton);
        undoButton.setOnClickListener(v -> undoLocalState());
        redoButton.setOnClickListener(v -> redoLocalState());
        // The sliders are positioned before the listeners are set below, so this initial placement
        // writes nothing back to the settings.
        updateSliders();
        // The buttons start out matching the history of the tool's level.
        updateUndoRedoButtons(getStateHandler().getStateModel(HistoryState.class));
        for (SeekBar slider : sliders) {
            slider.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    protected void onDetached() {
        // Events from AdjustmentPanelEvents that arrive after removal find these fields null, and
        // the update methods then do nothing.
        sliders = null;
        undoButton = null;
        redoButton = null;
    }

    /** Enables undo and redo as the history of the tool's level has steps for them. */
    public void updateUndoRedoButtons(HistoryState historyState) {
        // Both buttons are looked up together in onAttached and cleared together in onDetached, so
        // one null check covers both.
        if (undoButton != null) {
            undoButton.setEnabled(historyState.hasUndoState(getHistoryLevel()));
            redoButton.setEnabled(historyState.hasRedoState(getHistoryLevel()));
        }
    }

    /** Sets the sliders to the current values, e.g. after the settings were reverted. */
    public void updateSliders() {
        if (sliders != null) {
            for (int i = 0; i < sliders.length; i++) {
                float neutral = i == GAMMA ? 1f : 0f;
                // Maps a value to progress as (value - neutral) * 100 + 100. For example, gamma
                // 1.25 gives 125, and brightness -0.3 gives 70.
                sliders[i].setProgress(Math.round((value(i) - neutral) * HALF_RANGE) + HALF_RANGE);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, as in updateSliders, is ignored here, so only a user's drag
        // changes the settings.
        if (fromUser) {
            for (int i = 0; i < sliders.length; i++) {
                if (sliders[i] == seekBar) {
                    // Inverts the mapping in updateSliders. Progress 70 gives -0.3, or 0.7 for
                    // gamma. The float cast keeps the fraction: integer division would make every
                    // change smaller than 100 steps count as 0.
                    setValue(i, (i == GAMMA ? 1f : 0f) + (progress - HALF_RANGE) / (float) HALF_RANGE);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Values follow onProgressChanged; a history step is saved when the slide ends.
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saves one history step at the tool's level per completed slide, not one per progress
        // change.
        saveLocalState();
    }

    private float value(int index) {
        // Cases follow the order of LABELS. The default covers index 11 (whites) and any other
        // index.
        switch (index) {
            case 0: return adjustments.getBlacks();
            case 1: return adjustments.getBrightness();
            case 2: return adjustments.getClarity();
            case 3: return adjustments.getContrast();
            case 4: return adjustments.getExposure();
            case 5: return adjustments.getGamma();
            case 6: return adjustments.getHighlight();
            case 7: return adjustments.getSaturation();
            case 8: return adjustments.getShadow();
            case 9: return adjustments.getSharpness();
            case 10: return adjustments.getTemperature();
            default: return adjustments.getWhites();
        }
    }

    private void setValue(int index, float value) {
        // Same index order as value(int). Here too the default sets whites for index 11 and for
        // any index beyond the listed cases.
        switch (index) {
            case 0: adjustments.setBlacks(value); break;
            case 1: adjustments.setBrightness(value); break;
            case 2: adjustments.setClarity(value); break;
            case 3: adjustments.setContrast(value); break;
            case 4: adjustments.setExposure(value); break;
            case 5: adjustments.setGamma(value); break;
            case 6: adjustments.setHighlight(value); break;
            case 7: adjustments.setSaturation(value); break;
            case 8: adjustments.setShadow(value); break;
            case 9: adjustments.setSharpness(value); break;
            case 10: adjustments.setTemperature(value); break;
            default: adjustments.setWhites(value); break;
        }
    }
}
