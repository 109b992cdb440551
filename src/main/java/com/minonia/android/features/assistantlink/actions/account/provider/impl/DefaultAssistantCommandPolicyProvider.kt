/*
 * Supplies the fixed, ordered list of command policies that the deep-link handler tries in turn:
 * the cast policy first, then the search-photos policy.
 */
package com.minonia.android.features.assistantlink.actions.account.provider.impl

import com.minonia.android.features.assistantlink.command.policy.CommandPolicy
import com.minonia.android.features.assistantlink.command.policy.handler.CastAllCommandPolicy
import com.minonia.android.features.assistantlink.command.policy.handler.SearchPhotosCommandPolicy
import com.minonia.android.features.assistantlink.command.provider.AssistantCommandPolicyProvider

class DefaultAssistantCommandPolicyProvider(
    private val assistantCastAllCommandHandler: CastAllCommandPolicy,
    private val assistantSearchPhotosCommandHandler: SearchPhotosCommandPolicy
) : AssistantCommandPolicyProvider {
    /**
     * The list is built once on first access and then reused. Its order is the order in which the
     * policies are offered each parsed command.
     */
    override val policies: List<CommandPolicy<*>> by lazy {
        listOf(
            assistantCastAllCommandHandler,
            assistantSearchPhotosCommandHandler
        )
    }
}
