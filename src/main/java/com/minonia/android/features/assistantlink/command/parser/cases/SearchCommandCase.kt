/*
 * Recognises search commands with a regex read from a string resource, and builds a SearchCommand
 * whose term is the pattern's first capture group.
 */
package com.minonia.android.features.assistantlink.command.parser.cases

import android.content.res.Resources
import com.minonia.android.features.assistantlink.command.model.AssistantCommand.SearchCommand
import com.minonia.android.features.assistantlink.command.parser.AssistantCommandParser.CommandCase
import com.tracfone.simple.cloud.R

class SearchCommandCase(resources: Resources) : CommandCase<SearchCommand> {

    private val pattern: String = resources.getString(R.string.assistant_command_search_case)

    override fun getRegex(): Regex = Regex(pattern)

    override fun createCommand(rawCommand: String, matchResult: MatchResult): SearchCommand {
        // The pattern must define at least one group, or this index throws. If group 1 took no
        // part in the match, the term is an empty string.
        val searchTerm = matchResult.groupValues[1]
        return SearchCommand(rawCommand, searchTerm)
    }
}
