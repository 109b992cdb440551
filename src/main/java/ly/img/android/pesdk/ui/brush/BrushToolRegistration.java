/*
 * Registers the brush tool with the editor UI once this class is loaded: the static block adds its
 * panel and its title.
 */
package ly.img.android.pesdk.ui.brush;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.ToolTitle;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.BrushToolPanel;

public final class BrushToolRegistration {
  static {
    // Uses the same tool id as the title below.
    UiState.registerPanel(new PanelData("imgly_tool_brush", BrushToolPanel.class));
    UiState.registerTitle(new ToolTitle("imgly_tool_brush", R.string.pesdk_brush_title_name));
  }
}
