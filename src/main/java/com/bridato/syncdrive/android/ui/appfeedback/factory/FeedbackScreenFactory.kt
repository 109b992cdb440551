/*
 * Builds an InitialPromptDialog for a given activity, handing it this factory's logger, analytics
 * service and placeholder helper; the class and method are open so subclasses can change how the
 * dialog is made.
 */
package com.bridato.syncdrive.android.ui.appfeedback.factory

import android.app.Activity
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.logging.Logger

open class FeedbackScreenFactory(private val log: Logger, private val analytics: AnalyticsService, private val placeholderHelper: PlaceholderHelper) {
    open fun createFeedbackScreen(activity: Activity): InitialPromptDialog {
        return InitialPromptDialog(activity, log, analytics, placeholderHelper)
    }
}
