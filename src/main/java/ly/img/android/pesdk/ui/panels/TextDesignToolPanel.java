/*
 * Provides the editing panel for a text design layer: the user types text and picks a color, and
 * the result is written into the layer list when the panel closes. onAttached finds the views,
 * loads text and color from the selected TextDesignLayerSettings (or the last color stored in
 * UiStateTextDesign), fills the color adapter and registers a global layout listener.
 * onGlobalLayout then repositions the action bar, color list and content view whenever the visible
 * screen area changes, for example when the soft keyboard opens. onBeforeDetach animates the panel
 * out, hides the keyboard and saves the color. When apply is false it also adds, updates or
 * removes the layer, depending on whether the trimmed text is empty.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.tracfone.simple.cloud.R;

import ly.img.android.AppContext;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text.TextMeasurer;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.recycler.ViewHolders;
import ly.img.android.pesdk.ui.utils.ViewUtils;
import ly.img.android.pesdk.utils.SnapKt;
import ly.img.android.pesdk.ui.utils.ViewHidingAnimatorListener;

/**
 * This Tool is for inserting a text design into the image.
 * <p/>
 * The layout contains a text input and a color bar to change the color of the
 * text.
 */
public class TextDesignToolPanel extends AbstractToolPanel implements ViewTreeObserver.OnGlobalLayoutListener, TextView.OnEditorActionListener {
  private UiConfigTextDesign uiConfig;
  private LayerListSettings layers;
  /**
   * The layer being edited. It is set only when the layer selected at attach time is a
   * TextDesignLayerSettings; it stays null for a new design, and that decides in onBeforeDetach
   * between adding a new layer and updating this one.
   */
  private TextDesignLayerSettings layerSettings;

  private View actionBar = null;
  private View panelView;
  private EditText textInput;
  private RecyclerView colorList;
  private View contentView = null;
  private ViewHolders colorAdapter;

  /**
   * Color as an int, overwritten in onAttached and on every color list click; the layer itself
   * only receives it on detach.
   */
  private int selectedColor = 0x0;
  private View rootView;
  private TextMeasurer textMeasurer;

  /**
   * Default constructor to create the panel
   *
   * @param stateHandler should be given from the caller
   */
  @Keep
  public TextDesignToolPanel(StateHandler stateHandler) {
    super(stateHandler);
    uiConfig = stateHandler.getSettings(UiConfigTextDesign.class);
    layers = stateHandler.getSettings(LayerListSettings.class);
  }

