package app.permission.request;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import app.permission.base.PermissionBase;

public class PermissionRequester extends PermissionBase {
    /**
     * Permission requester
     *
     * @param enabled enabled
     */
    public PermissionRequester(boolean enabled) {
        super(enabled);
    }

    /**
     * request permissions
     *
     * @param activity    activity
     * @param permissions 권한목록
     * @param requestCode 요청코드
     */
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // When disabled, nothing is requested, so the activity gets no result callback for this
        // request code.
        if (isEnabled()) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
