/*
 * Turns raw assistant text into a typed command. It normalises the text, then tests it against
 * resource-defined regex cases in a fixed order, search before cast.
 */
package com.minonia.android.features.assistantlink.command.parser

import com.minonia.android.features.assistantlink.command.model.AssistantCommand
import com.minonia.android.features.assistantlink.command.parser.cases.CastCommandCase
import com.minonia.android.features.assistantlink.command.parser.cases.SearchCommandCase
import java.util.Locale

class AssistantCommandParser(
    searchCase: SearchCommandCase,
    castCase: CastCommandCase
) {

    private val commandCases: List<CommandCase<out AssistantCommand>> = listOf(
        searchCase,
        castCase
    )

    fun parse(command: String): AssistantCommand {
        // Trimming and lowercasing under the device locale mean the case patterns must match
        // lowercase text; for example "  Hello World " becomes "hello world".
        val commandTrimmed = command.trim().lowercase(Locale.getDefault())

        // matchEntire needs the whole normalised string to match. The first case that matches
        // builds the command, and later cases are not tried.
        return commandCases.firstNotNullOfOrNull { commandCase ->
            val matchResult = commandCase.getRegex().matchEntire(commandTrimmed)

            matchResult?.let {
                commandCase.createCommand(commandTrimmed, it)
            }
        } ?: AssistantCommand.UnknownCommand(commandTrimmed)
    }

    interface CommandCase<T : AssistantCommand> {

        fun getRegex(): Regex

        fun createCommand(rawCommand: String, matchResult: MatchResult): T
    }
}
