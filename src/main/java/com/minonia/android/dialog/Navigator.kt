package com.minonia.android.dialog

import android.app.Activity

/**
 * openScreen and navigateTo both require an activity and a screen; navigateTo also takes the
 * content.
 */
interface Navigator {
     fun openScreen(activity: Activity, screen: String, shouldFinishActivity: Boolean)
     fun navigateTo(parent: Activity, screen: String, content: String)
 }
