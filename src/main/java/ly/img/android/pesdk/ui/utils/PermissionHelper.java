package ly.img.android.pesdk.ui.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.EditorIntent;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Helper to request and check runtime permissions.
 */
public class PermissionHelper {

  /**
   * Write external storage and camera permissions
   *
   * @see Manifest.permission#WRITE_EXTERNAL_STORAGE
   * @see Manifest.permission#CAMERA
   */
  public static final String[] cameraStoragePermissions =
      new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  /**
   * Write external storage and camera permissions
   * Also for location access
   *
   * @see Manifest.permission#WRITE_EXTERNAL_STORAGE
   * @see Manifest.permission#CAMERA
   * @see android.Manifest.permission#ACCESS_COARSE_LOCATION
   */
  public static final String[] cameraStorageCoarseLocationPermissions = new String[]{
      Manifest.permission.CAMERA,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.ACCESS_COARSE_LOCATION
  };

  /**
   * Write external storage and camera permissions
   * Also for high location access
   *
   * @see Manifest.permission#WRITE_EXTERNAL_STORAGE
   * @see Manifest.permission#CAMERA
   * @see Manifest.permission#ACCESS_FINE_LOCATION
   * @see Manifest.permission#ACCESS_COARSE_LOCATION
   */
  public static final String[] cameraStorageFineLocationPermissions = new String[]{
      Manifest.permission.CAMERA,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_COARSE_LOCATION
  };

  /**
   * Write external storage permissions
   *
   * @see Manifest.permission#WRITE_EXTERNAL_STORAGE
   */
  public static final String[] storagePermissions = new String[]{
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  /**
   * Callback for permission request states
   */
  public interface PermissionCallback {
    /**
     * Called when the permissions were granted
     */
    void onGranted();

    /**
     * Called when the permissions were denied
     */
    void onDenied();
  }

  /**
   * Pending callbacks keyed by request code; an entry stays until a result with that code arrives.
   */
  private static final Map<Integer, PendingPermissionRequest> pendingRequests =
      new ConcurrentHashMap<Integer, PendingPermissionRequest>();

  private static class PendingPermissionRequest {
    final PermissionCallback callback;
    final String[] permissions;

    public PendingPermissionRequest(PermissionCallback callback, String[] permissions) {
      this.callback = callback;
      this.permissions = permissions;
    }
  }

  /**
   * Requests all permissions of the array that are not granted yet, on the main thread.
   * The callback is stored under the request code and called from {@link #onRequestPermissionsResult}.
   * If every permission is already granted, the callback is called at once.
   *
   * @param delegator is the caller with is using the permission helper
   * @param permissions a string array with the required permissions
   * @param callback receives the result of the request
   */
  public static void requestPermissions(
      final EditorIntent.ActivityDelegator delegator,
      final String[] permissions,
      final PermissionCallback callback
  ) {
    // Checks and the request run on the main thread, so even an all-granted result reaches the
    // callback only once that thread runs this.
    ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
      @Override
      public void run() {
        Set<String> notGranted = new HashSet<String>();

        int grantResult;
        Context context = delegator.getContext();
        for (String permission : permissions) {
          // Check any permission
          grantResult = ContextCompat.checkSelfPermission(context, permission);
          if (grantResult != PackageManager.PERMISSION_GRANTED) {
            notGranted.add(permission);
          }
        }

        // Only missing permissions are requested, but the stored request keeps the full array.
        if (notGranted.size() > 0) {
          // The first request uses 42167; while that code is pending, random codes from 0 to
          // Integer.MAX_VALUE are tried until an unused one turns up.
          int requestCode = 42167;
          // Pick a request code that no pending request uses
          while (pendingRequests.containsKey(requestCode)) {
            requestCode = (int) Math.round(Math.random() * Integer.MAX_VALUE);
          }

          pendingRequests.put(requestCode, new PendingPermissionRequest(callback, permissions));


          try {
            // A missing state handler is only logged; the permission request is still sent.
            StateHandler.findInContext(delegator.getContext()).getStateModel(EditorShowState.class).setLayerTouchActive(true);
          } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
          }
          // Request permission
          delegator.requestPermissions(notGranted.toArray(new String[notGranted.size()]), requestCode);

        } else {
          // Permission immediately granted
          callback.onGranted();
        }
      }
    });
  }

  /**
   * Checks whether all permissions of an array, apart from location permissions, are granted
   *
   * @param context     the context witch should be used
   * @param permissions string array with permissions witch will be checked
   * @return true if all permissions are grand, else false
   */
  public static boolean hasPermissions(Context context, String[] permissions) {

    int grantResult;
    for (String permission : permissions) {
      // Null entries and location permissions are skipped, so an empty array, or one holding only
      // those, gives true.
      if (permission != null &&
          !Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) &&
          !Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)
          ) {

        grantResult = ContextCompat.checkSelfPermission(context, permission);
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * Check if a permission is requested by the app.
   *
   * @param context
   * @param permissionName Example: {@link Manifest.permission#READ_SYNC_SETTINGS}
   * @return true if permission is requested else false.
   */
  public static boolean isPermissionRequested(Context context, String permissionName) {
    String pkgName = context.getPackageName();
    try {
      PackageInfo info =
          context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_PERMISSIONS);
      String[] stringArray = info.requestedPermissions;
      // The array is null when the app requests no permissions.
      if (stringArray != null && stringArray.length > 0) {
        for (String permission : stringArray) {
          if (permission.equals(permissionName)) {
            return true;
          }
        }
      }
    } catch (PackageManager.NameNotFoundException ignored) {
    }
    // An unknown package name also ends up here and gives false.
    return false;
  }

  /**
   * Passes the result of a permission request to the callback stored for its request code.
   * Results of location permissions are counted as granted.
   *
   * @param requestCode  the request code witch was during the call
   * @param permissions  array with permission
   * @param grantResults array with result of each permission
   */
  public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Removed before the callback, so a second result with the same code is ignored.
    PendingPermissionRequest pendingPermissionRequest = pendingRequests.remove(requestCode);

    if (pendingPermissionRequest == null) {
      return;
    }

    int gLength = permissions.length;
    String permission;
    for (int i = 0; i < gLength; i++) {
      permission = permissions[i];
      // Location results are overwritten to granted in the caller's array.
      if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) ||
          permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
        grantResults[i] = PackageManager.PERMISSION_GRANTED;
      }
    }

    // Only the first result decides: results [GRANTED, DENIED] call onGranted. An empty result
    // array calls onDenied.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      pendingPermissionRequest.callback.onGranted();
    } else {
      pendingPermissionRequest.callback.onDenied();
    }
  }
}
