/*
 * Handles an incoming assistant deep link. It reads the command text and an action token from the
 * URI query, parses the text into a typed command, offers that command to each provider policy in
 * order, and reports the token as completed or failed. Without a non-empty token, nothing is
 * parsed, run or reported.
 */
package com.minonia.android.features.assistantlink.command

import android.content.Context
import android.net.Uri
import app.deeplink.DeepLinkRouter.DeepLinkHandler
import com.minonia.android.features.assistantlink.FirebaseActionReporter
import com.minonia.android.features.assistantlink.command.parser.AssistantCommandParser
import com.minonia.android.features.assistantlink.command.provider.AssistantCommandPolicyProvider

class AssistantLinkHandler(
    private val firebaseActionNotifier: FirebaseActionReporter,
    private val commandPolicyProvider: AssistantCommandPolicyProvider,
    private val commandParser: AssistantCommandParser
) : DeepLinkHandler {

    override val path: String = FIREBASE_HANDLER_PATH

    override fun handle(context: Context, uri: Uri) {

        val command: String? = uri.getQueryParameter(QUERY_COMMAND)
        // A missing token and an empty token both become null, so an empty actionToken parameter
        // is treated as absent.
        val actionToken = uri.getQueryParameter(QUERY_ACTION_TOKEN).orEmpty().takeIf { it.isNotEmpty() }

        if (actionToken != null) {
            // A token with no command is still reported, as failed, so each present token gets
            // exactly one report.
            if (command == null) {
                firebaseActionNotifier.reportFailedAction(actionToken)
                return
            }

            val parsedCommand = commandParser.parse(command)
            // Stops at the first policy that handles the command
            val isCommandHandled = commandPolicyProvider
                .policies
                .any { policy -> policy.tryHandle(context, parsedCommand) }

            if (isCommandHandled) {
                firebaseActionNotifier.reportCompletedAction(actionToken)
            } else {
                firebaseActionNotifier.reportFailedAction(actionToken)
            }
        }
    }

    companion object {
        private const val FIREBASE_HANDLER_PATH = "assistant/account"
        private const val QUERY_ACTION_TOKEN = "actionToken"
        private const val QUERY_COMMAND = "assistant_command"
    }
}
