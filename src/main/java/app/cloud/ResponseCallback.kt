/*
 * Receives a typed response on success; failure carries no details.
 */
package app.cloud

interface ResponseCallback<in ResponseType> {
    fun onFailure()

    fun onSuccess(response: ResponseType)
}
