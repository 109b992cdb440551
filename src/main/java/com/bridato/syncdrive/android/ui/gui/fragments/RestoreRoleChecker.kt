package com.bridato.syncdrive.android.ui.gui.fragments

import android.Manifest
import android.app.Activity
import android.app.role.RoleManager
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Telephony
import androidx.core.content.ContextCompat

/**
 * Tells whether the app may write what a restore brings back: messages need the SMS role (the
 * default SMS app before Android Q), call logs need call log write access. Without an activity
 * both checks fail.
 */
object RestoreRoleChecker {

    fun checkSmsRoll(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = activity.getSystemService(RoleManager::class.java)
            return roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_SMS) &&
                    roleManager.isRoleHeld(RoleManager.ROLE_SMS)
        }
        return activity.packageName == Telephony.Sms.getDefaultSmsPackage(activity)
    }

    fun checkCallsRoll(activity: Activity?): Boolean {
        return activity != null && PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALL_LOG)
    }
}
