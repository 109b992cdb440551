/*
 * Registers the overlay tool with UiState once the class is initialized: the id
 * "imgly_tool_overlay" maps to OverlayToolPanel and to the overlay title string.
 */
package ly.img.android.pesdk.ui.overlay;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.ToolTitle;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.OverlayToolPanel;

public final class OverlayToolRegistration {
  static {
    UiState.registerPanel(new PanelData("imgly_tool_overlay", OverlayToolPanel.class));
    UiState.registerTitle(new ToolTitle("imgly_tool_overlay", R.string.pesdk_overlay_title_name));
  }
}
