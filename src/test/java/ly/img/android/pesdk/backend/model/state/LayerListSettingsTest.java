package ly.img.android.pesdk.backend.model.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.model.state.manager.SettingsContainer;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The editor's layer list: its fixed start order, stored layers kept once, and moving a layer on top. */
@RunWith(RobolectricTestRunner.class)
public class LayerListSettingsTest {

    @Test
    public void uiLayersComeFirstStoredLayersStayOnceAndBringToFrontMovesOnTop() {
        StateHandler editor = new StateHandler(RuntimeEnvironment.getApplication(), IMGLYProduct.PESDK,
                new SettingsContainer());
        LayerListSettings list = editor.getSettings(LayerListSettings.class);
        // The ui layers in their order, then the needed frame and brush layers on top.
        assertEquals(List.of("FocusSettings", "OverlaySettings", "TransformSettings", "FrameSettings",
                "BrushSettings"), names(list));

        AbsLayerSettings overlay = list.getLayers().get(1);
        list.bringToFront(overlay);
        assertEquals("OverlaySettings", names(list).get(4));
        assertTrue(list.isTopLayer(overlay));
        list.setSelectedLayer(overlay);
        assertSame(overlay, list.getCurrentLayer());
        // Removing the selected layer clears the selection.
        list.removeLayer(overlay);
        assertNull(list.getSelectedLayer());
        assertEquals(4, list.getLayers().size());

        // Settings handed in by the app with stored brush and transform layers: the brush is kept
        // once, below the frame that is added for it; the transform only in its ui place.
        SettingsContainer app = new SettingsContainer();
        LayerListSettings stored = app.getSettings(LayerListSettings.class);
        stored.addLayer(app.getSettings(BrushSettings.class));
        stored.addLayer(app.getSettings(TransformSettings.class));
        LayerListSettings opened = new StateHandler(RuntimeEnvironment.getApplication(), IMGLYProduct.PESDK, app)
                .getSettings(LayerListSettings.class);
        assertEquals(List.of("FocusSettings", "OverlaySettings", "TransformSettings", "BrushSettings",
                "FrameSettings"), names(opened));
    }

    private static List<String> names(LayerListSettings list) {
        List<String> names = new ArrayList<>();
        for (AbsLayerSettings layer : list.getLayers()) {
            names.add(layer.getClass().getSimpleName());
        }
        return names;
    }
}
