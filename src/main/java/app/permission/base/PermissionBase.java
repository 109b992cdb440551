package app.permission.base;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionBase {
    /**
     * Fixed at construction, and nothing can change it later.
     */
    private final boolean enabled;

    /**
     * Permission base
     *
     * @param enabled permission enabled
     */
    public PermissionBase(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 권한확인
     *
     * @param context    context
     * @param permission 권한
     * @return permission checked result
     */
    public int checkPermission(Context context, String permission) {
        // When disabled, every permission reads as granted without asking the system.
        return enabled ? ContextCompat.checkSelfPermission(context, permission) : PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 권한 사용가능여부
     *
     * @return permission enabled
     */
    protected boolean isEnabled() {
        return enabled;
    }
}
