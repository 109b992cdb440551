package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigAspect;
import ly.img.android.pesdk.ui.panels.item.CropItem;
import ly.img.android.pesdk.ui.panels.item.IdentifiedItem;
import ly.img.android.pesdk.ui.panels.item.ToggleAspectItem;
import ly.img.android.pesdk.ui.recycler.SelectableItem;
import ly.img.android.pesdk.ui.recycler.ViewHolders;
import ly.img.android.pesdk.ui.widgets.AdjustSlider;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;
import ly.img.android.pesdk.ui.utils.ViewHidingAnimatorListener;

/**
 * Transform tool panel. It receives option list clicks, button clicks and slider changes, and
 * writes all edits to TransformSettings, the only class getHistorySettings() returns.
 */
public class TransformToolPanel extends AbstractToolPanel implements ViewHolders.OnItemClickListener, View.OnClickListener, AdjustSlider.OnValueChangeListener {

    private AdjustSlider straightenSlider;
    private HorizontalListView optionList;
    private ViewHolders optionAdapter;
    private ImageSourceView horizontalFlipButton;
    private ImageSourceView rotateButton;

    private UiConfigAspect uiConfigAspect;
    private AssetConfig assetConfig;
    private TransformSettings transformSettings;


    @Keep
    public TransformToolPanel(StateHandler stateHandler) {
        super(stateHandler);

        assetConfig = stateHandler.getStateModel(AssetConfig.class);
        uiConfigAspect = stateHandler.getStateModel(UiConfigAspect.class);
        transformSettings = stateHandler.getStateModel(TransformSettings.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.imgly_panel_tool_transform;
    }

    @Override
    protected Animator createShowAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Fades in while sliding up by the view's own height over 300 ms; the exit animator runs
        // the same steps in reverse.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getHeight(), 0)
        );
        animatorSet.addListener(new ViewHidingAnimatorListener(view));
        animatorSet.setDuration(300);
        return animatorSet;
    }

    @Override
    protected Animator createExitAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, view.getHeight())
        );
        animatorSet.addListener(new ViewHidingAnimatorListener(view));
        animatorSet.setDuration(300);
        return animatorSet;
    }

    // Selects the current aspect in the option list and scrolls it into view.
    protected void scrollToSelectedOption() {
        CropAspectAsset asset = transformSettings.getEffectiveAspect();
        CropItem item = uiConfigAspect.getAspectList().findById(asset.getVersionedId());
        // Only ToggleAspectItem items get the asset id and are passed to optionAdapter.invalidateItem(); every item is passed to optionAdapter.setSelection().
        if (item instanceof ToggleAspectItem) {
            ((ToggleAspectItem) item).selectAspect(asset.getVersionedId());
            optionAdapter.invalidateItem(item);
        }
        optionAdapter.setSelection(item);
        // The position passed is two less than optionAdapter.getSelectedPosition(), never below 0: 5 gives 3, and 1 gives 0.
        optionList.jumpToPosition(Math.max(optionAdapter.getSelectedPosition() - 2, 0));
    }

    /**
     * The sign rule here must match updateSliderValue(). With transformSettings.isHorizontallyFlipped() true, a slider value of 10 is stored as -10,
     * and updateSliderValue() shows -(-10) = 10 again.
     */
    public void onValueChanged(AdjustSlider slider, float value, boolean fromUser) {
        if (transformSettings.isHorizontallyFlipped()) {
            transformSettings.updateOrientationOffset(-value);
        } else {
            transformSettings.updateOrientationOffset(value);
        }
    }

    @Override
    protected void onDetached() {
    }

    @Override
    protected Class<? extends Settings>[] getHistorySettings() {
        return new Class[]{TransformSettings.class};
    }

    // Syncs the slider with the transform settings, negated while flipped.
    protected void updateSliderValue() {
        if (transformSettings.isHorizontallyFlipped()) {
            straightenSlider.setValue(-transformSettings.getOrientationOffset2());
        } else {
            straightenSlider.setValue(transformSettings.getOrientationOffset2());
        }
    }


    @Override
    protected void onAttached(Context context, View panelView) {
        super.onAttached(context, panelView);

        // Paired with transformSettings.setInTransformMode(false) in onBeforeDetach(); keep both calls if either one moves.
        transformSettings.setInTransformMode(true);


        straightenSlider = panelView.findViewById(R.id.slider);
        optionList = panelView.findViewById(R.id.optionList);
        horizontalFlipButton = panelView.findViewById(R.id.buttonHorizontalFlip);
        rotateButton = panelView.findViewById(R.id.buttonRotateCCW);

        // Each view lookup may return null, so each step is guarded and the panel still attaches
        // without that view.
        if (horizontalFlipButton != null) {
            horizontalFlipButton.setImageSource(ImageSource.create(R.drawable.imgly_icon_horizontal_flip_transform));
            horizontalFlipButton.setOnClickListener(this);
        }

        if (rotateButton != null) {
            rotateButton.setImageSource(ImageSource.create(R.drawable.imgly_icon_rotate));
            rotateButton.setOnClickListener(this);
        }

        if (straightenSlider != null) {
            // Range is -45 to 45. The listener is added only after updateSliderValue() sets the first value, so
            // that value cannot come back through onValueChanged().
            straightenSlider.setMin(-45f);
            straightenSlider.setMax(45f);
            updateSliderValue();
            straightenSlider.setOnValueChangeListener(this);
        }

        if (optionList != null) {
            // The adapter is set up only when the option list exists, so scrollToSelectedOption() expects optionAdapter and optionList to be
            // non-null.
            optionAdapter = new ViewHolders();
            optionAdapter.setData(uiConfigAspect.getAspectList());
            optionAdapter.setSelection(uiConfigAspect.getAspectList().findById(transformSettings.getEffectiveAspect().getVersionedId()));
            optionAdapter.setOnItemClickListener(this);
            optionList.setListAdapter(optionAdapter);
        }

        // Stage overlap is taken from the slider's vertical screen position; without a slider it
        // is not updated here.
        if (straightenSlider != null) {
            int[] pos = new int[2];
            straightenSlider.getLocationOnScreen(pos);
            updateStageOverlapping(pos[1]);
        }
    }

    @Override
    protected int onBeforeDetach(View panelView, boolean instant) {
        transformSettings.setInTransformMode(false);
        return super.onBeforeDetach(panelView, instant);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonRotateCCW) {
            transformSettings.rotateCounterClockwise();
        } else if (v.getId() == R.id.buttonHorizontalFlip) {
            // Toggles the flag that onValueChanged() and updateSliderValue() use to choose the slider's sign.
            transformSettings.setHorizontalFlip(!transformSettings.isHorizontallyFlipped());
        }
    }

    @Override
    public void onItemClick(SelectableItem selectableItem) {
        IdentifiedItem identifiedItem = (IdentifiedItem) selectableItem;
        // Aspect items are resolved against the configured CropAspectAsset assets. If there is no match, only
        // the "imgly_crop_reset" id has an effect; any other item does nothing.
        CropAspectAsset aspectAsset = identifiedItem.getConfig(assetConfig.getAssetCollection(CropAspectAsset.class));
        if (aspectAsset != null) {
            transformSettings.setAspect(aspectAsset);
        } else if ("imgly_crop_reset".equals(identifiedItem.getIdentifier())) {
            transformSettings.resetTransformation();
        }
    }
}
