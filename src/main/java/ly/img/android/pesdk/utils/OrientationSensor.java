// Stand-in for the photo editor SDK's orientation sensor (the device orientation the editor follows): absent from the tree.
package ly.img.android.pesdk.utils;

import android.view.OrientationEventListener;

import ly.img.android.AppContext;

/**
 * One listener for the whole app that follows the device orientation from its creation until
 * {@link #stop()}, e.g. when the editor pauses.
 */
public final class OrientationSensor {
    private static OrientationSensor instance;

    private final OrientationEventListener listener;
    /** Degrees, or OrientationEventListener.ORIENTATION_UNKNOWN while the device lies flat. */
    private volatile int orientation = OrientationEventListener.ORIENTATION_UNKNOWN;

    private OrientationSensor() {
        listener = new OrientationEventListener(AppContext.getAppContext()) {
            @Override
            public void onOrientationChanged(int degrees) {
                orientation = degrees;
            }
        };
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public static synchronized OrientationSensor getInstance() {
        if (instance == null) {
            instance = new OrientationSensor();
        }
        return instance;
    }

    /** Stops following the orientation; the last one seen is kept. */
    public void stop() {
        listener.disable();
    }
}
