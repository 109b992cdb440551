// Stand-in for the photo editor SDK's sticker ink color panel: absent from the tree.
package ly.img.android.pesdk.ui.panels;

import androidx.annotation.Keep;

import java.util.List;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.panels.item.ColorItem;

/** Sets the colorize (ink) color, which tints the sticker's own colors, of the selected sticker layer from the sticker colors. */
public class ColorOptionStickerInkToolPanel extends ColorOptionToolPanel {

    @Keep
    public ColorOptionStickerInkToolPanel(StateHandler stateHandler) {
        super(stateHandler);
    }

    private ImageStickerLayerSettings getLayerSettings() {
        Object layer = getStateHandler().getStateModel(LayerListSettings.class).getSelectedLayer();
        return layer instanceof ImageStickerLayerSettings ? (ImageStickerLayerSettings) layer : null;
    }

    @Override
    protected void setColor(int color) {
        ImageStickerLayerSettings layer = getLayerSettings();
        if (layer != null) {
            layer.setColorizeColor(color);
        }
    }

    @Override
    protected int getColor() {
        ImageStickerLayerSettings layer = getLayerSettings();
        return layer != null ? layer.getColorizeColor() : 0;
    }

    @Override
    protected List<? extends ColorItem> getColorList() {
        return getStateHandler().getStateModel(UiConfigSticker.class).getStickerColorList();
    }
}
