/*
 * Wraps an Android Intent that launches an editor activity and makes the wrapper Parcelable by
 * writing only that intent. A settings container is stored inside the intent as a nested bundle
 * and read back through settingsList. startWithPermissions hands the intent to an
 * ActivityDelegator, either at once or after a permission request succeeds. The delegator forwards
 * calls to its host and reports grant or denial to it.
 */
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.manager.SettingsContainer
import ly.img.android.pesdk.ui.utils.PermissionHelper

abstract class EditorIntent : Parcelable {

    protected val intent: Intent

    protected constructor(intent: Intent) {
        this.intent = intent
    }

    protected constructor(activity: Activity, activityClass: Class<out Activity>) {
        this.intent = Intent(activity, activityClass)
    }

    /**
     * Counterpart of writeToParcel, which writes only the intent; the !! throws if the parcel held
     * null in that slot.
     */
    protected constructor(parcel: Parcel) {
        this.intent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)!!
    }

    open fun getBroadcastName() = intent.getStringExtra(ACTION_ID)
    open fun getBroadcastPermission() = intent.getStringExtra(ACTION_PERMISSION)

    protected open val settingsList: SettingsContainer
        get() = intent.run {
            getBundleExtra(IMGLY_EXTRA_TASK)?.getParcelable<SettingsContainer>(IMGLY_EXTRA_TASK_BUNDLE)
        } ?: throw RuntimeException("Editor Started without Intent, please use CameraPreviewBuilder or PhotoEditorBuilder")

    protected open fun setSettingsList(settingsList: SettingsContainer): EditorIntent {
        // The old bundle is removed before the new one is put, so the intent holds one settings
        // bundle; returning this lets calls chain.
        intent.run {
            removeExtra(IMGLY_EXTRA_TASK)
            putExtra(IMGLY_EXTRA_TASK, Bundle().apply {
                putParcelable(IMGLY_EXTRA_TASK_BUNDLE, settingsList)
            })
        }
        return this
    }

    protected fun startWithPermissions(delegator: ActivityDelegator, requestCode: Int, permissions: Array<String>) {
        val context = delegator.context
        // Keeps only the permissions that PermissionHelper reports as requested for this context;
        // both the check and the request use this filtered array.
        val allRequestedPermissions = permissions.filter {
            PermissionHelper.isPermissionRequested(context, it)
        }.toTypedArray()
        // When every filtered permission is already held, the editor starts right away and neither
        // delegator callback fires.
        if (PermissionHelper.hasPermissions(delegator.context, allRequestedPermissions)) {
            delegator.startActivityForResult(intent, requestCode)
        } else {
            PermissionHelper.requestPermissions(
                    delegator,
                    allRequestedPermissions,
                    object : PermissionHelper.PermissionCallback {
                        // On grant, the editor starts after the delegator's callback has been told.
                        override fun onGranted() {
                            delegator.notifyGranted()
                            delegator.startActivityForResult(intent, requestCode)
                        }

                        // On denial, only the delegator's callback is notified. The editor is not
                        // started from this branch.
                        override fun onDenied() {
                            delegator.notifyDenied()
                        }
                    }
            )
        }
    }


    // PARCELABLE

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intent, flags)
    }


    override fun describeContents() = 0

    companion object {
        @JvmField
        val intentKey = EditorSDKResult.ExtraKeys.resultUriKey
        @JvmField
        val broadcastNameKey = EditorSDKResult.ExtraKeys.settingsListKey
        @JvmField
        val broadcastPermissionKey = EditorSDKResult.ExtraKeys.sourceUriKey

        private const val ACTION_ID = "BROADCAST_NAME"
        private const val ACTION_PERMISSION = "BROADCAST_PERMISSION"
        private const val IMGLY_EXTRA_TASK = "SETTINGS_LIST"
        private const val IMGLY_EXTRA_TASK_BUNDLE = "BUNDLE"

        @JvmField
        val CREATOR: Parcelable.Creator<EditorIntent> =
                object : Parcelable.Creator<EditorIntent> {
                    // Always builds EditorIntentImpl, whatever subclass wrote the parcel, because
                    // writeToParcel stores no type information.
                    override fun createFromParcel(source: Parcel): EditorIntent = EditorIntentImpl(source)

                    override fun newArray(size: Int): Array<EditorIntent?> = arrayOfNulls(size)
                }

        @JvmStatic
        fun fromIntent(intent: Intent): EditorIntent = EditorIntentImpl(intent)
    }

    /**
     * Routes permission requests and activity starts to the first non-null host, and passes
     * permission outcomes to the activity when it implements PermissionHelper.PermissionCallback.
     */
    class ActivityDelegator(activity: Activity) {
        private val activity: Activity? = activity
        private val fragment: Fragment? = null
        private val supportFragment: androidx.fragment.app.Fragment? = null
        /**
         * Null when the activity does not implement the callback, which makes notifyGranted and
         * notifyDenied do nothing.
         */
        private val callback = activity as? PermissionHelper.PermissionCallback

        /**
         * Falls back from the activity to a fragment's hosting activity; the !! throws when none
         * is available.
         */
        val context: Context
            get() = (activity
                    ?: fragment?.activity
                    ?: supportFragment?.requireActivity())!!

        fun notifyGranted() = callback?.onGranted()

        fun notifyDenied() = callback?.onDenied()

        fun requestPermissions(permissions: Array<String>, requestCode: Int) {
            // Each run block returns Unit, which is non-null, so once a host handles the call, the
            // elvis branches after it are skipped.
            activity?.run {
                requestPermissions(permissions, requestCode)
            } ?: fragment?.run {
                requestPermissions(permissions, requestCode)
            } ?: supportFragment!!.run {
                requestPermissions(permissions, requestCode)
            }
        }

        fun startActivityForResult(intent: Intent?, requestCode: Int) {
            activity?.run {
                startActivityForResult(intent, requestCode)
            } ?: fragment?.run {
                startActivityForResult(intent, requestCode)
            } ?: supportFragment!!.run {
                startActivityForResult(intent, requestCode)
            }
        }
    }

    private class EditorIntentImpl : EditorIntent {
        constructor(intent: Intent) : super(intent)
        constructor(parcel: Parcel) : super(parcel)
    }
}
