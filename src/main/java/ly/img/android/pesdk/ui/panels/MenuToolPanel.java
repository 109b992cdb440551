/*
 * Shows the main tool list and a quick option row. Picking a tool replaces the current tool in
 * UiStateMenu, while quick options undo or redo at history level 0 through
 * QuickOptionClickListener. updateToggleOptions enables the undo and redo toggles from a history
 * state. updateVisibility shows the quick row only while this panel is current. The quick row is
 * optional in the layout, and the methods that use it check whether it is there.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.tracfone.simple.cloud.R;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.BaseOptionItem;
import ly.img.android.pesdk.ui.panels.item.IdentifiedItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.panels.item.ToolItem;
import ly.img.android.pesdk.ui.recycler.SelectableItem;
import ly.img.android.pesdk.ui.recycler.ViewHolders;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.utils.ViewHidingAnimatorListener;

/**
 * Main menu panel. From here users can select the tool to use
 */
@SuppressWarnings({"WeakerAccess"})
public class MenuToolPanel extends AbstractToolPanel implements ViewHolders.OnItemClickListener {
    private ViewHolders optionAdapter;
    private UiStateMenu uiStateMenu;
    // Null until onAttached finds a quick option list in the layout.
    private ArrayList<BaseOptionItem> quickOptionItems;
    private UiConfigMainMenu uiConfigMainMenu;
    private RecyclerView quickOptionList;

    @Keep
    public MenuToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        uiStateMenu = stateHandler.getStateModel(UiStateMenu.class);
        uiConfigMainMenu = stateHandler.getStateModel(UiConfigMainMenu.class);
    }

    @Override
    protected Animator createExitAnimator(final View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Exit takes 300 ms, fading the view out and sliding it down by its own height.
        animatorSet.setDuration(300);
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight()));
        animatorSet.addListener(new ViewHidingAnimatorListener(view));
        return animatorSet;
    }

    @Override
    protected Animator createShowAnimator(final View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Zero duration makes the menu appear at once; the listener still runs.
        animatorSet.setDuration(0);
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0f));
        animatorSet.addListener(new ViewHidingAnimatorListener(view));
        return animatorSet;
    }

    public void updateVisibility(UiStateMenu uiStateMenu) {
        if (quickOptionList != null) {
            quickOptionList.setVisibility(uiStateMenu.getCurrentPanel() == this ? View.VISIBLE : View.INVISIBLE);
        }
    }

    protected void updateToggleOptions(HistoryState historyState) {
        if (quickOptionItems != null) {
            for (BaseOptionItem baseOptionItem : quickOptionItems) {
                if (baseOptionItem instanceof ToggleOption) {
                    ToggleOption option = (ToggleOption) baseOptionItem;

                    // Variant 0 is the undo toggle and variant 1 the redo toggle, both checked at
                    // level 0. Any other toggle variant is disabled, because neither clause can
                    // hold for it. For example, with only an undo state, variant 0 is enabled and
                    // variant 1 disabled.
                    option.setEnabled(
                            (option.getVariant() == 1
                                    && historyState.hasRedoState(0)
                            ) ||
                                    (option.getVariant() == 0
                                            && historyState.hasUndoState(0)
                                    )
                    );

                    optionAdapter.invalidateItem(option);
                }
            }
        }
    }

    @Override
    protected void onAttached(Context context, View view) {
        super.onAttached(context, view);

        // This local shadows the field: the tool list is read from it, while the quick options
        // come from the field.
        final UiConfigMainMenu uiConfigMainMenu = getStateHandler().getStateModel(UiConfigMainMenu.class);
        HorizontalListView toolList = view.findViewById(R.id.optionList);

        ViewHolders adapter;

        adapter = new ViewHolders();
        adapter.setData(uiConfigMainMenu.getToolList());
        adapter.setOnItemClickListener(this);
        // Tool clicks go to this panel's onItemClick.
        toolList.setAdapter(adapter);

        quickOptionList = view.findViewById(R.id.quickOptionList);
        if (quickOptionList != null) {
            optionAdapter = new ViewHolders();
            quickOptionItems = this.uiConfigMainMenu.getQuickOptionsList();
            optionAdapter.setData(quickOptionItems);
            // Quick options use their own listener, so their variant numbers are not handled as
            // tool clicks.
            optionAdapter.setOnItemClickListener(new QuickOptionClickListener());
            quickOptionList.setAdapter(optionAdapter);
        }
    }

    @Override
    protected void onDetached() {
    }

    @Override
    public void onItemClick(SelectableItem selectableItem) {
        // Casting null yields null, so the check below covers a null item; other item types fail
        // the cast.
        IdentifiedItem toolItem = (ToolItem) selectableItem;
        if (toolItem != null) {
            uiStateMenu.replaceTool(toolItem.getIdentifier());
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.imgly_panel_tool_menu;
    }

    @Override
    protected int getHistoryLevel() {
        // The main menu works on history level 0, below the frame panels' level 1.
        return 0;
    }

    protected class QuickOptionClickListener implements ViewHolders.OnItemClickListener {
        @Override
        public void onItemClick(SelectableItem selectableItem) {
            // Variant 0 undoes and variant 1 redoes, matching the toggles that updateToggleOptions
            // enables.
            switch (((BaseOptionItem) selectableItem).getVariant()) {
                case 0:
                    undoLocalState();
                    break;
                case 1:
                    redoLocalState();
                    break;
            }
        }
    }
}
