/*
 * Callback contract that receives an Activity once it is ready.
 */
package com.bridato.syncdrive.android.ui.application

import android.app.Activity

interface ForegroundListener {
    fun onActivityReady(activity: Activity)
}
