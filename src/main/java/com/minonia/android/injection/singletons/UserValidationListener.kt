/*
 * Callbacks through which UserValidationManagerImpl reports how a validation ended.
 */
package com.minonia.android.injection.singletons

interface UserValidationListener {
    fun onSuccess()
    fun onError()
    fun onCancel()
    fun onNoKeyguard()
}
