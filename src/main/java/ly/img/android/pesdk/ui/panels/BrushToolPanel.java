// Stand-in for the photo editor SDK's brush tool panel: absent from the tree.
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Keep;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigBrush;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.BaseOptionItem;
import ly.img.android.pesdk.ui.panels.item.ColorOptionItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.recycler.SelectableItem;
import ly.img.android.pesdk.ui.recycler.ViewHolders;
import ly.img.android.pesdk.ui.utils.ViewHidingAnimatorListener;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;

/**
 * Paints on the image with the brush layer: while open the brush layer is selected and takes the
 * touches. Option ids are those of UiConfigBrush: 4 color, 1 size, 5 hardness (set on a slider,
 * shown on the brush preview); quick options 7 delete the painting, 6 bring to front, 3 undo,
 * 2 redo. Events reach it through BrushPanelEvents, which saves a history step after each stroke.
 */
public class BrushToolPanel extends AbstractToolPanel implements ViewHolders.OnItemClickListener {
    /**
     * The slider's full range in steps: progress 0 stands for the option's minimum and 1000 for
     * its maximum, so a slider position resolves the range to a thousandth.
     */
    private static final int SLIDER_STEPS = 1000;
    /**
     * Instance field initializers run after the super constructor returns, so these lookups rely
     * on AbstractToolPanel(stateHandler) having already made getStateHandler() usable.
     */
    private final BrushSettings brushSettings = getStateHandler().getStateModel(BrushSettings.class);
    private final LayerListSettings layerListSettings = getStateHandler().getStateModel(LayerListSettings.class);
    private final UiConfigBrush uiConfigBrush = getStateHandler().getStateModel(UiConfigBrush.class);
    /** Shows the brush's size, hardness and color while the slider moves; hidden after it fades out. */
    View brushPreview;
    /**
     * The option row (color, size, hardness); its height also sets how far the panel slides in the
     * exit animation.
     */
    private HorizontalListView optionList;
    private HorizontalListView quickOptionList;
    private ViewHolders optionAdapter;
    /**
     * Adapter of the quick options; it stays null until onAttached, which is what the update
     * methods test before touching it.
     */
    private ViewHolders quickAdapter;
    private SeekBar seekBar;
    /** The option the slider sets (1 size, 5 hardness), or -1 while it is hidden. */
    private int sliderOption = -1;
    /**
     * The running fade-out of the preview, kept so that showPreview() can cancel it when the
     * slider is touched again before the fade ends.
     */
    private Animator previewFade;

    @Keep
    public BrushToolPanel(StateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.imgly_panel_tool_brush;
    }

