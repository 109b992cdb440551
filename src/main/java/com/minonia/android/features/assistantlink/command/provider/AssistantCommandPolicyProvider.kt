/*
 * Source of the ordered command policies that AssistantLinkHandler offers each parsed command.
 */
package com.minonia.android.features.assistantlink.command.provider

import com.minonia.android.features.assistantlink.command.policy.CommandPolicy

interface AssistantCommandPolicyProvider {
    val policies: List<CommandPolicy<*>>
}
