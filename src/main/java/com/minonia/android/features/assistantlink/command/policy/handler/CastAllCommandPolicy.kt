/*
 * Runs a parsed cast command, but only while the castFromAssistant feature flag is on. It opens
 * GridListViewPager with extras that set a GALLERY adapter type, a tab value, and flags asking it
 * to cast automatically for the assistant.
 */
package com.minonia.android.features.assistantlink.command.policy.handler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.options.Options
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager
import com.bridato.syncdrive.android.ui.util.AndroidClassesProvider
import com.minonia.android.features.assistantlink.command.model.AssistantCommand
import com.minonia.android.features.assistantlink.command.policy.CommandPolicy

class CastAllCommandPolicy(
    private val options: Options,
    private val androidClassesProvider: AndroidClassesProvider,
    private val apiConfigManager: ApiConfigManager
) : CommandPolicy<AssistantCommand.CastCommand>() {

    public override fun handleCommand(context: Context, command: AssistantCommand.CastCommand): Boolean =
        if (apiConfigManager.isFeatureEnabled("castFromAssistant")) {
            val castFromAssistantIntent = Intent(context, GridListViewPager::class.java).apply {
                val extras = Bundle().apply {
                    putString("adapter_type", "GALLERY")
                    putInt("tab_name", 102)
                    putBoolean("auto_cast", true)
                    putBoolean("casting_from_assistant", true)
                }
                putExtras(extras)
            }
            context.startActivity(castFromAssistantIntent)
            // True is returned as soon as the activity is started, without waiting for casting to
            // begin.
            true
        } else {
            false
        }
}
