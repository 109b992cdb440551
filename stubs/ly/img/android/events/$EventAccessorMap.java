// Stand-in for the photo editor SDK core: the map from an event target class to its accessor class.
package ly.img.android.events;

import java.util.HashMap;

/**
 * Each module's registrar puts its entries into this one map when its class is initialized; the
 * event dispatcher looks up the accessor of each object it is given here.
 */
public final class $EventAccessorMap {
    public static final HashMap<Class<?>, Class<?>> accessorMap = new HashMap<>();
    /** The same map under the names the registrars use. */
    public static final HashMap<Class<?>, Class<?>> a = accessorMap;
    public static final HashMap<Class<?>, Class<?>> accessors = accessorMap;

    private $EventAccessorMap() {
    }
}
