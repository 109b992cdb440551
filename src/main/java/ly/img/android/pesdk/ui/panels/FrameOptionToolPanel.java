/*
 * Edits the currently applied frame. The option list and the quick option row both send clicks to
 * onItemClick, which undoes or redoes at history level 1, brings the frame layer to the front,
 * opens the frame replacement tool, or switches one seek slider between width and opacity. While
 * the user drags, the slider writes straight into the shared FrameSettings, and it saves one
 * history step when the drag ends. updateSeekBar animates the slider's range, value and position
 * on every mode change. The two update methods refresh which quick options are enabled, from
 * history and from layer order. Frame edit mode stays on from attach until just before detach.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.tracfone.simple.cloud.R;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.constants.FrameOptionsSeekBarMode;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.BaseOptionItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.recycler.SelectableItem;
import ly.img.android.pesdk.ui.recycler.ViewHolders;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.ui.utils.ViewHidingAnimatorListener;

/**
 * Frame option menu where you can change settings of the selected frame
 */
@SuppressWarnings("WeakerAccess")
public class FrameOptionToolPanel extends AbstractToolPanel implements ViewHolders.OnItemClickListener,
        SeekSlider.OnSeekChangeListener {
    /**
     * Shared UI config that supplies both the option list and the quick option list.
     */
    private UiConfigFrame frameConfig;
    private HorizontalListView optionList;
    private HorizontalListView quickOptionList;
    private ViewHolders optionAdapter;
    private ViewHolders quickOptionAdapter;
    private SeekSlider seekSlider;

    /**
     * Current slider target; NONE hides the slider and makes onSeekChanged ignore input.
     */
    private FrameOptionsSeekBarMode seekBarMode = FrameOptionsSeekBarMode.NONE;

    private ArrayList<BaseOptionItem> optionItems;
    private ArrayList<BaseOptionItem> quickOptionItems;

    /**
     * The running slider animation, kept so that the next mode change can cancel it before
     * starting another.
     */
    private AnimatorSet seekAnimator = null;
    private LayerListSettings layerListSettings;
    /**
     * Field initialisers run after the super constructor, so the state handler is already
     * available here.
     */
    private final FrameSettings frameSettings = getStateHandler().getStateModel(FrameSettings.class);

    @Keep
    public FrameOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        frameConfig = stateHandler.getStateModel(UiConfigFrame.class);
        layerListSettings = getStateHandler().getStateModel(LayerListSettings.class);
    }

    /**
     * Selecting the active mode again turns the slider off: WIDTH while in WIDTH gives NONE, while
     * WIDTH while in OPACITY gives WIDTH. Passing NONE always ends at NONE, which is how case 5
     * closes the slider.
     */
    private void toggleSeekBarMode(FrameOptionsSeekBarMode mode) {
        if (seekBarMode == mode) {
            seekBarMode = FrameOptionsSeekBarMode.NONE;
        } else {
            seekBarMode = mode;
        }
        updateSeekBar();
    }

    @Override
    public void onSeekChanged(SeekSlider seekSlider, float value) {
        // Each drag step writes live to frame settings without a history entry; in NONE mode the
        // value is dropped.
        switch (seekBarMode) {
            case WIDTH:
                if (frameSettings != null) {
                    frameSettings.setFrameScale(value);
                }
                break;
            case OPACITY:
                if (frameSettings != null) {
                    frameSettings.setFrameOpacity(value);
                }
                break;
        }
    }

    @Override
    public void onSeekFinished(SeekSlider seekSlider, float value) {
        // Saving only when the drag finishes makes one whole drag a single undo step, instead of
        // one step per change.
        saveLocalState();
    }

    @Override
    protected Animator createExitAnimator(final View view) {
        // Fades the panel out while sliding it down by the option list's height over 300 ms; the
        // listener then hides the view.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(view, "translationY", 0, optionList.getHeight())
        );
        animatorSet.addListener(new ViewHidingAnimatorListener(view));
        animatorSet.setDuration(300);
        return animatorSet;
    }

    @Override
    protected Animator createShowAnimator(final View view) {
        // Animates the two lists rather than the passed view. The quick option list ends offset by
        // the slider height, the same resting place that onAttached and updateSeekBar use while
        // the slider is hidden.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(optionList, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(quickOptionList, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(optionList, "translationY", (float) optionList.getHeight(), 0f),
                ObjectAnimator.ofFloat(quickOptionList, "translationY", (float) (quickOptionList.getHeight() / 2),
                        (float) seekSlider.getHeight())
        );
        animatorSet.addListener(new ViewHidingAnimatorListener(optionList, quickOptionList));
        animatorSet.setDuration(300);
        return animatorSet;
    }

    /**
     * The quick option row shows only while this panel is the current one; INVISIBLE keeps its
     * layout space.
     */
    public void updateVisibility(UiStateMenu uiStateMenu) {
        if (quickOptionList != null) {
            quickOptionList.setVisibility(uiStateMenu.getCurrentPanel() == this ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Class<? extends Settings>[] getHistorySettings() {
        // Both frame and layer list changes are recorded, so undo also reverts a bring-to-front.
        return new Class[]{
                FrameSettings.class,
                LayerListSettings.class
        };
    }

    /**
     * Rebuilt on every refresh, so a change to the frame's cropped state adds or removes the width
     * option. Only the first variant-3 item is removed, and the break ends iteration right after
     * the removal.
     */
    protected ArrayList<BaseOptionItem> createOptionItems() {
        DataSourceArrayList<BaseOptionItem> toolItems = new DataSourceArrayList<>(frameConfig.getOptionList());
        if (frameSettings.getFrameConfig().isCropped()) {
            // Cropped frames drop the width option (variant 3)
            for (BaseOptionItem baseOptionItem : toolItems) {
                if (baseOptionItem.getVariant() == 3) {
                    toolItems.remove(baseOptionItem);
                    break;
                }
            }
        }
        return toolItems;
    }

    protected void updateToggleOptionsFromHistory(HistoryState historyState) {
        if (quickOptionItems != null) {
            for (BaseOptionItem baseOptionItem : quickOptionItems) {
                if (baseOptionItem instanceof ToggleOption) {
                    ToggleOption option = (ToggleOption) baseOptionItem;

                    // Only the redo (variant 1) and undo (variant 2) toggles change, checked at
                    // history level 1 to match getHistoryLevel. Other toggles keep their state but
                    // are still redrawn.
                    if (option.getVariant() == 1
                            || option.getVariant() == 2) {
                        option.setEnabled(
                                (option.getVariant() == 1
                                        && historyState.hasRedoState(1)
                                ) || (option.getVariant() == 2
                                        && historyState.hasUndoState(1)
                                )
                        );
                    }
                    // Redraws the item so its new enabled state shows.
                    quickOptionAdapter.invalidateItem(option);
                }
            }
        }
    }

    protected void updateToggleOptionsFromLayers() {
        if (quickOptionItems != null) {
            for (BaseOptionItem baseOptionItem : quickOptionItems) {
                if (baseOptionItem instanceof ToggleOption) {
                    ToggleOption option = (ToggleOption) baseOptionItem;

                    if (option.getVariant() == 0) {
                        // The bring-to-front toggle is disabled when the frame layer is already
                        // on top.
                        option.setEnabled(!layerListSettings.isTopLayer(frameSettings));
                    }
                    quickOptionAdapter.invalidateItem(option);
                }
            }
        }
    }

    /**
     * Animates the slider toward the current mode: its range comes from the mode's min and max and
     * its value from frame settings. Alpha and vertical offset also animate, so NONE fades the
     * slider out and slides it down by its own height. Does nothing before the slider view exists.
     */
    protected void updateSeekBar() {
        if (seekSlider != null) {

            float seekValue = 0f;

            switch (seekBarMode) {
                case NONE:
                    break;
                case WIDTH:
                    seekValue = Float.POSITIVE_INFINITY;
                    if (frameSettings != null) {
                        seekValue = frameSettings.getFrameScale();
                    }
                    break;
                case OPACITY:
                    seekValue = Float.POSITIVE_INFINITY;
                    if (frameSettings != null) {
                        seekValue = frameSettings.getFrameOpacity();
                    }
                    break;
                default:
                    // Reached only by an enum value that has no branch above.
                    throw new RuntimeException("Unhandled SeekBar mode");
            }

            boolean seekEnabled = this.seekBarMode != FrameOptionsSeekBarMode.NONE;

            // Cancelling first stops an earlier animation from still driving min, max and value
            // after this one starts.
            if (seekAnimator != null) {
                seekAnimator.cancel();
                seekAnimator = null;
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(seekSlider, "min", seekSlider.getMin(), seekBarMode.min),
                    ObjectAnimator.ofFloat(seekSlider, "max", seekSlider.getMax(), seekBarMode.max),
                    ObjectAnimator.ofFloat(seekSlider, "value", seekSlider.getValue(), seekValue),
                    ObjectAnimator.ofFloat(seekSlider, "alpha",
                            seekSlider.getAlpha(), seekEnabled ? 1f : 0f),
                    ObjectAnimator.ofFloat(seekSlider, "translationY",
                            seekSlider.getTranslationY(), seekEnabled ? 0f : seekSlider.getHeight()),
                    ObjectAnimator.ofFloat(quickOptionList, "translationY",
                            seekSlider.getTranslationY(), seekEnabled ? 0f : seekSlider.getHeight())
            );

            animatorSet.addListener(new Animator.AnimatorListener() {
                // Set on cancel, because Android also calls onAnimationEnd after a cancel. This
                // leaves visibility alone when a newer animation has taken over.
                boolean canceled = false;

                @Override
                public void onAnimationStart(Animator animation) {
                    // Made visible at start so that a fade-in can be seen.
                    seekSlider.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!canceled) {
                        // After a fade-out the slider ends at alpha 0 and becomes INVISIBLE.
                        seekSlider.setVisibility(seekSlider.getAlpha() == 0 ? View.INVISIBLE : View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    canceled = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.setDuration(300);
            seekAnimator = animatorSet;
            animatorSet.start();

            // The stage overlap uses the slider's on-screen top with its current translation
            // removed, which is where it rests when shown. -1 is passed when the slider is hidden.
            if (seekEnabled) {
                final int[] pos = new int[2];
                seekSlider.getLocationOnScreen(pos);
                updateStageOverlapping((int) (pos[1] - seekSlider.getTranslationY()));
            } else {
                updateStageOverlapping(-1);
            }
        }
    }

    @Override
    protected void onAttached(Context context, View view) {
        super.onAttached(context, view);

        // These views come from the panel layout; until they are set, updateSeekBar and
        // updateVisibility do nothing.
        seekSlider = view.findViewById(R.id.seekBar);
        optionList = view.findViewById(R.id.optionList);
        quickOptionList = view.findViewById(R.id.quickOptionList);
        // Edit mode stays on for the whole time the panel is attached and is turned off in
        // onBeforeDetach.
        frameSettings.setEditMode(true);

        // With no frame applied there is nothing to edit, so the replacement tool is opened on top
        // at once.
        if ("imgly_frame_none".equals(frameSettings.getFrameConfig().getVersionedId())) {
            getStateHandler().getStateModel(UiStateMenu.class).pushTool("imgly_tool_frame_replacement");
        }

        if (seekSlider != null) {
            seekSlider.setOnSeekChangeListener(this);
            // The slider starts hidden and pushed down by its height, matching NONE mode, and the
            // quick option list is shifted by the same amount.
            seekSlider.setRange(-1f, 1f);
            seekSlider.setAlpha(0);
            seekSlider.setTranslationY(seekSlider.getHeight());
            quickOptionList.setTranslationY(seekSlider.getHeight());
        }


        optionAdapter = new ViewHolders();
        // Option items fill the main list and quick options fill the second list; both lists
        // report clicks to onItemClick.
        optionItems = createOptionItems();
        optionAdapter.setData(optionItems);
        optionAdapter.setOnItemClickListener(this);
        optionList.setListAdapter(optionAdapter);


        quickOptionAdapter = new ViewHolders();
        quickOptionItems = frameConfig.getQuickOptionsList();
        quickOptionAdapter.setData(quickOptionItems);
        quickOptionAdapter.setOnItemClickListener(this);
        quickOptionList.setListAdapter(quickOptionAdapter);

    }

    @Override
    protected int onBeforeDetach(View view, boolean animated) {
        frameSettings.setEditMode(false);
        return super.onBeforeDetach(view, animated);
    }

    @Override
    protected void onDetached() {

    }

    @Override
    public void onItemClick(SelectableItem selectableItem) {
        // Dispatches on variant number: 2 undoes, 1 redoes, 4 opens the opacity slider, 0 brings
        // the frame layer to the front, 5 opens the replacement tool and hides the slider, and 3
        // opens the width slider. Other variants are ignored.
        switch (((BaseOptionItem) selectableItem).getVariant()) {
            case 2:
                undoLocalState();
                break;
            case 1:
                redoLocalState();
                break;
            case 4:
                toggleSeekBarMode(FrameOptionsSeekBarMode.OPACITY);
                // Opacity has no snap point.
                seekSlider.setSnapValue(null);
                break;
            case 0:
                frameSettings.getSettingsModel(LayerListSettings.class).bringToFront(frameSettings);
                break;
            case 5:
                getStateHandler().getStateModel(UiStateMenu.class).pushTool("imgly_tool_frame_replacement");
                toggleSeekBarMode(FrameOptionsSeekBarMode.NONE);
                break;
            case 3: {
                toggleSeekBarMode(FrameOptionsSeekBarMode.WIDTH);
                // Width snaps to the frame's own ratio when it is positive. For example, a ratio
                // of 0.5 gives a snap point at 0.5, while 0 or less gives none.
                float ratio = frameSettings.getFrameConfig().getRatio();
                seekSlider.setSnapValue(ratio > 0 ? ratio : null);
            }
            break;
        }
    }

    @Override
    public void refresh() {
        super.refresh();

        // The adapter exists only after onAttached, so before that only the item list is rebuilt.
        optionItems = createOptionItems();
        if (optionAdapter != null) {
            optionAdapter.setData(optionItems);
        }

    }

    @Override
    protected int getHistoryLevel() {
        // Undo and redo in this panel work on history level 1, separate from the main menu's level
        // 0.
        return 1;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.imgly_panel_tool_frame_options;
    }
}
