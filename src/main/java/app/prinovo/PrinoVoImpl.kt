/*
 * Presents a permission request screen for one action at a time. loadAction pulls the title,
 * message, blocked text, icon, permissions and request code from the model, fills the host and
 * sets the screen's cancelable and settings state. The request code and permission array stored
 * there are reused by retryAction, so loadAction must run first; otherwise reading the lateinit
 * array throws. After a permission result, it either forwards the intent's "action" extra to the
 * background action handler and closes the screen, or, if the model reports the permissions not
 * granted, switches to the blocked state.
 */
package app.prinovo

import app.permissionmodel.PermissionModel
import app.playservices.host.ActivityHost
import com.minonia.android.backgroundactions.BackgroundActionHandler

/**
 * Presenter for requesting system permissions
 * @param permissionViewable Interface for displaying the viewable state when permission is required/failed
 * @param permissionModel Provider to model for getting stored permission request info to be displayed
 * @param pushNotificationClickHandler Handler for the action associated with this permission request
 */
class PrinoVoImpl(
        private var permissionViewable: ActivityHost,
        private var permissionModel: PermissionModel,
        private var pushNotificationClickHandler: BackgroundActionHandler
) : PrinoVo {

    private var requestCode: Int = 0
    lateinit var permissions: Array<String>

    /**
     * Blocked state: the screen cannot be cancelled, and both the settings button and the settings
     * text are shown.
     */
    private fun showBlockedState() {
        permissionViewable.setCancelable(false)
        permissionViewable.setGoToSettingsVisible(true)
        permissionViewable.setSettingsTextVisible(true)
    }

    override fun loadAction(action: String){
        val titleRes = permissionModel.getTitleRes(action)
        val messageRes = permissionModel.getMessageRes(action)
        val permissions = permissionModel.getPermissionsFor(action)
        val blockedText = permissionModel.getBlockedTextRes(action)
        requestCode = permissionModel.getRequestCode(action)
        val icon = permissionModel.getIconRes(action)
        // The local array shadows the field, so it is copied into the field here for retryAction.
        this.permissions = permissions
        permissionViewable.setPadding(titleRes, messageRes, blockedText, icon)

        if (permissionModel.areGranted(permissions)) {
            permissionViewable.setCancelable(true)
            permissionViewable.setGoToSettingsVisible(false)
        } else {
            showBlockedState()
        }
    }

    private fun checkGranted(permissions: Array<String>) : Boolean {
        return permissionModel.areGranted(permissions)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                                     permissions: Array<String>,
                                                     grantResults: IntArray) {
        if (permissionModel.shouldShowRationale(permissions)) {
            val extras = permissionViewable.activityIntent.extras
            // Without an "action" extra nothing is handled and the screen stays open.
            if (extras != null && extras.containsKey("action")) {
                pushNotificationClickHandler.handleAction(permissionViewable.activity, extras.getString("action"), true)
                permissionViewable.closeScreen()
            }
        } else if (!permissionModel.areGranted(permissions)) {
            showBlockedState()
        }
    }

    override fun retryAction() {
        if (checkGranted(permissions)) {
            permissionModel.requestPermissions(requestCode)
        } else {
            showBlockedState()
        }
    }
}
