/*
 * Typed results of parsing assistant command text. Each keeps the trimmed, lowercased text it came
 * from in rawCommand, and UnknownCommand covers text that no pattern fully matched.
 */
package com.minonia.android.features.assistantlink.command.model

sealed class AssistantCommand(val rawCommand: String) {

    class UnknownCommand(rawCommand: String) : AssistantCommand(rawCommand)

    class SearchCommand(
        rawCommand: String,
        /**
         * The search term parsed from the command.
         */
        val term: String
    ) : AssistantCommand(rawCommand)

    class CastCommand(rawCommand: String) : AssistantCommand(rawCommand)
}
