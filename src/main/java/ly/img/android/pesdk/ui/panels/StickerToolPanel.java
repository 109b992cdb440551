/*
 * Lets the user choose stickers: the category list along the bottom fills a grid with that
 * category's items, and picking a sticker either adds a new image sticker layer or changes the
 * asset of the image sticker layer selected at attach time. onAttached wires both adapters,
 * registers the panel as a callback on the category data source, and replays the stored category
 * index through onItemClick. onBeforeDetach unregisters that callback. onItemClick is the one
 * entry point for category, sticker and upload items, called by both adapters and by the removal
 * callbacks. An upload opens a gallery pick, and its result is registered as a new asset and
 * personal sticker before being applied.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.tracfone.simple.cloud.R;

import java.util.List;

import ly.img.android.AppContext;
import ly.img.android.SourceType;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.EditorActivity2;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiStateSticker;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.panels.item.IdentifiedItem;
import ly.img.android.pesdk.ui.panels.item.StickerItem;
import ly.img.android.pesdk.ui.panels.item.StickerUploadItem;
import ly.img.android.pesdk.ui.widgets.DraggableExpandView;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.recycler.SelectableItem;
import ly.img.android.pesdk.ui.recycler.ViewHolders;
import ly.img.android.pesdk.ui.utils.ViewHidingAnimatorListener;
import ly.img.android.pesdk.utils.DataSourceArrayList;

public class StickerToolPanel extends AbstractToolPanel implements ViewHolders.OnItemClickListener, DataSourceArrayList.Callback
{
    private static final int layoutRes = R.layout.imgly_panel_tool_sticker;
    /**
     * Static, so every instance shares it; onAttached sets its data URI and MIME extra on each
     * attach, and the upload branch starts a copy of it.
     */
    public static Intent pickImageIntent = new Intent(Intent.ACTION_PICK);
    /**
     * May be null if the layout lacks it; when present it is collapsed after an asset is applied
     * and gets a StickerToolRunnable posted after a category click.
     */
    DraggableExpandView expandView;
    private RecyclerView grid;
    private HorizontalListView optionList;
    private ViewHolders optionAdapter;
    private ViewHolders gridAdapter;
    /**
     * Set only in onAttached, to the selected layer if that is an ImageStickerLayerSettings, else
     * null; it decides whether applyStickerAsset adds a layer or edits this one, and a layer added
     * there does not replace it.
     */
    private ImageStickerLayerSettings layerSettings;
    private UiConfigSticker uiConfigSticker;
    /**
     * Holds the category index, which onAttached reads back to restore the last chosen category.
     */
    private UiStateSticker uiStateSticker;
    private AssetConfig assetConfig;
    /**
     * Set by the first sticker item click and cleared only in onDetached, so later sticker clicks
     * in the same attachment apply nothing; uploads do not check it.
     */
    private boolean assetPending = false;
    private LayerListSettings layerListSettings;

    @Keep
    public StickerToolPanel(StateHandler stateHandler)
    {
        super(stateHandler);
        assetConfig = stateHandler.getStateModel(AssetConfig.class);
        layerListSettings = stateHandler.getStateModel(LayerListSettings.class);
        uiConfigSticker = stateHandler.getStateModel(UiConfigSticker.class);
        uiStateSticker = stateHandler.getStateModel(UiStateSticker.class);
    }

    /**
     * Fades the whole panel out while sliding it down by the option list's height over 300 ms; it
     * reads optionList, which onAttached finds.
     */
    @Override
    protected Animator createExitAnimator(View rootView)
    {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(rootView, View.ALPHA, 1, 0),
                ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y, 0, optionList.getHeight())
        );
        set.addListener(new ViewHidingAnimatorListener(rootView));
        set.setDuration(300);
        return set;
    }

    /**
     * Fades in both views; the option list slides up its full height and the expand view only half
     * of its own height.
     */
    @Override
    protected Animator createShowAnimator(View rootView)
    {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(optionList, View.ALPHA, 0, 1),
                ObjectAnimator.ofFloat(expandView, View.ALPHA, 0, 1),
                ObjectAnimator.ofFloat(optionList, View.TRANSLATION_Y, optionList.getHeight(), 0),
                ObjectAnimator.ofFloat(expandView, View.TRANSLATION_Y, expandView.getHeight() / 2.0F, 0)
        );
        set.addListener(new ViewHidingAnimatorListener(optionList, expandView));
        set.setDuration(300);
        return set;
    }

    /**
     * Names LayerListSettings as the settings class for this panel's history.
     */
    @Override
    protected Class<? extends Settings>[] getHistorySettings()
    {
        return new Class[]{LayerListSettings.class};
    }

    @Override
    protected int getLayoutResource()
    {
        return layoutRes;
    }

    /**
     * With no layer captured at attach, adds, selects and saves a new layer; otherwise edits the
     * captured layer in place without saving local state.
     */
    public void applyStickerAsset(ImageStickerAsset imageStickerAsset)
    {
        if (layerSettings == null)
        {
            ImageStickerLayerSettings layer = new ImageStickerLayerSettings(imageStickerAsset);
            layerListSettings.addLayer(layer);
            layerListSettings.setSelectedLayer(layer);
            saveLocalState();
        }
        else
        {
            layerSettings.setStickerAsset(imageStickerAsset);
            // A NO_OPTIONS asset gets its solid and colorize colors reset to 0, so colors set for
            // the previous asset are not kept on the layer.
            if (ImageStickerAsset.OPTION_MODE.NO_OPTIONS.equals(imageStickerAsset.getOptionMode()))
            {
                layerSettings.setSolidColor(0);
                layerSettings.setColorizeColor(0);
            }
        }

        if (expandView != null)
        {
            expandView.setExpanded(false);
        }
    }

    /**
     * Runs after 100 ms and checks the stored index at that moment; if category 2 was selected and
     * removed, whatever now sits at position 2 is clicked and selected.
     */
    @Override
    public void listItemRemoved(List list, int position)
    {
        optionList.postDelayed(() ->
        {
            if (uiStateSticker.getCategoryIndex() == position)
            {
                onItemClick(optionAdapter.getItem(position));
                optionAdapter.setSelection(optionAdapter.getItem(position));
            }
        }, 100);
    }

    /**
     * The remaining DataSourceArrayList callbacks are empty; only listItemRemoved and
     * listItemsRemoved react to changes.
     */
    @Override
    public void listItemChanged(List list, int position)
    {

    }

    @Override
    public void listItemAdded(List list, int position)
    {

    }

    @Override
    public void beforeListItemRemoved(List list, int position)
    {

    }

    @Override
    public void listItemsAdded(List list, int positionStart, int itemCount)
    {

    }

    @Override
    public void beforeListItemsRemoved(List list, int positionStart, int itemCount)
    {

    }

    /**
     * Reselects after 100 ms when the stored index is at least positionStart and below itemCount;
     * for positionStart 1 and itemCount 3, index 1 or 2 triggers it, while 0 or 3 does not.
     */
    @Override
    public void listItemsRemoved(List list, final int positionStart, final int itemCount)
    {
        optionList.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (uiStateSticker.getCategoryIndex() >= positionStart && uiStateSticker.getCategoryIndex() < itemCount)
                {
                    onItemClick(optionAdapter.getItem(uiStateSticker.getCategoryIndex()));
                    optionAdapter.setSelection(optionAdapter.getItem(uiStateSticker.getCategoryIndex()));
                }
            }
        }, 100);
    }

    @Override
    public void listInvalid(List list)
    {
    }

    @Override
    protected void onAttached(Context context, View view)
    {
        super.onAttached(context, view);

        // Applied to the shared static intent, so it is configured before any upload click can
        // copy it.
        pickImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        pickImageIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});

        AbsLayerSettings layerSettings = layerListSettings.getSelectedLayer();
        this.layerSettings = layerSettings instanceof ImageStickerLayerSettings ? (ImageStickerLayerSettings) layerSettings
                : null;

        grid = view.findViewById(R.id.grid);
        optionList = view.findViewById(R.id.optionList);
        expandView = view.findViewById(R.id.expandView);

        // Registered here and removed in onBeforeDetach, so removal callbacks reach only an
        // attached panel.
        DataSourceArrayList categoryList = uiConfigSticker.getStickerListsValue();

        categoryList.addCallback(this);

        // Both views are looked up by id and may be absent, so each adapter is created only when
        // its view exists.
        if (optionList != null)
        {
            optionAdapter = new ViewHolders();
            optionAdapter.setData(categoryList);
            optionAdapter.setOnItemClickListener(this);
            optionList.setListAdapter(optionAdapter);
        }

        if (grid != null)
        {
            gridAdapter = new ViewHolders();
            gridAdapter.setOnItemClickListener(this);
            grid.setAdapter(gridAdapter);
        }

        // Fall back to the first category entry if the stored selection is no category
        SelectableItem selection = optionAdapter.getItem(uiStateSticker.getCategoryIndex());
        // If the stored index yields null, nothing is selected. Otherwise the scan starts at 0 and
        // stops at the first StickerCategoryItem, at a null item, or after getItemCount() items. If no StickerCategoryItem turns up,
        // the last item read is still selected.
        int i = 0;
        while (selection != null && !(selection instanceof StickerCategoryItem) && i < optionAdapter.getItemCount())
        {
            selection = optionAdapter.getItem(i++);
        }
        // Replaying the click stores the category index and fills the grid, as a user click would.
        if (selection != null)
        {
            onItemClick(selection);
            optionAdapter.setSelection(selection);
        }
    }

    @Override
    protected int onBeforeDetach(View rootView, boolean mayAnimate)
    {
        // Unregisters before any detach animation, so removal callbacks never touch a panel that
        // is leaving.
        uiConfigSticker.getStickerListsValue().removeCallback(this);
        // Only an animated detach passes null to setSelectedLayer. A fast detach leaves it alone.
        if (mayAnimate)
        {
            layerListSettings.setSelectedLayer(null);
        }

        return super.onBeforeDetach(rootView, mayAnimate);
    }

    @Override
    protected void onDetached()
    {
        // Clears the one-sticker guard so the next attachment can apply a sticker again.
        assetPending = false;
    }

    @Override
    public void onItemClick(SelectableItem selectableItem)
    {
        // Every item from both adapters must be an IdentifiedItem, or this cast throws.
        IdentifiedItem identifiedItem = (IdentifiedItem) selectableItem;
        if (!assetPending && identifiedItem instanceof StickerItem)
        {
            assetPending = true;
            StickerItem item = (StickerItem) identifiedItem;
            // The sticker item carries only an identifier; the asset itself comes from
            // AssetConfig's ImageStickerAsset collection.
            ImageStickerAsset imageStickerAsset = assetConfig.getAssetCollection(ImageStickerAsset.class).findById(item.getIdentifier());

            applyStickerAsset(imageStickerAsset);

        }
        else if (identifiedItem instanceof StickerCategoryItem)
        {
            StickerCategoryItem categoryItem = (StickerCategoryItem) identifiedItem;
            int index = optionAdapter.getPosition(identifiedItem);
            // The index is stored before the grid changes, so it is what onAttached and the
            // removal callbacks later read.
            uiStateSticker.setCategoryIndex(index);
            // Scrolls to the top before swapping data, so a new category never opens mid-list.
            grid.scrollToPosition(0);
            gridAdapter.setData(categoryItem.getItems());

            if (expandView != null)
            {
                // The StickerToolRunnable runs later on the view's message queue, after the grid
                // data change.
                expandView.post(new StickerToolRunnable(this));
            }
        }
        else if (identifiedItem instanceof StickerUploadItem)
        {

            // Needs the host to be EditorActivity2, whose startActivityWithCallback delivers the
            // result to the lambda below.
            final EditorActivity2 activity = (EditorActivity2) getActivity();
            // Copies the shared intent so starting it cannot alter the static template.
            Intent pickImageIntent = new Intent(StickerToolPanel.pickImageIntent);

            // resolveActivity returns null when no app handles the pick, which leads to the
            // no-gallery toast.
            if (pickImageIntent.resolveActivity(activity.getPackageManager()) != null)
            {
                activity.startActivityWithCallback(pickImageIntent, (resultCode, gotIntent) ->
                {
                    if (resultCode == Activity.RESULT_OK)
                    {
                        // Only a result that SourceType detects as an image becomes a sticker;
                        // anything else shows the unknown-source toast.
                        if (SourceType.detectTypeSafe(gotIntent.getData()) == SourceType.IMAGE)
                        {
                            ImageStickerAsset imageStickerAsset = ImageStickerAsset.fromUri(gotIntent.getData());
                            StateHandler stateHandler = getStateHandler();
                            // The asset is added to AssetConfig and to the personal sticker list
                            // before it is applied, so its id can later be found like any other
                            // sticker.
                            stateHandler.getSettings(AssetConfig.class).addAssets(imageStickerAsset);
                            stateHandler.getSettings(UiConfigSticker.class).addToPersonalStickers(StickerItem.fromStickerAsset(imageStickerAsset));
                            applyStickerAsset(imageStickerAsset);
                        }
                        else
                        {
                            Toast.makeText(AppContext.getAppContext(), R.string.imgly_unknown_source_from_gallery, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            else
            {
                Toast.makeText(AppContext.getAppContext(), R.string.imgly_no_gallery_found, Toast.LENGTH_LONG).show();
            }

        }
    }
}
