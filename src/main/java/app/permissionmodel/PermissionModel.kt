package app.permissionmodel

/**
 * Model to provide simplified interface to PermissionManager
 */
interface PermissionModel {
    /**
     * Get string id for InBlocked state per permission request action
     * @param action String key describing requested action
     * @return Blocking message text id for action
     */
    fun getBlockedTextRes(action: String) : Int

    /**
     * Get string id for Message per permission request action
     * @param action String key describing requested action
     * @return Message for action
     */
    fun getMessageRes(action: String) : Int

    /**
     * Get a set of permissions for this action
     * @param action String key describing requested action
     * @return Array of strings for required permissions in able to do this action
     */
    fun getPermissionsFor(action: String): Array<String>

    /**
     * Check whether all of the given permissions are granted
     * @param permissions String array of permissions required for an action
     * @return Boolean on whether all of the permissions are granted
     */
    fun shouldShowRationale(permissions: Array<String>) : Boolean

    /**
     * Get string id for title per permission request action
     * @param action String key describing requested action
     * @return Title string id
     */
    fun getTitleRes(action: String) : Int

    /**
     * get drawable id for background icon for requested action
     * @param action String key describing requested action
     * @return Icon drawable id
     */
    fun getIconRes(action: String): Int

    /**
     * Get the code for this permission request action, as needed by Android system
     * @param action String key describing requested action
     * @return Integer identifying the permission type
     */
    fun getRequestCode(action: String): Int

    /**
     * Request the missing permissions for this action
     * @param requestCode Integer identifying the permission type
     * @return Result reported by the permission manager
     */
    fun requestPermissions(requestCode: Int): Boolean

    /**
     * Check whether the rationale should be shown for the given permissions
     * @param permissions String array of permissions required for an action
     * @return Boolean on whether the rationale should be shown
     */
    fun areGranted(permissions: Array<String>): Boolean
}
