// Stand-in for the photo editor SDK's sticker option panel: absent from the tree.
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Keep;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.BaseOptionItem;
import ly.img.android.pesdk.ui.panels.item.StickerColorItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.recycler.SelectableItem;
import ly.img.android.pesdk.ui.recycler.ViewHolders;
import ly.img.android.pesdk.ui.utils.ViewHidingAnimatorListener;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;

/**
 * The options of the selected sticker layer: replace it, color it, flip it, bring it to front,
 * adjust it, delete it, undo and redo. Events reach it through StickerOptionManager. Option ids are
 * those of UiConfigSticker: 14 replace, 1 ink color, 2 tint color, 10 contrast, 11 saturation,
 * 12 brightness, 13 opacity (set on a slider); quick options 0 add, 7 delete, 3 flip, 6 bring to
 * front, 9 undo, 8 redo.
 */
public class StickerOptionToolPanel extends AbstractToolPanel implements ViewHolders.OnItemClickListener {
    private final LayerListSettings layerListSettings = getStateHandler().getStateModel(LayerListSettings.class);
    private final UiConfigSticker uiConfigSticker = getStateHandler().getStateModel(UiConfigSticker.class);
    private HorizontalListView optionList;
    private HorizontalListView quickOptionList;
    private ViewHolders optionAdapter;
    private ViewHolders quickAdapter;
    private ImageStickerLayerSettings layerSettings;
    private SeekBar seekBar;
    /** The adjustment option the slider sets, or -1 while it is hidden. */
    private int adjustment = -1;

