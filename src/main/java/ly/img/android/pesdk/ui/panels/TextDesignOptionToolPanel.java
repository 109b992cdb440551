/*
 * Edits the selected text design layer: one list offers designs, and a quick-option bar offers
 * invert, bring to front, finish, undo, redo and opening the text design tool. Clicking a design
 * sets it on the selected layer with a new seed and saves local state. Quick options dispatch on
 * their variant id, 0 to 5. onAttached captures the selected text design layer, marks its design
 * as selected and seeds the invert items from it, while refresh re-captures the layer when the
 * selection changes. updateHistoryToggles and updateToggleStates enable or disable the toggles
 * from history and layer order, and onBeforeDetach takes the layer out of edit mode.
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

import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.panels.item.BaseOptionItem;
import ly.img.android.pesdk.ui.panels.item.TextDesignInvertItem;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;
import ly.img.android.pesdk.ui.recycler.SelectableItem;
import ly.img.android.pesdk.ui.recycler.ViewHolders;
import ly.img.android.pesdk.ui.utils.ViewHidingAnimatorListener;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;

public class TextDesignOptionToolPanel extends AbstractToolPanel
{
    /**
     * Java runs field initializers after super(stateHandler) returns, which is when these
     * getStateHandler() calls happen.
     */
    private LayerListSettings layerListSettings = getStateHandler().getStateModel(LayerListSettings.class);
    /**
     * Assigned in onAttached; setSelection reads it to turn the layer's asset id into a list item.
     */
    private DataSourceIdItemList<TextDesignItem> designList;
    private UiConfigTextDesign uiConfigTextDesign =
            getStateHandler().getStateModel(UiConfigTextDesign.class);
    private AssetConfig assetConfig = getStateHandler().getStateModel(AssetConfig.class);

    private ViewHolders optionAdapter;
    private ViewHolders quickAdapter;
    private HorizontalListView optionList;
    private HorizontalListView quickOptionList;
    /**
     * Assigned together with quickAdapter and null until onAttached finds quickOptionList, so the
     * null checks in the toggle updates also guard quickAdapter.
     */
    private ArrayList<BaseOptionItem> quickOptions;
    /**
     * Updated only when the selected layer is a text design layer; otherwise it keeps its earlier
     * value, unlike getTextDesignLayerSettings, which reads the selection on each call.
     */
    private TextDesignLayerSettings layerSettings;

    private UiStateTextDesign uiStateTextDesign = getStateHandler().getStateModel(UiStateTextDesign.class);

    @Keep
    public TextDesignOptionToolPanel(StateHandler stateHandler)
    {
        super(stateHandler);
    }

    /**
     * Fades the panel out and slides it down by the option list's height over 300 ms.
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
     * Both bars fade in and slide up by their own heights over 300 ms.
     */
    @Override
    protected Animator createShowAnimator(View rootView)
    {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(optionList, View.ALPHA, 0, 1),
                ObjectAnimator.ofFloat(quickOptionList, View.ALPHA, 0, 1),
                ObjectAnimator.ofFloat(optionList, View.TRANSLATION_Y, optionList.getHeight(), 0),
                ObjectAnimator.ofFloat(quickOptionList, View.TRANSLATION_Y, quickOptionList.getHeight(), 0)
        );

        set.addListener(new ViewHidingAnimatorListener(optionList, quickOptionList));
        set.setDuration(300);
        return set;
    }

    @Override
    protected Class<? extends Settings>[] getHistorySettings()
    {
        return new Class[]{LayerListSettings.class};
    }

    /**
     * Does nothing unless a text design layer is selected; otherwise moves it to the top and saves
     * local state.
     */
    public void commitLayerSettings()
    {
        TextDesignLayerSettings settings = getTextDesignLayerSettings();
        if (settings != null)
        {
            layerListSettings.bringToFront(settings);
            saveLocalState();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift when getCurrentPanel()
     * returns another object.
     */
    public void updateVisibility(UiStateMenu uiStateMenu)
    {
        if (quickOptionList != null)
        {
            quickOptionList.setVisibility(uiStateMenu.getCurrentPanel() == this ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Like commitLayerSettings, but passes the layer to removeLayer and saves the end state instead of a
     * local one.
     */
    public void finishEditing()
    {
        TextDesignLayerSettings settings = getTextDesignLayerSettings();
        if (settings != null)
        {
            layerListSettings.removeLayer(settings);
            saveEndState();
        }
    }

    public TextDesignLayerSettings getTextDesignLayerSettings()
    {
        AbsLayerSettings currentLayer = layerListSettings.getSelectedLayer();
        return currentLayer instanceof TextDesignLayerSettings ? (TextDesignLayerSettings) currentLayer : null;
    }

    /**
     * Variant 3 is undo and 4 is redo; with an undo step but no redo step, 3 is enabled and 4
     * disabled. Every toggle is invalidated, including those whose state did not change.
     */
    protected void updateHistoryToggles(HistoryState historyState)
    {
        if (quickOptions != null)
        {
            for (BaseOptionItem option : quickOptions)
            {
                if (option instanceof ToggleOption)
                {
                    ToggleOption toggleOption = (ToggleOption) option;
                    if (toggleOption.getVariant() == 4 || toggleOption.getVariant() == 3)
                    {
                        toggleOption.setEnabled((toggleOption.getVariant() == 4 && historyState.hasRedoState(1))
                                || (toggleOption.getVariant() == 3 && historyState.hasUndoState(1)));
                    }
                    quickAdapter.invalidateItem(toggleOption);
                }
            }
        }
    }

    /**
     * Id 1 is the option that calls commitLayerSettings. Its state is the negation of isTopLayer for the
     * active layer.
     */
    protected void updateToggleStates()
    {
        if (quickOptions != null)
        {
            for (BaseOptionItem option : quickOptions)
            {
                if (option instanceof ToggleOption)
                {
                    ToggleOption toggleOption = (ToggleOption) option;
                    if (toggleOption.getVariant() == 1)
                    {
                        toggleOption.setEnabled(!layerListSettings.isTopLayer(layerListSettings.getSelectedLayer()));
                    }
                    quickAdapter.invalidateItem(toggleOption);
                }
            }
        }
    }

    /**
     * Flips the flag on the captured layer, copies the result to the item and invalidates it so
     * the bar redraws that item.
     */
    public void onQuickOptionClicked(TextDesignInvertItem textDesignInvertItem)
    {
        layerSettings.setInverted(!layerSettings.isInverted());
        textDesignInvertItem.setInverted(layerSettings.isInverted());
        quickAdapter.invalidateItem(textDesignInvertItem);
    }

    @Override
    protected void onAttached(Context context, View view)
    {
        super.onAttached(context, view);

        // Must be set before setSelection, which looks items up in it.
        designList = uiConfigTextDesign.getTextDesignList();

        optionList = view.findViewById(R.id.optionList);
        quickOptionList = view.findViewById(R.id.quickOptionList);

        optionAdapter = new ViewHolders();
        optionAdapter.setData(designList);
        optionAdapter.setOnItemClickListener(new DesignClickListener());

        // Captured before setSelection and before the invert items are seeded, both of which read
        // it.
        if (layerListSettings.getSelectedLayer() instanceof TextDesignLayerSettings)
        {
            layerSettings = (TextDesignLayerSettings) layerListSettings.getSelectedLayer();
        }

        setSelection();

        if (quickOptionList != null)
        {
            quickOptions = uiConfigTextDesign.getQuickOptionList();
            quickAdapter = new ViewHolders();
            quickAdapter.setData(quickOptions);
            quickAdapter.setOnItemClickListener(new OptionClickListener());

            quickOptionList.setListAdapter(quickAdapter);

            // Seeds each TextDesignInvertItem from the layer, so layerSettings must be set here.
            for (BaseOptionItem option : quickOptions)
            {
                if (option instanceof TextDesignInvertItem)
                {
                    ((TextDesignInvertItem) option).setInverted(layerSettings.isInverted());
                }
            }
        }

        // The design adapter already has data and a selection when it is attached here.
        if (optionList != null)
        {
            optionList.setListAdapter(optionAdapter);
        }
    }

    @Override
    protected int onBeforeDetach(View rootView, boolean fast)
    {
        // Passes false to setInEditMode on the active text design layer for both fast and animated detaches.
        TextDesignLayerSettings settings = getTextDesignLayerSettings();
        if (settings != null)
        {
            settings.setInEditMode(false);
        }
        return super.onBeforeDetach(rootView, fast);
    }

    /**
     * Nothing to reset here; all state is rebuilt in onAttached.
     */
    @Override
    protected void onDetached()
    {

    }

    /**
     * If the newly selected layer is not a text design, the captured layer and list selection stay
     * as they were.
     */
    @Override
    public void refresh()
    {
        if (layerListSettings.getSelectedLayer() instanceof TextDesignLayerSettings)
        {
            layerSettings = (TextDesignLayerSettings) layerListSettings.getSelectedLayer();
            setSelection();
        }
    }

    /**
     * Maps the captured layer's design asset id back to its item with findById and marks it in the
     * design list.
     */
    protected void setSelection()
    {
        if (layerSettings != null)
        {
            String id = layerSettings.getTextDesign().getAssetId();
            TextDesignItem item = designList.findById(id);
            optionAdapter.setSelection(item);
        }
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.imgly_panel_tool_text_design_option;
    }

    /**
     * Acts only when a text design layer is selected and the clicked id resolves to a TextDesign
     * asset; it records the id in the UI state, sets the design and saves local state.
     */
    public class DesignClickListener implements ViewHolders.OnItemClickListener
    {
        @Override
        public void onItemClick(SelectableItem selectableItem)
        {
            TextDesignItem item = (TextDesignItem) selectableItem;
            TextDesignLayerSettings settings = getTextDesignLayerSettings();
            TextDesign textDesign = assetConfig.getAssetCollection(TextDesign.class).findById(item.getIdentifier());
            if (settings != null && textDesign != null)
            {
                uiStateTextDesign.setSelectedDesign(textDesign.getAssetId());
                settings.setTextDesign(textDesign);
                // System.nanoTime() gives a new seed on each click, even when the same design is
                // picked again.
                settings.setSeed(System.nanoTime());
                saveLocalState();
            }
        }
    }

    public class OptionClickListener implements ViewHolders.OnItemClickListener
    {

        @Override
        public void onItemClick(SelectableItem selectableItem)
        {
            BaseOptionItem item = (BaseOptionItem) selectableItem;
            // Variant ids without a case, such as 6, fall through the switch and do nothing.
            switch (item.getVariant())
            {
                // The option with id 0 must be a TextDesignInvertItem, or the cast throws.
                case 0:
                    onQuickOptionClicked((TextDesignInvertItem) item);
                    break;
                case 1:
                    commitLayerSettings();
                    break;
                case 2:
                    finishEditing();
                    break;
                case 3:
                    undoLocalState();
                    break;
                case 4:
                    redoLocalState();
                    break;
                case 5:
                    StateHandler stateHandler = getStateHandler();
                    UiStateMenu menuState = stateHandler.getStateModel(UiStateMenu.class);
                    // Opens the text design tool by pushing its tool id onto the menu state.
                    menuState.pushTool("imgly_tool_text_design");

                    break;
            }
        }
    }
}
