/*
 * Class loading runs a static block that registers the main menu panel class and its title with
 * UiState. Both share the tool id "imgly_tool_mainmenu".
 */
package ly.img.android.pesdk.ui.menu;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.ToolTitle;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;

public final class MenuToolRegistration {
  static {
    UiState.registerPanel(
      new PanelData("imgly_tool_mainmenu", MenuToolPanel.class));
    UiState.registerTitle(
      new ToolTitle("imgly_tool_mainmenu", R.string.pesdk_editor_title_name));
  }
}
