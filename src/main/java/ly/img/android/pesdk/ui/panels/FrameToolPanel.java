/*
 * Lists the available frames for picking. onAttached fills a filtered list from the UI frame
 * config, marks the current frame as selected and routes clicks to onItemClick. onItemClick looks
 * the asset up by id and sets it on the shared FrameSettings. The filter checks each frame against
 * the crop aspect held in transformAspect, which applyTransformFilter can refresh. Changes are
 * recorded at history level 1, for FrameSettings only.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.tracfone.simple.cloud.R;

import ly.img.android.data.collection.AssetCollection;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.panels.item.IdentifiedItem;
import ly.img.android.pesdk.ui.recycler.SelectableItem;
import ly.img.android.pesdk.ui.recycler.ViewHolders;
import ly.img.android.pesdk.ui.utils.FilteredDataSourceIdItemList;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.utils.ViewHidingAnimatorListener;

/**
 * The frame select panel where users can change frames of an image
 */
@SuppressWarnings("WeakerAccess")
public class FrameToolPanel extends AbstractToolPanel implements ViewHolders.OnItemClickListener {

    private FrameSettings frameSettings;
    private HorizontalListView optionList;
    private AssetConfig assetConfig;
    private AssetCollection<FrameAsset> frameConfigSource;
    private UiConfigFrame frameConfig;
    /**
     * The filter lambdas read this field each time they run, so reassigning it changes which
     * frames pass.
     */
    private CropAspectAsset transformAspect;
    /**
     * Set once in onAttached; true when a frame other than the none frame was applied at that
     * time.
     */
    private boolean hasFrameSelected = false;
    private FilteredDataSourceIdItemList<FrameItem> filteredFrames = new FilteredDataSourceIdItemList<>();

    @Keep
    public FrameToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        frameSettings = stateHandler.getStateModel(FrameSettings.class);
        assetConfig = stateHandler.getStateModel(AssetConfig.class);
        frameConfigSource = assetConfig.getAssetCollection(FrameAsset.class);
        frameConfig = stateHandler.getStateModel(UiConfigFrame.class);
    }

    @Override
    protected Animator createExitAnimator(final View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Falls back to 0 when the layout has no option list.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(view, "translationY", 0,
                        optionList != null ? optionList.getHeight() : 0)
        );
        animatorSet.addListener(new ViewHidingAnimatorListener(view));
        animatorSet.setDuration(300);
        return animatorSet;
    }

    @Override
    protected Animator createShowAnimator(final View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "translationY",
                        optionList != null ? optionList.getHeight() : 0,
                        0f)
        );
        animatorSet.addListener(new ViewHidingAnimatorListener(view));
        animatorSet.setDuration(300);
        return animatorSet;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Class<? extends Settings>[] getHistorySettings() {
        return new Class[]{
                FrameSettings.class
        };
    }

    /**
     * Updates the aspect and installs a fresh filter, so frames are checked again against the new
     * crop aspect. A frame is kept when any one of the four checks holds.
     */
    protected void applyTransformFilter(TransformSettings transformSettings) {
        transformAspect = transformSettings.getEffectiveAspect();
        filteredFrames.setFilter(item -> {
            FrameAsset frame = item.getConfig(frameConfigSource);
            return frame.isNone()
                    || frame.hasFrameOrSource()
                    || frame.matchesLimit(transformAspect)
                    || frame.isNotUnlimited();
        });
    }

    @Override
    protected void onAttached(Context context, View view) {
        super.onAttached(context, view);

        optionList = view.findViewById(R.id.optionList);

        TransformSettings transformSettings = getStateHandler().getStateModel(TransformSettings.class);
        transformAspect = transformSettings.getEffectiveAspect();

        filteredFrames.setSource(frameConfig.getFrameListValue());
        // Same filter as in applyTransformFilter, installed after the source so that the source
        // items are filtered.
        filteredFrames.setFilter(item -> {
            FrameAsset frame = item.getConfig(frameConfigSource);
            return frame.isNone()
                    || frame.hasFrameOrSource()
                    || frame.matchesLimit(transformAspect)
                    || frame.isNotUnlimited();
        });

        ViewHolders adapter = new ViewHolders();
        adapter.setData(filteredFrames);
        // Marks the currently applied frame, found by its versioned id, as selected.
        adapter.setSelection(filteredFrames.findById(frameSettings.getFrameConfig().getVersionedId()));
        adapter.setOnItemClickListener(this);

        if (optionList != null) {
            optionList.setListAdapter(adapter);
        }

        hasFrameSelected = !"imgly_frame_none".equals(frameSettings.getFrameConfig().getVersionedId());
    }

    @Override
    protected int onBeforeDetach(View view, boolean animated) {
        return super.onBeforeDetach(view, animated);
    }

    @Override
    protected void onDetached() {
    }

    @Override
    public void onDetach() {
        // Ends edit mode only when the none frame is applied; otherwise edit mode is left as it
        // is.
        if ("imgly_frame_none".equals(frameSettings.getFrameConfig().getVersionedId())) {
            frameSettings.setEditMode(false);
        }
    }

    @Override
    public void onItemClick(SelectableItem selectableItem) {

        IdentifiedItem item = (FrameItem) selectableItem;
        // Resolves the clicked item to its asset by looking up its identifier in the frame asset
        // collection.
        FrameAsset asset = assetConfig.getAssetCollection(FrameAsset.class).getById(item.getIdentifier());

        frameSettings.setFrameConfig(asset);

        // When the panel opened with no frame, each pick also resets the scale to the asset's
        // ratio. The flag is not updated here, so this holds for every pick until the panel is
        // attached again. If a frame was already in place, its scale is kept.
        if (!hasFrameSelected) {
            frameSettings.setFrameScale(asset.getRatio());
        }
    }

    @Override
    protected int getHistoryLevel() {
        return 1;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.imgly_panel_tool_frame;
    }
}
