/*
 * Provides the panel for choosing the font of the selected text layer from two adapters: a
 * horizontal option list and a vertical big-font list inside a DraggableExpandView. onAttached
 * preselects the current layer's font in both lists. onItemClick keeps both selections in sync,
 * collapses the expand view, stores the font id in UiStateText and, when a TextLayerSettings is
 * selected, applies the matching FontAsset. LayerListSettings is the only settings class recorded
 * for history, at level 2.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.recycler.SelectableItem;
import ly.img.android.pesdk.ui.recycler.ViewHolders;
import ly.img.android.pesdk.ui.widgets.DraggableExpandView;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.VerticalListView;
import ly.img.android.pesdk.ui.utils.ViewHidingAnimatorListener;

/**
 * This Tool-Panel is to select the font-type for the displayed text.
 * <p/>
 * Click on one type let change the font.
 */
public class TextFontOptionToolPanel extends AbstractToolPanel implements ViewHolders.OnItemClickListener {

  private VerticalListView bigFontList;
  private HorizontalListView optionList;

  private DraggableExpandView expandView;

  private ViewHolders optionAdapter;
  private ViewHolders bigFontAdapter;

  private UiStateText uiStateText;
  private UiConfigText uiConfig;
  private LayerListSettings layerSettings;
  private AssetConfig assetConfig;

  /**
   * Default constructor to create the panel
   *
   * @param stateHandler should be given from the caller
   */
  @Keep
  public TextFontOptionToolPanel(StateHandler stateHandler) {
    super(stateHandler);
    uiStateText = stateHandler.getSettings(UiStateText.class);
    assetConfig = stateHandler.getSettings(AssetConfig.class);
    uiConfig = stateHandler.getSettings(UiConfigText.class);
    layerSettings = stateHandler.getSettings(LayerListSettings.class);
  }

  @Override
  protected Animator createExitAnimator(View view) {

    AnimatorSet animator = new AnimatorSet();
    // Slides down by the option list's height rather than the view's own height.
    animator.playTogether(
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
        ObjectAnimator.ofFloat(view, "translationY", 0, optionList.getHeight())
    );
    animator.addListener(new ViewHidingAnimatorListener(view));
    animator.setDuration(300);
    return animator;
  }

  @Override
  protected Animator createShowAnimator(View view) {
    AnimatorSet animatorSet = new AnimatorSet();
    // Fades in both lists and the expand view, with the expand view rising from half its height.
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(optionList, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(bigFontList, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(optionList, "translationY", optionList.getHeight(), 0),
        ObjectAnimator.ofFloat(expandView, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(expandView, "translationY", expandView.getHeight() / 2f, 0)
    );
    animatorSet.addListener(new ViewHidingAnimatorListener(optionList, bigFontList));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{
        LayerListSettings.class
    };
  }

  @Override
  protected void onAttached(Context context, View generatedContentView) {
    super.onAttached(context, generatedContentView);

    optionList = (HorizontalListView) generatedContentView.findViewById(R.id.optionList);
    expandView = (DraggableExpandView) generatedContentView.findViewById(R.id.expandView);
    bigFontList = (VerticalListView) generatedContentView.findViewById(R.id.bigFontList);
    // Starts expanded so the big font list is visible when the panel opens.
    expandView.setExpanded(true);

    AbsLayerSettings layerSettings = this.layerSettings.getSelectedLayer();
    TextLayerSettings textLayer = null;
    if (layerSettings instanceof TextLayerSettings) {
      textLayer = (TextLayerSettings) layerSettings;
    }

    bigFontAdapter = new ViewHolders();
    optionAdapter = new ViewHolders();
    optionAdapter.setItems(uiConfig.getFontList());
    bigFontAdapter.setItems(uiConfig.getBigFontList());

    if (textLayer != null) {
      // Both adapters look up the same asset id, so the two lists start with the same font
      // selected.
      optionAdapter.select(this.uiConfig.getFontList().findById(textLayer.getFontOptions().getFontAsset().getAssetId()));
      bigFontAdapter.select(this.uiConfig.getBigFontList().findById(textLayer.getFontOptions().getFontAsset().getAssetId()));
      // Writes a static field on FontAsset, so the value is shared beyond this panel.
      FontAsset.defaultFontName = textLayer.getFontOptions().getFontName();
    }

    optionAdapter.setOnItemClickListener(this);
    bigFontAdapter.setOnItemClickListener(this);

    // Single selection keeps exactly the clicked font marked in each list.
    optionAdapter.setMultiSelect(false);
    bigFontAdapter.setMultiSelect(false);
    optionList.setListAdapter(optionAdapter);
    bigFontList.setAdapter(bigFontAdapter);
  }

  @Override
  protected int onBeforeDetach(View generatedContentView, boolean apply) {
    // The superclass's duration is passed through unchanged after collapsing.
    int animationDuration = super.onBeforeDetach(generatedContentView, apply);

    // collapse the DraggableExpandView
    expandView.setExpanded(false);

    return animationDuration;
  }

  @Override
  protected void onDetached() {

  }

  @Override
  protected int getLayoutResource() {
    return R.layout.imgly_panel_tool_font;
  }

  @Override
  protected int getHistoryLevel() {
    // History level at which this panel's LayerListSettings changes are recorded.
    return 2;
  }

  @Override
  public void onItemClick(SelectableItem clickedItem) {
    // The cast relies on both adapters holding only FontItem entries.
    FontItem clickedFontItem = (FontItem) clickedItem;
    expandView.setExpanded(false);

    optionAdapter.select(clickedFontItem);
    bigFontAdapter.select(clickedFontItem);
    optionList.setSelectedItem(clickedFontItem);
    // The identifier is stored even when no text layer is selected.
    uiStateText.setFontIdentifier(clickedFontItem.getIdentifier());

    AbsLayerSettings settings = layerSettings.getSelectedLayer();

    TextLayerSettings textLayer = null;
    if (settings instanceof TextLayerSettings) {
      textLayer = (TextLayerSettings) settings;
    }

    if (textLayer != null) {
      // Resolves the same identifier through AssetConfig. updateLayer makes the layer pick up the
      // new font.
      FontAsset font = assetConfig.getAssetCollection(FontAsset.class).findById(clickedFontItem.getIdentifier());
      textLayer.getFontOptions().setFontAsset(font);
      textLayer.updateLayer();

    }

  }
}
