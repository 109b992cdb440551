/*
 * Shows the text layer's option bar and its quick-option bar, and turns item clicks into edits of
 * the selected text layer or into opening other text tools. onAttached reads the selected text
 * layer, or the defaults when there is none, into the alignment and color fields and pushes them
 * into the configured items. onAttached also builds both adapters, which send every click to
 * onItemClick. onAttached has to run before the animators, refresh and the toggle updaters,
 * because they use the lists and cached items it sets up. Alignment changes are also written to
 * the shared UiStateText, which TextToolPanel reads when it creates a new text layer.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tracfone.simple.cloud.R;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.config.TextConfig;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.panels.item.BaseOptionItem;
import ly.img.android.pesdk.ui.panels.item.TextAlignItem;
import ly.img.android.pesdk.ui.panels.item.TextColorItem;
import ly.img.android.pesdk.ui.panels.item.TextOptionItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.recycler.SelectableItem;
import ly.img.android.pesdk.ui.recycler.ViewHolders;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.utils.ViewHidingAnimatorListener;

/**
 * The EditorText panel with its buttons and switches to adjust the current {@link TextLayerSettings}
 */
public class TextOptionToolPanel extends AbstractToolPanel implements ViewHolders.OnItemClickListener {
  /**
   * Shared UI text state. Case 5 of onItemClick writes the chosen alignment here, and
   * TextToolPanel reads it back for new layers.
   */
  public UiStateText textState;
  private int foregroundColor;
  private int backgroundColor;
  /**
   * Set in onAttached, to LEFT when no text layer is selected, and cycled in onItemClick. The
   * align item always shows this value.
   */
  private Paint.Align alignment;
  private LayerListSettings layerListSettings;
  private HorizontalListView optionList;
  private ViewHolders optionAdapter;
  private HorizontalListView quickOptionList;
  private ViewHolders quickOptionAdapter;
  /**
   * Cached by the second pass in onAttached. Each of these three stays null when no matching item
   * exists, so every update checks for null first.
   */
  private TextColorItem foregroundColorOption;
  private TextColorItem backgroundColorOption;
  private TextAlignItem alignOption;
  /**
   * The quick-option items. This stays null until onAttached, and both toggle updaters check for
   * that.
   */
  private ArrayList<BaseOptionItem> options;
  private UiConfigText uiConfigText;

  /**
   * @param stateHandler The state controller that controls the state set, which this panel work on.
   */
  @Keep
  public TextOptionToolPanel(StateHandler stateHandler) {
    super(stateHandler);
    textState = getStateHandler().getStateModel(UiStateText.class);
    layerListSettings = getStateHandler().getStateModel(LayerListSettings.class);
    uiConfigText = getStateHandler().getStateModel(UiConfigText.class);
    // Only starting values; onAttached overwrites both colors.
    foregroundColor = uiConfigText.getDefaultForegroundColor();
    backgroundColor = uiConfigText.getDefaultBackgroundColor();
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.imgly_panel_tool_text_option;
  }

