/*
 * Edits a text layer's string in a multi-line input field and keeps the field and the action bar
 * visible above the soft keyboard. onAttached fills the field from the selected text layer, if
 * there is one, and registers a global layout listener. From then on, onGlobalLayout resizes the
 * content and line count each time the visible screen changes, for example when the keyboard
 * opens. The show animation opens the keyboard when it ends. onBeforeDetach slides the panel out,
 * closes the keyboard and commits the trimmed text. Committing either updates the existing config,
 * adds a new layer built from UiStateText, or removes the layer when the text is empty.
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

import com.tracfone.simple.cloud.R;

import ly.img.android.AppContext;
import ly.img.android.pesdk.backend.layer.TextGlLayer;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.config.TextConfig;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text.TextMeasurer;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.utils.ViewUtils;
import ly.img.android.pesdk.utils.SnapKt;
import ly.img.android.pesdk.ui.utils.ViewHidingAnimatorListener;

public class TextToolPanel extends AbstractToolPanel implements ViewTreeObserver.OnGlobalLayoutListener,
                                                                TextView.OnEditorActionListener {

  private EditText inputField;
  /**
   * True when the panel was attached with a non-null textConfig. On detach it chooses between
   * updating that config and creating a new layer.
   */
  private boolean hasExistingText = false;
  private TextMeasurer textMeasurer;
  /**
   * Not cleared in onAttached; it is only replaced when a text layer is selected.
   */
  private TextConfig textConfig;
  private UiConfigText uiConfigText;
  private AssetConfig assetConfig;
  private LayerListSettings layerListSettings;
  /**
   * The view passed to onAttached. It is used for the layout listener and to reach the window's
   * root view.
   */
  private View panelView;
  private View contentView = null;
  private View actionBar = null;
  private View decorView = null;
  /**
   * The inner view with id rootView, which is different from the panel view. The show animation
   * and the slide-out animation move this view.
   */
  private View rootView;

  @SuppressWarnings("unchecked")
  @Keep
  public TextToolPanel(StateHandler stateHandler) {
    super(stateHandler);

    uiConfigText = stateHandler.getStateModel(UiConfigText.class);
    assetConfig = stateHandler.getStateModel(AssetConfig.class);
    layerListSettings = stateHandler.getStateModel(LayerListSettings.class);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.imgly_panel_tool_text;
  }

  @Override
  protected Animator createExitAnimator(View rootView) {
    AnimatorSet animator = new AnimatorSet();
    animator.playTogether(
        ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f),
        ObjectAnimator.ofFloat(rootView, "translationY", 0, rootView.getHeight())
    );
    animator.addListener(new ViewHidingAnimatorListener(rootView));
    animator.setDuration(300L);
    return animator;
  }

  @Override
  protected Animator createShowAnimator(View rootView) {
    AnimatorSet animator = new AnimatorSet();
    animator.playTogether(
        ObjectAnimator.ofFloat(this.rootView, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(this.rootView, "translationY", this.rootView.getHeight(), 0)
    );
    animator.addListener(new ViewHidingAnimatorListener(this.rootView));
    animator.setDuration(300L);
    animator.addListener(new Animator.AnimatorListener() {
      boolean cancelled = false;

      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Opens the keyboard only after the panel has finished sliding in. A cancelled animation
        // closes the keyboard instead.
        setSoftInputVisible(!cancelled);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        cancelled = true;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
    return animator;
  }

  public void updateLayoutListener(boolean activate) {

    if (this.panelView != null) {
      ViewTreeObserver viewTreeObserver = this.panelView.getViewTreeObserver();
      // Removing the listener first means it is never registered twice. inputField must already be
      // set, because onAttached assigns it before this is called.
      viewTreeObserver.removeOnGlobalLayoutListener(this);
      if (activate) {
        this.panelView.getViewTreeObserver().addOnGlobalLayoutListener(this);
      } else {
        // When the listener is deactivated, the offsets that onGlobalLayout set are undone.
        this.inputField.setTranslationY(0);
        if (actionBar != null) {
          actionBar.setTranslationY(0);
        }
      }
    }
  }

  public void setSoftInputVisible(boolean open) {
    if (inputField != null) {
      InputMethodManager systemService = (InputMethodManager) AppContext.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (open) {
        // The field takes focus first so that the keyboard has a focused view to attach to.
        inputField.requestFocusFromTouch();
        systemService.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);
      } else {
        systemService.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
      }
    }
  }

  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{LayerListSettings.class};
  }

  @Override
  protected void onAttached(Context applicationContext, View rootView) {
    super.onAttached(applicationContext, rootView);
    this.panelView = rootView;
    decorView = rootView.getRootView();
    // The action bar is looked up from the window's root view, not inside this panel.
    actionBar = decorView.findViewById(R.id.imglyActionBar);
    inputField = rootView.findViewById(R.id.textInputField);
    this.rootView = rootView.findViewById(R.id.rootView);
    contentView = rootView.findViewById(R.id.contentView);


    AbsLayerSettings lastCreatedLayerSetting = layerListSettings.getSelectedLayer();
    TextLayerSettings editTextLayer = lastCreatedLayerSetting instanceof TextLayerSettings
                                      ? (TextLayerSettings) lastCreatedLayerSetting : null;

    if (editTextLayer != null) {
      textConfig = editTextLayer.getTextConfig();
    }

    // With no text layer selected and no config left from before, the field starts empty and
    // detach creates a new layer.
    hasExistingText = textConfig != null;
    inputField.setText(hasExistingText ? textConfig.getText() : "");

    inputField.setSingleLine(false);
    // Five lines to start with; onGlobalLayout replaces this with the number of lines that fit.
    inputField.setLines(5);
    // Puts the cursor after any existing text.
    inputField.setSelection(inputField.getText().length());


    boolean debugMode = TextGlLayer.sDebugMode;
    // Every edit passes through TextMeasurer's input filter.
    InputFilter[] inputFilterArray = {
        TextMeasurer::filterInput
    };
    inputField.setFilters(inputFilterArray);

    // From here on, onGlobalLayout runs on each layout pass.
    updateLayoutListener(true);

    textMeasurer = new TextMeasurer();
    // The measurer copies the field's typeface and text size, so that the font metrics in
    // onGlobalLayout match the field's line height.
    TextPaint textPaint = textMeasurer.getTextPaint();
    textPaint.setTypeface(inputField.getTypeface());
    textPaint.setTextSize(inputField.getTextSize());
  }

  @Override
  protected int onBeforeDetach(View rootView, boolean mainFunctionSelected) {
    super.onBeforeDetach(rootView, mainFunctionSelected);

    if (mainFunctionSelected) {
      // When the main function is chosen, the selection is cleared and, because of the check
      // below, no text is committed.
      layerListSettings.setSelectedLayer(null);
    }

    if (this.rootView != null) {
      AnimatorSet animatorSet = new AnimatorSet();

      animatorSet.playTogether(
          ObjectAnimator.ofFloat(this.rootView, "translationY", this.rootView.getTranslationY(), this.rootView.getMeasuredHeight())
      );

      animatorSet.addListener(new ViewHidingAnimatorListener(rootView));
      animatorSet.setDuration(300L);
      animatorSet.start();
    }

    updateLayoutListener(false);


    // Closes the keyboard before the text is read and the panel goes away.
    setSoftInputVisible(false);


    // Returned as the detach duration and matches the 300 ms slide.
    int duration = 300;


    if (!mainFunctionSelected && inputField != null) {
      // For example, "  hi " becomes "hi", while "   " becomes empty and removes the layer below.
      String newText = inputField.getText().toString().trim();

      AbsLayerSettings lastCreatedLayerSetting = layerListSettings.getSelectedLayer();
      TextLayerSettings editTextLayer = lastCreatedLayerSetting instanceof TextLayerSettings ?
                                        (TextLayerSettings) lastCreatedLayerSetting : null;

      newText = newText.trim();
      if (!newText.isEmpty()) {
        if (hasExistingText && textConfig != null) {
          textConfig.setText(newText);
          if (editTextLayer != null) {
            // Makes the layer pick up its changed text.
            editTextLayer.refreshConfig();
          }
        } else {
          UiStateText textState = getStateHandler().getStateModel(UiStateText.class);
          // A new layer takes its font, colors and alignment from UiStateText, which
          // TextOptionToolPanel updates.
          FontAsset font = assetConfig.getAsset(FontAsset.class, textState.getFontId());
          int foregroundColor = textState.getForegroundColor();
          int backgroundColor = textState.getBackgroundColor();
          Paint.Align align = textState.getAlignment();

          textConfig = new TextConfig(newText, align, font, foregroundColor, backgroundColor);

          TextLayerSettings settings = new TextLayerSettings(textConfig);
          layerListSettings.addLayer(settings);
          // The new layer is selected right after it is added.
          layerListSettings.setSelectedLayer(settings);
        }
      } else if (editTextLayer != null) {
        // Empty text removes the edited layer. When no text layer was selected, nothing is added.
        layerListSettings.removeLayer(editTextLayer);
      }
    }


    return duration;
  }

  @Override
  protected void onDetached() {
    // Looks the views up again from panelView and resets the action bar offset that onGlobalLayout
    // may have left.
    decorView = panelView != null ? panelView.getRootView() : null;
    actionBar = decorView != null ? decorView.findViewById(R.id.imglyActionBar) : null;
    if (actionBar != null) {
      actionBar.setTranslationY(0);
    }
  }


  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Any editor action closes this tool, and returning true consumes the event.
    getStateHandler().getStateModel(UiStateMenu.class).popTool(false);
    return true;
  }

  /**
   * Catch Layout changes so we can adapt to the changing size of the sheet
   */
  @Override
  public void onGlobalLayout() {
    View root = panelView;

    if (root != null) {
      // The visible part of the screen, which shrinks while the keyboard is open.
      Rect visibleScreen = ViewUtils.getVisibleScreenRect(panelView.getRootView());

      int[] location = new int[2];
      root.getLocationOnScreen(location);
      if (location[1] < visibleScreen.top) {
        location[1] += visibleScreen.top;
      }

      if (inputField != null && actionBar != null && contentView != null) {

        // The content fills the visible height minus the action bar.
        contentView.getLayoutParams().height = visibleScreen.height() - actionBar.getHeight();
        contentView.invalidate();

        float actionBarTop = ViewUtils.getScreenY(actionBar);
        float actionBarBottom = actionBarTop + actionBar.getHeight();
        // Lifts the bar by as much as its bottom passes the visible bottom. For example, a visible
        // bottom of 1200, a top of 1300 and a height of 100 give an overshoot of 200 and an offset
        // of -200.
        float overShoot = actionBarBottom - visibleScreen.bottom;
        actionBar.setTranslationY(-Math.max(0, overShoot));

        SnapKt.snapRectToEdge(visibleScreen, actionBar.getTranslationY() + actionBarTop,
            actionBar.getTranslationY() + actionBarBottom);

        float contentBottom = ViewUtils.getScreenY(contentView);
        // The content is pushed below the bar only when the bar's top is in the upper half of the
        // visible screen.
        if (actionBarTop < visibleScreen.centerY()) {
          contentView.setTranslationY(Math.max(0, actionBarBottom - contentBottom));
        }
        int availableSpace = visibleScreen.height() - actionBar.getHeight();

        Paint.FontMetrics fontMetrics = textMeasurer.getFontMetrics();
        // Line height is bottom minus ascent, and ascent is negative. For example, 1000 px of
        // space with ascent -40 and bottom 10 gives 1000 / 50 = 20 lines.
        int lines = (int) (availableSpace / (fontMetrics.bottom - fontMetrics.ascent));

        // Set only on a change, because changing the line limits starts another layout pass and so
        // another call to this method.
        if (lines != inputField.getMaxLines()) {
          inputField.setMinLines(lines);
          inputField.setMaxLines(lines);
        }
      }


      // Gives the rect back to the recycler; it must not be used after this.
      RectRecycler.recycle(visibleScreen);
    }
  }
}
