/*
 * A static initializer hands UiState the transform panel class and its title resource under one
 * shared id, so both registrations run once, when this class is first initialized.
 */
package ly.img.android.pesdk.ui.transform;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.ToolTitle;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.TransformToolPanel;

/**
 * Registers the transform panel and its title.
 */
public final class TransformUiRegistration {
  static {
    UiState.registerPanel(new PanelData("imgly_tool_transform", TransformToolPanel.class));
    UiState.registerTitle(new ToolTitle("imgly_tool_transform", R.string.pesdk_transform_title_name));
  }
}
