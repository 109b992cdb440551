/*
 * Static permission checks against the Binder caller or this process, plus a helper that builds a
 * permission name scoped to this app's package.
 */
package com.minonia.android.database.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;

/**
 * Permission utilities.
 */
public final class PermissionUtils {

	/**
	 * Returns normally only when checkCallingOrSelfPermission reports PERMISSION_GRANTED; any
	 * other result throws SecurityException naming the permission.
	 */
	public static void enforcePermission(Context context, String permission) {
		if (context.checkCallingOrSelfPermission(permission)
				!= PackageManager.PERMISSION_GRANTED) {
			throw new SecurityException(String.format(
					"Permission denial: writing to secure settings requires %1$s", permission));
		}
	}

	/**
	 * Return true if the permission is not denied and the caller belongs to this package.
	 */
	public static boolean hasPermission (Context context, String permission) {
		// Only an explicit PERMISSION_DENIED fails this test, and the caller's UID must also map
		// to a package whose name equals this app's.
		if (PackageManager.PERMISSION_DENIED != context.checkCallingOrSelfPermission(permission)) {
			final String thisPackageName = context.getPackageName();
			final PackageManager packageManager = context.getPackageManager();
			final int callerUid = Binder.getCallingUid();
			final String[] callerPackages = packageManager.getPackagesForUid(callerUid);

			// getPackagesForUid can return null for an unknown UID; null or empty arrays fall
			// through to false.
			if (callerPackages != null && callerPackages.length != 0) {
				for (String callingPackage : callerPackages) {
					if (thisPackageName.equals(callingPackage)) {
						return true;
					}
				}
			}
		}
		return false;
	}


    /**
     * Return cloud permission from package name.
     */
	public static String getCloudPermission(Context context) {
		String permission = null;
		if (context != null) {
			// Example: the package com.example.app yields com.example.app.CLOUD_PERMISSION, and a
			// null context yields null.
			permission = context.getPackageName() + ".CLOUD_PERMISSION";
		}
		return permission;
	}
}
