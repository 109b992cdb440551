package ly.img.android.pesdk.ui.text_design;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.ToolTitle;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.TextDesignOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignToolPanel;

/**
 * Registers the text design panels and their titles.
 */
public final class TextDesignUiRegistration {
  static {
    // Each panel id is registered twice, once with its panel class and once with its title string.
    UiState.registerPanel(
        new PanelData(
            "imgly_tool_text_design_options",
            TextDesignOptionToolPanel.class));
    // The id must match the one passed to UiState.registerPanel, or the panel and its title are no longer
    // paired.
    UiState.registerTitle(
        new ToolTitle(
            "imgly_tool_text_design_options",
            R.string.pesdk_textDesign_title_options));

    UiState.registerPanel(
        new PanelData(
            "imgly_tool_text_design",
            TextDesignToolPanel.class));
    UiState.registerTitle(
        new ToolTitle(
            "imgly_tool_text_design",
            R.string.pesdk_textDesign_title_name));
  }
}
