/*
 * Functional interface, so a lambda can serve as a no-argument change callback.
 */
package com.minonia.android.atp.auth

fun interface ChangeCallback {
    fun onChanged()
}
