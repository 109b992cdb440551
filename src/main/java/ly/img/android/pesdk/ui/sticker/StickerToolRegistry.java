/*
 * Registers four sticker tool panels with UiState: sticker selection, sticker options, ink color
 * and tint color. Each id is registered twice, once as PanelData binding it to a panel class and
 * once as a ToolTitle binding the same id to a string resource.
 */
package ly.img.android.pesdk.ui.sticker;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.ToolTitle;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.ColorOptionStickerInkToolPanel;
import ly.img.android.pesdk.ui.panels.ColorOptionStickerTintToolPanel;
import ly.img.android.pesdk.ui.panels.StickerOptionToolPanel;
import ly.img.android.pesdk.ui.panels.StickerToolPanel;

/**
 * Registers the sticker tool panels and their titles.
 */
public final class StickerToolRegistry {
  static {
    // These calls sit in a static initializer, so they run once, only when the class is first
    // initialized, and nothing is registered until some code touches this class.
    UiState.registerPanel(
        new PanelData("imgly_tool_sticker_selection",
            StickerToolPanel.class)
    );
    UiState.registerTitle(new ToolTitle("imgly_tool_sticker_selection", R.string.pesdk_sticker_title_name));

    UiState.registerPanel(
        new PanelData("imgly_tool_sticker_options",
            StickerOptionToolPanel.class)
    );
    UiState.registerTitle(new ToolTitle("imgly_tool_sticker_options", R.string.pesdk_sticker_title_options));


    UiState.registerPanel(
        new PanelData("imgly_tool_sticker_ink_color",
            ColorOptionStickerInkToolPanel.class)
    );
    // The ink and tint color panels share one title string, so both show the same title.
    UiState.registerTitle(new ToolTitle("imgly_tool_sticker_ink_color", R.string.pesdk_sticker_title_color));

    UiState.registerPanel(
        new PanelData("imgly_tool_sticker_tint_color",
            ColorOptionStickerTintToolPanel.class)
    );
    UiState.registerTitle(new ToolTitle("imgly_tool_sticker_tint_color", R.string.pesdk_sticker_title_color));
  }
}
