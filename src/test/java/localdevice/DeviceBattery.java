// The phone's battery, which Robolectric lacks: its sticky ACTION_BATTERY_CHANGED is there as the app runs.
package localdevice;

import android.content.Intent;
import android.os.BatteryManager;

import java.lang.reflect.Method;

import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RuntimeEnvironment;

/**
 * As the phone's battery service: once the app is up, the sticky ACTION_BATTERY_CHANGED tells a
 * battery at 90% charging on AC. A test that plays an unplugged or low battery sends its own.
 */
public class DeviceBattery extends DefaultTestLifecycle {

    @Override
    public void beforeTest(Method method) {
        super.beforeTest(method);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
    }
}