  /**
   * Does nothing before onAttached has assigned textInput. Showing requests focus first so the
   * soft input opens for this field.
   */
  private void setKeyboardVisible(boolean visible) {
    if (textInput != null) {
      InputMethodManager imm = (InputMethodManager) AppContext.getService(Context.INPUT_METHOD_SERVICE);
      if (visible) {
        textInput.requestFocusFromTouch();
        imm.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);
      } else {
        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
      }
    }
  }

  @Override
  protected Animator createExitAnimator(View view) {

    // Fades the view out while sliding it down by its own height over 300 ms; the hiding listener
    // handles visibility when it ends.
    AnimatorSet animator = new AnimatorSet();
    animator.playTogether(
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
        ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight()));
    animator.addListener(new ViewHidingAnimatorListener(view));
    animator.setDuration(300);
    return animator;
  }

  @Override
  protected Animator createShowAnimator(View view) {

    // Animates rootView rather than the view passed in, sliding it up from its own height while
    // fading in.
    AnimatorSet animator = new AnimatorSet();
    animator.playTogether(
        ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(rootView, "translationY", rootView.getHeight(), 0)
    );
    animator.addListener(new ViewHidingAnimatorListener(rootView));
    animator.setDuration(300);

    // The keyboard opens only after the slide finishes. onAnimationEnd also runs after a cancel,
    // so the flag turns that case into hiding the keyboard.
    animator.addListener(new Animator.AnimatorListener() {
      boolean cancelled = false;

      @Override
      public void onAnimationCancel(Animator animation) {
        cancelled = true;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        setKeyboardVisible(!cancelled);
      }

      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });

    return animator;
  }

  public void updateLayoutListener(boolean activate) {

    // Removing first means repeated activation never registers the listener twice. textInput is
    // non-null here because onAttached assigns it together with panelView.
    if (panelView != null) {
      panelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      if (activate) {
        panelView.getViewTreeObserver().addOnGlobalLayoutListener(this);
      } else {
        // Undoes the translations that onGlobalLayout applied while the listener was active.
        textInput.setTranslationY(0);
        if (actionBar != null) {
          actionBar.setTranslationY(0);
        }
      }
    }
  }

  @Override
  protected void onAttached(Context context, View generatedContentView) {
    super.onAttached(context, generatedContentView);
    panelView = generatedContentView;
    // The action bar lies outside this panel's layout, so it is looked up from the window's root
    // view and may be null.
    actionBar = generatedContentView.getRootView().findViewById(R.id.imglyActionBar);


    textInput = (EditText) generatedContentView.findViewById(R.id.textInputField);
    rootView = generatedContentView.findViewById(R.id.rootView);
    colorList = (RecyclerView) generatedContentView.findViewById(R.id.rv_text_colors);
    contentView = generatedContentView.findViewById(R.id.contentView);

    // fix the input type by code
    textInput.setSingleLine(false);
    textInput.setLines(5);
    // Every edit passes through TextMeasurer.filter before it reaches the field.
    InputFilter[] filter = new InputFilter[]{TextMeasurer::filter};
    textInput.setFilters(filter);

    AbsLayerSettings layerSettings = layers.getSelectedLayer();
    if (layerSettings instanceof TextDesignLayerSettings) {
      this.layerSettings = (TextDesignLayerSettings) layerSettings;
      textInput.setText(this.layerSettings.getText());
      selectedColor = this.layerSettings.getColor();
    } else {
      selectedColor = getStateHandler().getSettings(UiStateTextDesign.class).getColor();
    }
    // Places the caret after any preloaded text.
    textInput.setSelection(textInput.getText().length());

    // set the callback for change the panel
    updateLayoutListener(true);

    // The measurer uses the field's typeface and size so the font metrics read in onGlobalLayout
    // match the text as it is drawn.
    textMeasurer = new TextMeasurer();
    TextPaint textPaint = textMeasurer.getTextPaint();
    textPaint.setTypeface(textInput.getTypeface());
    textPaint.setTextSize(textInput.getTextSize());

    colorAdapter = new ViewHolders();
    colorAdapter.setItems(uiConfig.getTextColorList());

    // Preselects the first item whose color equals selectedColor exactly; if none matches, nothing
    // is preselected.
    for (ColorItem item : uiConfig.getTextColorList()) {
      if (item.getColor().getColor() == selectedColor) {
        colorAdapter.select(item);
        break;
      }
    }

    colorList.setAdapter(colorAdapter);
    colorAdapter.setOnItemClickListener(item -> selectedColor = ((ColorItem) item).getColor().getColor());
  }

  @Override
  protected int onBeforeDetach(View generatedContentView, boolean apply) {
    super.onBeforeDetach(generatedContentView, apply);
    if (apply) {
      // With apply, the layer selection is cleared and the layer edit below is skipped.
      layers.setSelectedLayer(null);
    }

    if (rootView != null) {
      // Slides rootView from its current offset down by its measured height; the listener hides
      // the whole generated view afterwards.
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(
          ObjectAnimator.ofFloat(rootView, "translationY", rootView.getTranslationY(), rootView.getMeasuredHeight())
      );
      animatorSet.addListener(new ViewHidingAnimatorListener(generatedContentView));
      animatorSet.setDuration(300);
      animatorSet.start();
    }

    updateLayoutListener(false);
    setKeyboardVisible(false);

    // Stored so the next new design starts with the same color.
    getStateHandler().getSettings(UiStateTextDesign.class).setColor(selectedColor);

    if (!apply && textInput != null) {
      String text = textInput.getText().toString().trim();
      int color = selectedColor;

      // The text is already trimmed, so input such as "   " counts as empty: an existing layer is
      // removed and no new layer is created.
      if (!text.trim().isEmpty()) {
        if (layerSettings == null) {
          UiStateTextDesign uiStateText = getStateHandler().getSettings(UiStateTextDesign.class);
          AssetConfig config = getStateHandler().getSettings(AssetConfig.class);
          // A new layer is built from the design asset whose id UiStateTextDesign holds, resolved
          // through AssetConfig.requireAsset.
          TextDesignLayerSettings layer = new TextDesignLayerSettings(config.requireAsset(TextDesign.class, uiStateText.getSelectedDesign()));
          layer.setText(text);
          layer.setColor(color);
          layers.addLayer(layer);
          layers.setSelectedLayer(layer);
        } else {
          layerSettings.setText(text);
          layerSettings.setColor(color);
          layers.setSelectedLayer(layerSettings);
        }
      } else {
        if (layerSettings != null) {
          layers.removeLayer(layerSettings);
        }
      }

    }
    // Matches the 300 ms slide started above.
    return 300;
  }

  @Override
  protected void onDetached() {
    // Resets the action bar offset using a fresh lookup from the root view instead of the field.
    View actionbarRoot = panelView != null ? panelView.getRootView() : null;
    View actionBar = actionbarRoot != null ? actionbarRoot.findViewById(R.id.imglyActionBar) : null;
    if (actionBar != null) {
      actionBar.setTranslationY(0);
    }
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.imgly_panel_tool_text_design;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Any editor action, such as the keyboard's done key, closes the tool; returning true consumes
    // the event.
    getStateHandler().getStateModel(UiStateMenu.class).popTool(false);
    return true;
  }

  /**
   * Called when the view tree will be layout. Change positions and sizes of the actionbar and edittext
   */
  @Override
  public void onGlobalLayout() {
    if (panelView == null) {
      return;
    }
    // Visible part of the window, which shrinks when the keyboard covers the screen. It is
    // recycled at the end, so it must not be kept past this method.
    Rect availableArea = ViewUtils.getVisibleScreenRect(panelView.getRootView());

    int[] panelLocation = new int[2];
    panelView.getLocationOnScreen(panelLocation);
    if (panelLocation[1] < availableArea.top) {
      panelLocation[1] += availableArea.top;
    }

    if (textInput != null && actionBar != null && contentView != null) {
      // The content view takes the visible height minus the action bar's height.
      contentView.getLayoutParams().height = availableArea.height() - actionBar.getHeight();
      contentView.invalidate();

      float actionbarTranslation = ViewUtils.getScreenY(actionBar);
      // How far the bar's bottom extends past the visible bottom. Example: bar at screen y 1500
      // with height 100 and visible bottom 1000 gives 600, so the bar moves up 600 px; a negative
      // value is clamped so the bar never moves down.
      float maxVisibility = (actionbarTranslation + actionBar.getHeight()) - availableArea.bottom;
      actionBar.setTranslationY(-Math.max(0, maxVisibility));
      SnapKt.snapRectToEdge(availableArea, actionbarTranslation + actionBar.getTranslationY(), actionbarTranslation + actionBar.getTranslationY() + actionBar.getHeight());

      float colorListTranslation = ViewUtils.getScreenY(colorList);
      // The same overflow rule keeps the color list above the keyboard.
      float maxVisibilityColorList = (colorListTranslation + colorList.getHeight()) - availableArea.bottom;
      colorList.setTranslationY(-Math.max(0, maxVisibilityColorList));
      SnapKt.snapRectToEdge(availableArea, colorListTranslation + colorList.getTranslationY(), colorListTranslation + colorList.getTranslationY() + colorList.getHeight());

      float contentViewY = ViewUtils.getScreenY(contentView);

      // Only move the contentView when the actionBar move up.
      if (actionbarTranslation < availableArea.centerY()) {
        // The overlap between the bar's bottom edge and the content view's top; a positive overlap
        // pushes the content view down by that amount.
        float contentViewMaxVisibility = (actionbarTranslation + actionBar.getHeight()) - contentViewY;
        contentView.setTranslationY(Math.max(0, contentViewMaxVisibility));
      }

      // estimate the required size for the text
      float maxFontHeight = availableArea.height() - actionBar.getHeight();
      Paint.FontMetrics metrics = textMeasurer.getFontMetrics();
      // Number of whole lines that fit, using line height bottom - ascent (ascent is negative).
      // Example: 900 px available with a 60 px line gives 15 lines. Min and max lines are only set
      // when the count changes, which avoids requesting a new layout on every pass.
      int lineCount = (int) (maxFontHeight / (metrics.bottom - metrics.ascent));
      if(lineCount != textInput.getMaxLines()) {
        textInput.setMinLines(lineCount);
        textInput.setMaxLines(lineCount);
      }
    }

    RectRecycler.recycle(availableArea);
  }
}