  @Override
  protected Animator createExitAnimator(View rootView) {
    // Uses optionList's height, so onAttached must have run first. The whole root slides down by
    // the height of one list while it fades out.
    AnimatorSet animator = new AnimatorSet();
    animator.playTogether(
        ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f),
        ObjectAnimator.ofFloat(rootView, "translationY", 0, optionList.getHeight())
    );
    animator.addListener(new ViewHidingAnimatorListener(rootView));
    animator.setDuration(300L);
    return animator;
  }

  @Override
  protected Animator createShowAnimator(View rootView) {
    // Fades and slides only the two lists, not the root view. Each list starts one list-height
    // below its final place.
    AnimatorSet animator = new AnimatorSet();
    animator.playTogether(
        ObjectAnimator.ofFloat(optionList, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(quickOptionList, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(optionList, "translationY", optionList.getHeight(), 0),
        ObjectAnimator.ofFloat(quickOptionList, "translationY", quickOptionList.getHeight(), 0)
    );
    animator.addListener(new ViewHidingAnimatorListener(optionList, quickOptionList));
    animator.setDuration(300L);
    return animator;
  }

  @Override
  protected void onDetached() {
    return; // Here is nothing to do
  }

  /**
   * Fills the option lists with the values of the selected text layer, or with the defaults if none is selected.
   */
  @Override
  protected void onAttached(Context applicationContext, View rootView) {
    super.onAttached(applicationContext, rootView);

    // Null when nothing is selected or the selection is not a text layer. In that case the
    // defaults below are used.
    TextLayerSettings selectedTextLayer = getTextLayerSettings();
    TextConfig textConfig = selectedTextLayer != null ? selectedTextLayer.getTextConfig() : null;
    UiConfigText uiTextConfig = getStateHandler().getStateModel(UiConfigText.class);
    AssetConfig assetConfig = getStateHandler().getStateModel(AssetConfig.class);

    alignment = textConfig != null ? textConfig.getAlign() : Paint.Align.LEFT;
    foregroundColor = textConfig != null ? textConfig.getForegroundColor() : uiTextConfig.getDefaultForegroundColor();
    backgroundColor = textConfig != null ? textConfig.getBackgroundColor() : uiTextConfig.getDefaultBackgroundColor();

    // First pass: pushes the current values into the items. Items with variant 5 must be
    // TextAlignItem, and items with variants 3 and 4 must be TextColorItem, or the cast throws
    // ClassCastException. setColorIndex receives the color value itself.
    ArrayList<BaseOptionItem> items = uiConfigText.getOptionList();
    for (BaseOptionItem item : items) {
      switch (item.getVariant()) {
      case 5: // alignment
        ((TextAlignItem) item).setAlign(alignment);
        break;
      case 4: // background color
        ((TextColorItem) item).setColorIndex(backgroundColor);
        break;
      case 3: // foreground color
        ((TextColorItem) item).setColorIndex(foregroundColor);
        break;
      default:
      }
    }

    // Second pass: caches the items for later updates. Items that are not TextOptionItem are
    // skipped, and a matching variant of the wrong class sets the field to null.
    for (BaseOptionItem item : items) {

      if (item instanceof TextOptionItem) {
        switch (item.getVariant()) {
        case 5:
          alignOption = (item instanceof TextAlignItem) ? (TextAlignItem) item : null;
          break;
        case 4:
          backgroundColorOption = (item instanceof TextColorItem) ? (TextColorItem) item : null;
          break;
        case 3:
          foregroundColorOption = (item instanceof TextColorItem) ? (TextColorItem) item : null;
          break;
        default:
        }
      }
    }

    optionAdapter = new ViewHolders();
    optionAdapter.setData(items);
    optionAdapter.setOnItemClickListener(this);

    optionList = rootView.findViewById(R.id.optionList);
    optionList.setAdapter(optionAdapter);

    quickOptionList = rootView.findViewById(R.id.quickOptionList);
    quickOptionAdapter = new ViewHolders();
    // Kept so updateToggleStates and updateLayerToggles can change these items later.
    options = uiConfigText.getQuickOptionList();
    quickOptionAdapter.setData(options);
    quickOptionAdapter.setOnItemClickListener(this);

    quickOptionList.setAdapter(quickOptionAdapter);
  }

  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{LayerListSettings.class};
  }

  public void onMenuChanged(UiStateMenu panelSettings) {
    // The list is null before onAttached. INVISIBLE, unlike GONE, keeps the bar's space in the
    // layout while another panel is on top.
    if (quickOptionList != null) {
      quickOptionList.setVisibility(panelSettings.getCurrentPanel() == this ? View.VISIBLE : View.INVISIBLE);
    }
  }

  /**
   * Get the {@link TextLayerSettings}
   *
   * @return A {@link TextLayerSettings} or null if not exist
   */
  @Nullable
  public TextLayerSettings getTextLayerSettings() {
    AbsLayerSettings layerSettings = layerListSettings.getSelectedLayer();
    return layerSettings instanceof TextLayerSettings ? (TextLayerSettings) layerSettings : null;
  }

  protected UiStateMenu getUiStateMenu() {
    return getStateHandler().getStateModel(UiStateMenu.class);
  }

  protected void updateToggleStates(@NonNull HistoryState panelState) {
    if (options != null) {
      for (BaseOptionItem item : options) {
        if (item instanceof ToggleOption) {
          ToggleOption option = (ToggleOption) item;
          // 11 = undo, 12 = redo
          if (option.getVariant() == 12 || option.getVariant() == 11) {
            // Undo is enabled when at least one undo step exists, and redo when at least one redo
            // step exists. The argument 1 is passed to both checks.
            option.setEnabled((option.getVariant() == 12 && panelState.hasRedoState(1)) || (option.getVariant() == 11 && panelState
                .hasUndoState(1)));

          }
          // Every ToggleOption is redrawn, not only undo and redo.
          quickOptionAdapter.invalidateItem(item);
        }
      }
    }
  }

  @Override
  public void refresh() {
    // Repaints only the two color items from the layer's config, and only when a text layer with a
    // config is selected. Alignment is handled by refreshStyleOptions.
    TextLayerSettings selectedTextLayer = getTextLayerSettings();
    TextConfig textConfig = selectedTextLayer != null ? selectedTextLayer.getTextConfig() : null;

    if (textConfig != null) {
      if (foregroundColorOption != null) {
        foregroundColorOption.setColorIndex(textConfig.getForegroundColor());
        optionAdapter.invalidateItem(foregroundColorOption);
      }

      if (backgroundColorOption != null) {
        backgroundColorOption.setColorIndex(textConfig.getBackgroundColor());
        optionAdapter.invalidateItem(backgroundColorOption);
      }
    }

  }

  @Override
  protected int onBeforeDetach(View rootView, boolean mainFunctionSelected) {
    TextLayerSettings selectedLayer = getTextLayerSettings();
    if (selectedLayer != null) {
      // Takes the layer out of edit mode before the base class detaches the panel.
      selectedLayer.setInEditMode(false);
    }
    return super.onBeforeDetach(rootView, mainFunctionSelected);
  }

  protected void updateLayerToggles() {
    if (options != null) {
      for (BaseOptionItem item : options) {
        if (item instanceof ToggleOption) {
          ToggleOption option = (ToggleOption) item;

          // 8 = bring to front
          if (option.getVariant() == 8) {
            // Bring-to-front is disabled when the selected layer is already the top layer.
            option.setEnabled(!layerListSettings.isTopLayer(layerListSettings.getSelectedLayer()));
          }
          quickOptionAdapter.invalidateItem(item);
        }
      }
    }
  }

  protected void refreshStyleOptions() {
    TextLayerSettings selectedLayer = getTextLayerSettings();

    if (selectedLayer != null) {
      // Unlike refresh, this assumes a selected text layer always has a non-null config.
      TextConfig textConfig = selectedLayer.getTextConfig();

      if (foregroundColorOption != null) {
        foregroundColorOption.setColorIndex(textConfig.getForegroundColor());
        optionAdapter.invalidateItem(foregroundColorOption);
      }

      if (backgroundColorOption != null) {
        backgroundColorOption.setColorIndex(textConfig.getBackgroundColor());
        optionAdapter.invalidateItem(backgroundColorOption);
      }

      if (alignOption != null) {
        alignOption.setAlign(textConfig.getAlign());
        optionAdapter.invalidateItem(alignOption);
      }
    }
  }

  /**
   * Handle click of one of the option items in the option bars.
   */
  @Override
  public void onItemClick(SelectableItem item) {
    // Dispatches on the variant of the clicked item. Both bars use this one handler.
    switch (((BaseOptionItem) item).getVariant()) {
    case 0: // add a new text
      // Saves, then clears the selection so the text tool opens with an empty field. On close,
      // TextToolPanel then adds a new layer instead of editing this one. There is no break, so
      // this runs on into case 1.
      saveLocalState();
      layerListSettings.setSelectedLayer(null);
      // falls through to open the text tool
    case 1:
      getUiStateMenu().pushTool("imgly_tool_text");
      break;
    case 2:
      saveLocalState();
      getUiStateMenu().pushTool("imgly_tool_text_font");
      break;
    case 3:
      saveLocalState();
      getUiStateMenu().pushTool("imgly_tool_text_foreground_color");
      break;
    case 4:
      getUiStateMenu().pushTool("imgly_tool_text_background_color");
      break;
    case 5: // cycle the alignment
      // Cycles LEFT, then CENTER, then RIGHT, then back to LEFT. For example, CENTER becomes
      // RIGHT.
      switch (alignment) {
      case CENTER:
        alignment = Paint.Align.RIGHT;
        break;
      case LEFT:
        alignment = Paint.Align.CENTER;
        break;
      case RIGHT:
        alignment = Paint.Align.LEFT;
        break;
      default:
        break;
      }
      if (alignOption != null) {
        alignOption.setAlign(alignment);
        optionAdapter.invalidateItem(alignOption);
      }

      Paint.Align align = alignment;
      TextLayerSettings selectedTextLayer = getTextLayerSettings();
      if (selectedTextLayer != null) {
        TextConfig config = selectedTextLayer.getTextConfig();
        config.setAlign(align);
        // Makes the layer pick up the config it was just given.
        selectedTextLayer.refreshConfig();
      }
      // Stored even when no layer is selected, so text created later gets this alignment.
      textState.setAlignment(alignment);
      break;
    case 11:
      undoLocalState();
      break;
    case 12:
      redoLocalState();
      break;
    case 9: // remove the layer
      AbsLayerSettings layerToRemove = getTextLayerSettings();
      if (layerToRemove != null) {
        layerListSettings.removeLayer(layerToRemove);
        // Removing a layer records an end state rather than a local one.
        saveEndState();
      }
      break;
    case 7: {

      TextLayerSettings selectedLayer = getTextLayerSettings();
      if (selectedLayer != null) {
        selectedLayer.centerVertically();
      }
      // The state is saved even when no text layer is selected.
      saveLocalState();
      break;
    }
    case 6: {

      TextLayerSettings selectedLayer = getTextLayerSettings();
      if (selectedLayer != null) {
        selectedLayer.centerHorizontally();
      }
      saveLocalState();
      break;
    }
    case 10: { // undo the layer's rotation against the image rotation

      TextLayerSettings selectedLayer = getTextLayerSettings();
      if (selectedLayer != null) {
        TransformSettings transformSettings = getStateHandler().getStateModel(TransformSettings.class);
        // The layer gets the negated transform rotation. For example, a transform rotation of 0.5
        // gives a layer rotation of -0.5.
        float radiansToRotate = -transformSettings.getRotation();
        selectedLayer.setRotation(radiansToRotate);
      }
      saveLocalState();
      break;
    }
    case 8: { // bring the layer to front

      TextLayerSettings selectedLayer = getTextLayerSettings();
      if (selectedLayer != null) {
        layerListSettings.bringToFront(selectedLayer);
        // Saved only when a layer was actually moved.
        saveLocalState();
      }
      break;
    }
    default:
      break;
    }
  }
}
