// Stand-in for the photo editor SDK's AbsUILayerState: absent from the tree.
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;

/**
 * Settings of a layer that only shows editing handles over the image; as the layer list's active
 * ui state it lies in front of the selected layer and is not saved with the layers.
 */
public abstract class AbsUILayerState extends AbsLayerSettings {
    public AbsUILayerState() {
        super();
    }

    protected AbsUILayerState(Parcel parcel) {
        super(parcel);
    }
}