    @Keep
    public StickerOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.imgly_panel_tool_sticker_options;
    }

    @Override
    protected Animator createExitAnimator(View rootView) {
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
        return new Class[]{LayerListSettings.class};
    }

    @Override
    protected void onAttached(Context context, View view) {
        super.onAttached(context, view);
        optionList = view.findViewById(R.id.optionList);
        quickOptionList = view.findViewById(R.id.quickOptionList);
        optionAdapter = new ViewHolders();
        optionAdapter.setData(uiConfigSticker.getOptionList());
        optionAdapter.setOnItemClickListener(this);
        optionList.setListAdapter(optionAdapter);
        quickAdapter = new ViewHolders();
        quickAdapter.setData(uiConfigSticker.getQuickOptionList());
        quickAdapter.setOnItemClickListener(this);
        quickOptionList.setListAdapter(quickAdapter);
        seekBar = view.findViewById(R.id.seekBar);
        seekBar.setMax(200);
        seekBar.setOnSeekBarChangeListener(new AdjustmentListener());
        refresh();
        updateToggles();
    }

    @Override
    protected void onDetached() {
        layerSettings = null;
        adjustment = -1;
    }

    /** Takes the selected layer when it is a sticker layer; other layers leave the last one. */
    @Override
    public void refresh() {
        AbsLayerSettings selected = layerListSettings.getSelectedLayer();
        if (selected instanceof ImageStickerLayerSettings) {
            layerSettings = (ImageStickerLayerSettings) selected;
            updateColor();
            if (adjustment != -1) seekBar.setProgress(Math.round((getAdjustment() + 1) * 100));
        }
    }

    /** Shows the layer's colors in the color options: 1 the colorize (ink), 2 the solid (tint). */
    public void updateColor() {
        if (layerSettings == null || optionAdapter == null) return;
        for (BaseOptionItem item : uiConfigSticker.getOptionList()) {
            if (item instanceof StickerColorItem && (item.getVariant() == 1 || item.getVariant() == 2)) {
                ((StickerColorItem) item).setColorIndex(item.getVariant() == 1 ? layerSettings.getColorizeColor() : layerSettings.getSolidColor());
                optionAdapter.invalidateItem(item);
            }
        }
    }

    /** A layer selection or list change: takes the new sticker layer and the bring-to-front state. */
    public void updateLayerState() {
        refresh();
        updateToggles();
    }

    /** Bring to front is offered while the layer is not on top. */
    public void updateToggles() {
        if (quickAdapter == null) return;
        for (BaseOptionItem item : uiConfigSticker.getQuickOptionList()) {
            if (item instanceof ToggleOption && item.getVariant() == 6) {
                ((ToggleOption) item).setEnabled(!layerListSettings.isTopLayer(layerListSettings.getSelectedLayer()));
                quickAdapter.invalidateItem(item);
            }
        }
    }

    /** Undo (9) and redo (8) are enabled while a step exists in that direction. */
    public void onHistoryChanged(HistoryState historyState) {
        if (quickAdapter == null) return;
        for (BaseOptionItem item : uiConfigSticker.getQuickOptionList()) {
            if (item.getVariant() == 9 || item.getVariant() == 8) {
                item.setChecked(item.getVariant() == 9 ? historyState.hasUndoState(1) : historyState.hasRedoState(1));
                quickAdapter.invalidateItem(item);
            }
        }
    }

    /** The quick options show only while this panel is the current one. */
    public void onMenuChanged(UiStateMenu uiStateMenu) {
        if (quickOptionList != null) {
            quickOptionList.setVisibility(uiStateMenu.getCurrentPanel() == this ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onItemClick(SelectableItem selectableItem) {
        UiStateMenu uiStateMenu = getStateHandler().getStateModel(UiStateMenu.class);
        switch (((BaseOptionItem) selectableItem).getVariant()) {
            case 0:
                saveLocalState();
                layerListSettings.setSelectedLayer(null);
                uiStateMenu.pushTool("imgly_tool_sticker_selection");
                break;
            case 14:
                uiStateMenu.pushTool("imgly_tool_sticker_selection");
                break;
            case 1:
                uiStateMenu.pushTool("imgly_tool_sticker_ink_color");
                break;
            case 2:
                uiStateMenu.pushTool("imgly_tool_sticker_tint_color");
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                showAdjustment(((BaseOptionItem) selectableItem).getVariant());
                break;
            case 3:
                if (layerSettings != null) {
                    layerSettings.flipHorizontal();
                    saveLocalState();
                }
                break;
            case 6:
                if (layerSettings != null) {
                    layerListSettings.bringToFront(layerSettings);
                    saveLocalState();
                }
                break;
            case 7:
                if (layerSettings != null) {
                    layerListSettings.removeLayer(layerSettings);
                    saveEndState();
                }
                break;
            case 9:
                undoLocalState();
                break;
            case 8:
                redoLocalState();
                break;
            default:
                break;
        }
    }

    /** Shows the slider for the adjustment at the layer's value; clicking the same option again hides it. */
    private void showAdjustment(int option) {
        if (layerSettings == null) return;
        adjustment = adjustment == option ? -1 : option;
        seekBar.setVisibility(adjustment == -1 ? View.GONE : View.VISIBLE);
        if (adjustment != -1) seekBar.setProgress(Math.round((getAdjustment() + 1) * 100));
    }

    /** The layer's value of the slider's adjustment, from -1 to 1 (opacity 0 to 1 as -1 to 1). */
    private float getAdjustment() {
        switch (adjustment) {
            case 10: return layerSettings.getContrast();
            case 11: return layerSettings.getSaturation();
            case 12: return layerSettings.getBrightness();
            default: return layerSettings.getOpacity() * 2 - 1;
        }
    }

    private void setAdjustment(float value) {
        switch (adjustment) {
            case 10: layerSettings.setContrast(value); break;
            case 11: layerSettings.setSaturation(value); break;
            case 12: layerSettings.setBrightness(value); break;
            default: layerSettings.setOpacity((value + 1) / 2); break;
        }
    }

    /** Slider moves set the adjustment as they go; letting go saves a history step. */
    private class AdjustmentListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (fromUser && layerSettings != null && adjustment != -1) setAdjustment(progress / 100f - 1);
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // The value follows the moves; the step is saved when the touch ends.
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (layerSettings != null) saveLocalState();
        }
    }
}
