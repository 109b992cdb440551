// A stand-in for the phone's app-ops rules, which Robolectric's app ops lack: writing SMS is ignored for an app not holding the SMS role, and only the system sets an op's mode.
package localdevice;

import android.app.AppOpsManager;
import android.app.role.RoleManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppOpsManager;

/** Op 15 (write SMS) answers ignored unless the app holds the SMS role; setting a mode needs UPDATE_APP_OPS_STATS, which no app holds. */
@Implements(AppOpsManager.class)
public class DeviceAppOps extends ShadowAppOpsManager {

    @Override
    @Implementation
    public int checkOpNoThrow(int op, int uid, String packageName) {
        if (op == 15 && !RuntimeEnvironment.getApplication().getSystemService(RoleManager.class).isRoleHeld(RoleManager.ROLE_SMS)) {
            return AppOpsManager.MODE_IGNORED;
        }
        return super.checkOpNoThrow(op, uid, packageName);
    }

    /** As the phone's service answers it (Robolectric's service answers allowed for every op). */
    @Implementation
    public int checkOp(int op, int uid, String packageName) {
        return checkOpNoThrow(op, uid, packageName);
    }

    @Override
    @Implementation
    public void setMode(int op, int uid, String packageName, int mode) {
        throw new SecurityException("uid " + uid + " does not have android.permission.UPDATE_APP_OPS_STATS");
    }
}
