/*
 * Registers three text-tool panels with UiState when the class is first initialized, each as a
 * string key paired with its panel class, and then gives that same key a title resource.
 */
package ly.img.android.pesdk.ui.text;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.ToolTitle;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.TextFontOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextToolPanel;

public final class TextToolRegistration {
  static {
    // No string names the options or the font panel apart: all three show the text tool's title.
    UiState.registerPanel(new PanelData("imgly_tool_text", TextToolPanel.class));
    // The title uses the same key string as the panel registration just before it, which pairs the
    // two.
    UiState.registerTitle(new ToolTitle("imgly_tool_text", R.string.pesdk_text_title_name));
    UiState.registerPanel(new PanelData("imgly_tool_text_options", TextOptionToolPanel.class));
    UiState.registerTitle(new ToolTitle("imgly_tool_text_options", R.string.pesdk_text_title_name));
    UiState.registerPanel(new PanelData("imgly_tool_text_font", TextFontOptionToolPanel.class));
    UiState.registerTitle(new ToolTitle("imgly_tool_text_font", R.string.pesdk_text_title_name));
  }
}