    @Override
    protected Animator createExitAnimator(View rootView) {
        // Fades the whole panel out while sliding it down by the option row's height, over 300 ms.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(rootView, View.ALPHA, 1, 0),
                ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y, 0, optionList.getHeight()));
        set.addListener(new ViewHidingAnimatorListener(rootView));
        set.setDuration(300);
        return set;
    }

    @Override
    protected Animator createShowAnimator(View rootView) {
        // Both lists fade in and rise by their own height; before layout getHeight() is 0, so they
        // would only fade.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(optionList, View.ALPHA, 0, 1),
                ObjectAnimator.ofFloat(quickOptionList, View.ALPHA, 0, 1),
                ObjectAnimator.ofFloat(optionList, View.TRANSLATION_Y, optionList.getHeight(), 0),
                ObjectAnimator.ofFloat(quickOptionList, View.TRANSLATION_Y, quickOptionList.getHeight(), 0));
        set.addListener(new ViewHidingAnimatorListener(optionList, quickOptionList));
        set.setDuration(300);
        return set;
    }

    @Override
    protected Class<? extends Settings>[] getHistorySettings() {
        // Brush and layer-list settings are the two models that the delete (7) and bring-to-front
        // (6) options change before calling saveLocalState().
        return new Class[]{BrushSettings.class, LayerListSettings.class};
    }

    @Override
    protected void onAttached(Context context, View view) {
        // Order matters: the preview and both adapters are assigned before the three update calls
        // at the end, because those calls return early while an adapter is null.
        super.onAttached(context, view);
        brushPreview = view.findViewById(R.id.brushPreview);
        optionList = view.findViewById(R.id.optionList);
        quickOptionList = view.findViewById(R.id.quickOptionList);
        optionAdapter = new ViewHolders();
        optionAdapter.setData(uiConfigBrush.getOptionList());
        optionAdapter.setOnItemClickListener(this);
        optionList.setListAdapter(optionAdapter);
        quickAdapter = new ViewHolders();
        quickAdapter.setData(uiConfigBrush.getQuickOptionList());
        quickAdapter.setOnItemClickListener(this);
        quickOptionList.setListAdapter(quickAdapter);
        seekBar = view.findViewById(R.id.seekBar);
        seekBar.setMax(SLIDER_STEPS);
        seekBar.setOnSeekBarChangeListener(new SliderListener());
        // Selecting the brush layer here is undone in onDetached, and only while it is still the
        // selected layer.
        layerListSettings.setSelectedLayer(brushSettings);
        // The refresh calls show the current state once, since events that arrived before
        // attachment found no adapter.
        showBrushColor();
        updateToggleOptionsFromLayers();
        updateToggleOptionsFromHistory(getStateHandler().getStateModel(HistoryState.class));
    }

    @Override
    protected void onDetached() {
        // If another layer was selected meanwhile, it keeps its selection.
        if (layerListSettings.getSelectedLayer() == brushSettings) {
            layerListSettings.setSelectedLayer(null);
        }
        // Resetting means the first size or hardness click after re-attaching opens the slider
        // instead of toggling it shut.
        sliderOption = -1;
    }

    /** A layer selection or list change: bring to front is offered while the painting is not on top. */
    void updateToggleOptionsFromLayers() {
        // Events can reach this before onAttached has built the adapter; returning here avoids a
        // null adapter, and onAttached calls it again.
        if (quickAdapter == null) return;
        for (BaseOptionItem item : uiConfigBrush.getQuickOptionList()) {
            if (item instanceof ToggleOption && item.getVariant() == 6) {
                ((ToggleOption) item).setEnabled(!layerListSettings.isTopLayer(brushSettings));
                quickAdapter.invalidateItem(item);
            }
        }
    }

    /** Undo (3) and redo (2) are enabled while a step exists in that direction. */
    void updateToggleOptionsFromHistory(HistoryState historyState) {
        if (quickAdapter == null) return;
        for (BaseOptionItem item : uiConfigBrush.getQuickOptionList()) {
            if (item.getVariant() == 3 || item.getVariant() == 2) {
                // Variant 3 reads hasUndoState(1) and variant 2 reads hasRedoState(1); the result
                // is written through setChecked.
                item.setChecked(item.getVariant() == 3 ? historyState.hasUndoState(1) : historyState.hasRedoState(1));
                quickAdapter.invalidateItem(item);
            }
        }
    }

    /** The brush color changed: the color option and the preview show it. */
    void showBrushColor() {
        if (optionAdapter == null) return;
        for (BaseOptionItem item : uiConfigBrush.getOptionList()) {
            if (item instanceof ColorOptionItem) {
                ((ColorOptionItem) item).setColor(brushSettings.getBrushColor());
                optionAdapter.invalidateItem(item);
            }
        }
        // The preview background always takes the color, even when no ColorOptionItem is in the
        // list.
        brushPreview.setBackgroundColor(brushSettings.getBrushColor());
    }

    @Override
    public void onItemClick(SelectableItem selectableItem) {
        int option = ((BaseOptionItem) selectableItem).getVariant();
        switch (option) {
            case 4:
                getStateHandler().getStateModel(UiStateMenu.class).pushTool("imgly_tool_brush_color");
                break;
            case 1:
            case 5:
                // Clicking the shown option hides the slider, and clicking the other option
                // switches to it. For example, with -1, clicking 1 gives 1, clicking 5 gives 5,
                // and clicking 5 again gives -1.
                sliderOption = sliderOption == option ? -1 : option;
                seekBar.setVisibility(sliderOption == -1 ? View.GONE : View.VISIBLE);
                if (sliderOption != -1) {
                    float min = sliderOption == 1 ? uiConfigBrush.getMinimumSize() : uiConfigBrush.getMinimumHardness();
                    float max = sliderOption == 1 ? uiConfigBrush.getMaximumSize() : uiConfigBrush.getMaximumHardness();
                    float value = sliderOption == 1 ? brushSettings.getBrushSize() : brushSettings.getBrushHardness();
                    // Maps the current value into slider steps. For example, with min 10, max 60
                    // and size 35: (35-10)/(60-10)*1000 = 500. The setProgress call is not from
                    // the user, so the listener ignores it.
                    seekBar.setProgress(Math.round((value - min) / (max - min) * SLIDER_STEPS));
                }
                break;
            case 7:
                brushSettings.getPainting().clear();
                // Each change made here is recorded as a history step right away, so undo can
                // reverse it.
                saveLocalState();
                break;
            case 6:
                layerListSettings.bringToFront(brushSettings);
                saveLocalState();
                break;
            case 3:
                undoLocalState();
                break;
            case 2:
                redoLocalState();
                break;
            default:
                break;
        }
    }

    /** Shows the brush at its size (the slider's share of the maximum) and hardness (as opacity). */
    private void showPreview() {
        if (previewFade != null) previewFade.cancel();
        // The scale ignores the minimum. For example, size 30 with maximum 60 draws the preview at
        // half size.
        float scale = brushSettings.getBrushSize() / uiConfigBrush.getMaximumSize();
        brushPreview.setScaleX(scale);
        brushPreview.setScaleY(scale);
        // Alpha is meaningful from 0 to 1, so hardness shows as opacity only within that range.
        brushPreview.setAlpha(brushSettings.getBrushHardness());
        brushPreview.setVisibility(View.VISIBLE);
    }

    /** Slider moves set the size or hardness as they go; letting go fades the preview out. */
    private class SliderListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Programmatic progress changes, such as the one in onItemClick, are skipped so that
            // opening the slider does not overwrite the value with its rounded position.
            if (!fromUser || sliderOption == -1) return;
            // Inverse of the mapping in onItemClick. For example, progress 250 with min 10 and max
            // 60 gives 10 + 0.25*50 = 22.5.
            float share = progress / (float) SLIDER_STEPS;
            if (sliderOption == 1) {
                brushSettings.setBrushSize(uiConfigBrush.getMinimumSize() + share * (uiConfigBrush.getMaximumSize() - uiConfigBrush.getMinimumSize()));
            } else {
                brushSettings.setBrushHardness(uiConfigBrush.getMinimumHardness() + share * (uiConfigBrush.getMaximumHardness() - uiConfigBrush.getMinimumHardness()));
            }
            showPreview();
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            showPreview();
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // The fade starts from the current alpha, the hardness or a partly faded value, and
            // runs to 0 over 300 ms.
            previewFade = ObjectAnimator.ofFloat(brushPreview, View.ALPHA, brushPreview.getAlpha(), 0);
            previewFade.addListener(new BrushAnimationEndListener(BrushToolPanel.this));
            previewFade.setDuration(300);
            previewFade.start();
        }
    }
}
