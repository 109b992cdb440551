/*
 * When the class is loaded, its static block registers the adjustment tool's panel class and its
 * title string with UiState. Both use the same tool id, "imgly_tool_adjustment". Nothing is
 * registered until the class is initialised.
 */
package ly.img.android.pesdk.ui.adjustment;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.ToolTitle;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.AdjustmentToolPanel;

public final class AdjustmentToolRegistration {
  static {
    UiState.registerPanel(
      new PanelData("imgly_tool_adjustment", AdjustmentToolPanel.class));
    UiState.registerTitle(
      new ToolTitle("imgly_tool_adjustment", R.string.pesdk_adjustments_title_name));
  }
}
