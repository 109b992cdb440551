// Stand-in for the photo editor SDK's AbsStaticLayerReferance: absent from the tree.
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.layer.base.InteractiveLayer;
import ly.img.android.pesdk.backend.model.state.manager.StateProvider;

/**
 * Stands in the saved layer list for the editor's own settings of a class (a static layer): only
 * the class travels, and resolve gives the live settings of the provider back.
 */
public class AbsStaticLayerReferance extends AbsLayerSettings {
    private final String layerClassName;

    public AbsStaticLayerReferance(AbsLayerSettings layer) {
        super();
        layerClassName = layer.getClass().getName();
    }

    protected AbsStaticLayerReferance(Parcel parcel) {
        super(parcel);
        layerClassName = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(layerClassName);
    }

    /** The settings of the referenced class from the provider. */
    @SuppressWarnings("unchecked")
    public AbsLayerSettings resolve(StateProvider provider) {
        try {
            return provider.getSettings((Class<AbsLayerSettings>) Class.forName(layerClassName));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Saved layer class is missing: " + layerClassName, e);
        }
    }

    /** A reference draws nothing itself: it hands out the layer of the settings it resolves to. */
    @Override
    protected InteractiveLayer createLayer() {
        StateProvider provider = getHandler();
        if (provider == null) {
            throw new IllegalStateException("A layer reference must be resolved before it is drawn");
        }
        return resolve(provider).getLayer();
    }

    public static final Parcelable.Creator<AbsStaticLayerReferance> CREATOR = new Parcelable.Creator<AbsStaticLayerReferance>() {
        @Override
        public AbsStaticLayerReferance createFromParcel(Parcel source) {
            return new AbsStaticLayerReferance(source);
        }

        @Override
        public AbsStaticLayerReferance[] newArray(int size) {
            return new AbsStaticLayerReferance[size];
        }
    };
}
