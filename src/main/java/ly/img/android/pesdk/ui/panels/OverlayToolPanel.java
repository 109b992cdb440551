/*
 * Provides the editor panel for choosing an image overlay, its blend mode and its intensity, all
 * stored in OverlaySettings and committed on each change. onAttached looks up the views and fills
 * two ViewHolders adapters from UiConfigOverlay, one for overlay assets and one for blend modes,
 * and preselects the entries matching the current settings. Clicks on either list and moves of the
 * seek slider write to overlaySettings. After an overlay click, refreshSelection syncs the mode
 * list and slider back to the stored values, and the slider and mode bar are faded in or out
 * depending on whether the none overlay was chosen. The view fields stay null until onAttached
 * runs, so the animate methods do nothing before then.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.model.config.OverlayAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay;
import ly.img.android.pesdk.ui.panels.item.IdentifiedItem;
import ly.img.android.pesdk.ui.panels.item.BlendModeItem;
import ly.img.android.pesdk.ui.panels.item.OverlayItem;
import ly.img.android.pesdk.ui.recycler.SelectableItem;
import ly.img.android.pesdk.ui.recycler.ViewHolders;
import ly.img.android.pesdk.ui.utils.ViewHidingAnimatorListener;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;
import ly.img.android.pesdk.utils.ParsedContent;

public class OverlayToolPanel extends AbstractToolPanel implements SeekSlider.OnSeekChangeListener {
    private ViewHolders modeAdapter;
    private HorizontalListView modesList;
    private HorizontalListView optionList;
    private ViewHolders optionAdapter;
    private SeekSlider seekSlider;
    private View modeBar;
    /**
     * Its listener fades the mode bar out through animateModeBar(false, true); overlay clicks and
     * touches on the modes list call scheduleHide(2000) on it.
     */
    private ParsedContent<Enum> autoHideHandler;
    /**
     * Holds the last mode-bar animation so that a new one can cancel it first; the seek slider's
     * animations are not tracked here.
     */
    private Animator runningAnimator = null;

    private AssetConfig assetConfig;
    private OverlaySettings overlaySettings;
    private UiConfigOverlay uiConfigOverlay;

    /**
     * The panel is created with only a StateHandler, and its state models are fetched once here
     * and shared by the constructor, listeners and refreshSelection.
     */
    @Keep
    public OverlayToolPanel(StateHandler stateHandler) {
        super(stateHandler);

        // Hides the mode bar again after a delay
        ParsedContent<Enum> hideContent = new ParsedContent<>(null);
        hideContent.setListener(new ParsedContent.ContentListener<Enum>() {
            @Override
            public void onChanged(Enum lastValue) {
                animateModeBar(false, true);
            }
        });
        autoHideHandler = hideContent;

        // These three models are read in the constructor, but onAttached looks up UiConfigOverlay
        // again into a local variable.
        assetConfig = stateHandler.getStateModel(AssetConfig.class);
        overlaySettings = stateHandler.getStateModel(OverlaySettings.class);
        uiConfigOverlay = stateHandler.getStateModel(UiConfigOverlay.class);

    }


    /**
     * Fades and slides the mode bar in (alpha 1, translation 0) or out (alpha 0, shifted down by
     * its own height), starting from its current alpha and offset so that an interrupted animation
     * continues smoothly.
     */
    private void animateModeBar(boolean efectEnabled, boolean animated) {
        if (modeBar != null) {

            // Cancelling the previous set stops it from fighting the new one over alpha and
            // translation when show and auto-hide overlap.
            if (runningAnimator != null) {
                runningAnimator.cancel();
            }

            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(modeBar, View.ALPHA, modeBar.getAlpha(),
                            efectEnabled ? 1f : 0f),
                    ObjectAnimator.ofFloat(modeBar, View.TRANSLATION_Y,
                            modeBar.getTranslationY(),
                            efectEnabled ? 0f : modeBar.getHeight())
            );

            set.addListener(new ViewHidingAnimatorListener(modeBar));

            // The flag only adds a 300 ms start delay; with false the animation starts at once.
            if (animated) {
                set.setStartDelay(300);
            }

            set.start();
            runningAnimator = set;
        }

    }

    /**
     * Works like animateModeBar for the seek slider, but it does not cancel an earlier slider
     * animation, and it also reports to the panel how much of the stage the slider covers.
     */
    private void animateSeekSlider(boolean efectEnabled, boolean animated) {
        if (seekSlider != null) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(seekSlider, View.ALPHA, seekSlider.getAlpha(),
                            efectEnabled ? 1f : 0f),
                    ObjectAnimator.ofFloat(seekSlider, View.TRANSLATION_Y,
                            seekSlider.getTranslationY(),
                            efectEnabled ? 0f : seekSlider.getHeight())
            );

            // The current translation is subtracted from the on-screen y, so the value passed on
            // is where the slider's top will be once it has fully slid in: if it sits at y 1800
            // and is shifted down by 120, 1680 is passed.
            if (efectEnabled) {
                int[] pos = new int[2];
                seekSlider.getLocationOnScreen(pos);
                updateStageOverlapping((int) (pos[1] - seekSlider.getTranslationY()));
            } else {
                updateStageOverlapping(-1);
            }

            set.addListener(new ViewHidingAnimatorListener(seekSlider));

            if (animated) {
                set.setStartDelay(300);
            }

            set.start();
        }

    }

    /**
     * Every slider move commits at once, so the overlay intensity follows the drag live; the range
     * is set from 0 to 1 in onAttached.
     */
    @Override
    public void onSeekChanged(SeekSlider seekSlider, float progress) {
        overlaySettings.setIntensity(progress);
        overlaySettings.commitChanges();
    }


    @Override
    public void onSeekFinished(SeekSlider seekSlider, float progress) {

    }

    /**
     * Both panel animations slide the root by the option list's height, so optionList must be set
     * by onAttached before they are built.
     */
    @Override
    protected Animator createExitAnimator(final View root) {
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(root, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(root, View.TRANSLATION_Y, 0f, optionList.getHeight())
        );

        animatorSet.addListener(new ViewHidingAnimatorListener(root));

        animatorSet.setDuration(300);
        return animatorSet;
    }

    @Override
    protected Animator createShowAnimator(final View root) {
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(root, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(root, View.TRANSLATION_Y, optionList.getHeight(), 0)
        );

        animatorSet.addListener(new ViewHidingAnimatorListener(root));

        animatorSet.setDuration(300);
        return animatorSet;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.imgly_panel_tool_overlay;
    }

    /**
     * Lists OverlaySettings as the settings that this panel's changes are recorded under.
     */
    @Override
    protected Class<? extends Settings>[] getHistorySettings() {
        return new Class[] {
                OverlaySettings.class
        };
    }

    @Override
    protected void onDetached() {

    }

    @Override
    protected void onAttached(Context context, View view) {
        super.onAttached(context, view);
        modeBar = view.findViewById(R.id.modeBar);
        seekSlider = view.findViewById(R.id.seekBar);
        optionList = view.findViewById(R.id.optionList);
        modesList = view.findViewById(R.id.modesList);

        UiConfigOverlay overlayConfig = getStateHandler().getStateModel(UiConfigOverlay.class);

        optionAdapter = new ViewHolders();
        optionAdapter.setData(overlayConfig.getOverlayList());
        optionAdapter.setOnItemClickListener(new OptionItemClickListener());

        // Finds the list entry whose id matches the stored asset's versioned id, so the list opens
        // on the overlay already in use.
        optionAdapter.setSelection(
                overlayConfig.getOverlayList().findById(overlaySettings.getOverlayAsset().getVersionedId())
        );

        modeAdapter = new ViewHolders();
        modeAdapter.setData(overlayConfig.getBlendModeList());
        modeAdapter.setOnItemClickListener(new ModeItemClickListener());

        // Selects the first blend-mode item equal to the stored mode; if none matches, no mode is
        // selected.
        for (BlendModeItem item : overlayConfig.getBlendModeList()) {
            if (item.getBlendMode() == overlaySettings.getBlendMode()) {
                modeAdapter.setSelection(item);
                break;
            }
        }

        if (optionList != null) {
            optionList.setListAdapter(optionAdapter);
            optionList.jumpToPosition(optionAdapter.getSelectedPosition());
        }

        if (modesList != null) {
            modesList.setListAdapter(modeAdapter);
            modesList.jumpToPosition(modeAdapter.getSelectedPosition());

            // Each touch restarts the hide request so the bar stays visible while the user scrolls
            // through modes.
            modesList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    autoHideHandler.scheduleHide(2000);
                    // Returning false leaves the event to the list so that scrolling and item
                    // clicks still work.
                    return false;
                }
            });
        }

        if (seekSlider != null) {
            seekSlider.setRange(0, 1);
            seekSlider.setValue(overlaySettings.getIntensity());
            seekSlider.setOnSeekChangeListener(this);
            // Starts the slider shifted down by its height so that animateSeekSlider can slide it
            // up from below.
            seekSlider.setTranslationY(seekSlider.getHeight());
        }

        // Both controls start hidden or shown without delay based on whether any overlay other
        // than NONE is set.
        animateSeekSlider(!OverlayAsset.NONE.equals(overlaySettings.getOverlayAsset()), false);
        animateModeBar(!OverlayAsset.NONE.equals(overlaySettings.getOverlayAsset()), false);
    }

    /**
     * Moves the mode selection and the slider value back to what overlaySettings holds after a
     * click has changed the blend mode or intensity.
     */
    protected void refreshSelection() {
        for (BlendModeItem item : uiConfigOverlay.getBlendModeList()) {
            if (item.getBlendMode() == overlaySettings.getBlendMode()) {
                if (modeAdapter != null) {
                    modeAdapter.setSelection(item);
                }
                break;
            }
        }

        if (modesList != null) {
            modesList.scrollToPosition(modeAdapter.getSelectedPosition(), true);
        }

        seekSlider.setValue(overlaySettings.getIntensity());
    }


    /**
     * Handles taps on the overlay list: it picks the blend mode, stores the asset with its default
     * opacity as intensity, then updates the lists and shows or hides the controls.
     */
    private class OptionItemClickListener implements ViewHolders.OnItemClickListener {
        @Override
        public void onItemClick(SelectableItem item) {
            // The asset is looked up in AssetConfig by the item's identifier, so each list
            // identifier must name an OverlayAsset there.
            IdentifiedItem option = (OverlayItem) item;
            if (option != null) {
                OverlayAsset asset = assetConfig.
                        getAssetCollection(OverlayAsset.class).
                        getById(option.getIdentifier());

                if (!("imgly_overlay_none".equals(option.getIdentifier()))) {
                    // Compared before setOverlayAsset runs below; a new overlay takes its own
                    // default blend mode, while tapping the current one again cycles the mode
                    // instead.
                    if (!(asset.getVersionedId().equals(overlaySettings.getOverlayAsset().getVersionedId()))) {
                        overlaySettings.setBlendMode(asset.getBlendMode());
                    } else if (modeAdapter != null) {
                        // Selecting the current overlay again cycles through the blend modes
                        int pos = modeAdapter.getSelectedPosition() + 1;
                        if (pos >= modeAdapter.getItemCount()) {
                            pos = 0;
                        }

                        BlendModeItem vpc = (BlendModeItem) modeAdapter.getItem(pos);
                        if (vpc != null) {
                            overlaySettings.setBlendMode(vpc.getBlendMode());
                        }
                    }
                }
                // The asset, its opacity and the blend mode chosen above go out in one commit.
                overlaySettings.setOverlayAsset(asset);
                overlaySettings.setIntensity(asset.getOpacity());
                overlaySettings.commitChanges();

                if (optionList != null) {
                    optionList.scrollToItem(option);
                }
                // Runs after the commit so that the mode list and slider show the new blend mode
                // and the asset's opacity.
                refreshSelection();

                // Choosing none hides both controls at once; any other overlay shows them and asks
                // for the mode bar to be hidden again after a 2000 delay.
                if ("imgly_overlay_none".equals(option.getIdentifier())) {
                    animateSeekSlider(false, false);
                    animateModeBar(false, false);
                } else {
                    animateSeekSlider(true, false);
                    animateModeBar(true, false);
                    autoHideHandler.scheduleHide(2000);
                }
            }
        }
    }

    /**
     * Handles taps on the blend-mode list by storing the chosen mode and scrolling the list to it;
     * the intensity and overlay are left unchanged.
     */
    private class ModeItemClickListener implements ViewHolders.OnItemClickListener {
        @Override
        public void onItemClick(SelectableItem item) {
            BlendModeItem option = (BlendModeItem) item;
            if (option != null) {
                overlaySettings.setBlendMode(option.getBlendMode());
                if (modesList != null) {
                    modesList.scrollToItem(option);
                }
                overlaySettings.commitChanges();
            }
        }
    }
}
