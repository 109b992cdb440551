/*
 * Runs a parsed search command by starting a search intent built from the command's term and
 * labelled with the source "Assistant". This happens only when the searchFromAssistant flag is on
 * and the permission gate reports a pending request.
 */
package com.minonia.android.features.assistantlink.command.policy.handler

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.intent.IntentFactory
import com.bridato.syncdrive.android.model.intent.PermissionGate
import com.minonia.android.features.assistantlink.command.model.AssistantCommand
import com.minonia.android.features.assistantlink.command.policy.CommandPolicy
import com.minonia.android.search.command.impl.GoogleAssistantSearchCommand

class SearchPhotosCommandPolicy(
    private val permissionGate: PermissionGate,
    private val searchIntentFactory: IntentFactory,
    private val apiConfigManager: ApiConfigManager
) : CommandPolicy<AssistantCommand.SearchCommand>() {

    public override fun handleCommand(context: Context, command: AssistantCommand.SearchCommand): Boolean =
        if (
            apiConfigManager.isFeatureEnabled("searchFromAssistant") &&
            permissionGate.isRequestPending()
        ) {
            // The term is the lowercased capture from SearchCommandCase, passed unchanged into the
            // payload.
            val searchIntent = searchIntentFactory.createIntentWithPayload(
                "Assistant",
                GoogleAssistantSearchCommand(command.term)
            )
            context.startActivity(searchIntent)
            true
        } else {
            false
        }
}
