// Stand-in for the photo editor SDK core: the map from an event target class to its accessor class.
package ly.img.android.events;

import java.util.HashMap;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.EditorShowStateEventHandler;
import ly.img.android.pesdk.backend.model.state.LayerListEventHandler;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.LoadStateEventHandler;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettingsEventHandler;

/**
 * Each module's registrar puts its entries into this one map when its class is initialized; the
 * event dispatcher looks up the accessor of each object it is given here.
 */
public final class $EventAccessorMap {
    public static final HashMap<Class<?>, Class<?>> accessorMap = new HashMap<>();
    /** The same map under the name some registrars use. */
    public static final HashMap<Class<?>, Class<?>> accessors = accessorMap;

    static {
        // The core's own handlers: those of the editor's states.
        accessorMap.put(LoadState.class, LoadStateEventHandler.class);
        accessorMap.put(EditorShowState.class, EditorShowStateEventHandler.class);
        accessorMap.put(LayerListSettings.class, LayerListEventHandler.class);
        accessorMap.put(TransformSettings.class, TransformSettingsEventHandler.class);
    }

    private $EventAccessorMap() {
    }
}
