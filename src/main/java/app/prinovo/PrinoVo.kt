package app.prinovo

/**
 * Class used in fragments as a way to simplifying permission request presentation
 */
interface PrinoVo {
    /**
     * Initiate the action
     * @param action String key describing requested action
     */
    fun loadAction(action: String)

    /**
     * Retry action when previously not allowed or denied
     */
    fun retryAction()

    /**
     * After requesting permissions, this method is invoked whether permissions were
     * granted or not by the user
     * @param requestCode Integer identifying the permission type
     * @param perms String array of permissions
     * @param results IntArray of results for the permissions
     */
    fun onRequestPermissionsResult(requestCode: Int, perms: Array<String>, results: IntArray)
}
