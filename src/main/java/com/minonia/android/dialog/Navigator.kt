package com.minonia.android.dialog

import android.app.Activity

/**
 * openScreen accepts a null activity and screen. navigateTo requires a parent activity, a screen
 * and content.
 */
interface Navigator {
     fun openScreen(activity: Activity?, screen: String?, shouldFinishActivity: Boolean)
     fun navigateTo(parent: Activity, screen: String, content: String)
 }
