/*
 * Recognises cast commands with a regex read from a string resource, and builds a CastCommand from
 * the normalised text, ignoring any captured groups.
 */
package com.minonia.android.features.assistantlink.command.parser.cases

import android.content.res.Resources
import com.minonia.android.features.assistantlink.command.model.AssistantCommand.CastCommand
import com.minonia.android.features.assistantlink.command.parser.AssistantCommandParser.CommandCase
import com.tracfone.simple.cloud.R

class CastCommandCase(resources: Resources) : CommandCase<CastCommand> {

    private val pattern: String = resources.getString(R.string.assistant_command_cast_case)

    /**
     * A new Regex is compiled from the stored pattern on each call.
     */
    override fun getRegex(): Regex = Regex(pattern)

    override fun createCommand(rawCommand: String, matchResult: MatchResult) = CastCommand(rawCommand)
}
