package ly.img.android.pesdk.ui.frame;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.ToolTitle;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.FrameOptionToolPanel;
import ly.img.android.pesdk.ui.panels.FrameToolPanel;

public final class FrameToolRegistration {
  static {
    // The frame tool opens on the frame's options; the frame list replaces a frame from there.
    // Both show the frame tool's title.
    UiState.registerPanel(new PanelData("imgly_tool_frame", FrameOptionToolPanel.class));
    UiState.registerTitle(new ToolTitle("imgly_tool_frame", R.string.pesdk_frame_title_name));
    UiState.registerPanel(new PanelData("imgly_tool_frame_replacement", FrameToolPanel.class));
    UiState.registerTitle(new ToolTitle("imgly_tool_frame_replacement", R.string.pesdk_frame_title_name));
  }
}
