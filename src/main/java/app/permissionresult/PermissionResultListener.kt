package app.permissionresult

/**
 * Listener for the results of permission requests
 */
interface PermissionResultListener {
    /**
     * Called when the app receives a result to a permission grant request
     *
     * @param code The code used in the permission grant request
     */
    fun onPermissionResults(code: Int)
}
