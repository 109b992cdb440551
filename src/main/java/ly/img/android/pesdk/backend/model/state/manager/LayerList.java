// Stand-in for the photo editor SDK's LayerList: absent from the tree.
package ly.img.android.pesdk.backend.model.state.manager;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;

/**
 * The layers of a {@link LayerListSettings}, bottom first. Layers with a fixed place (such as a
 * frame) stay where they are; the top layer is the last one that may move.
 */
public class LayerList extends ArrayList<AbsLayerSettings> {
    /** An empty list for the layers of owner. */
    public LayerList(LayerListSettings owner) {
        super();
    }

    /** The index of the topmost layer without a fixed place, or -1 if there is none. */
    public int topLayerIndex() {
        for (int i = size() - 1; i >= 0; i--) {
            if (!get(i).isFixedLayer()) {
                return i;
            }
        }
        return -1;
    }
}
