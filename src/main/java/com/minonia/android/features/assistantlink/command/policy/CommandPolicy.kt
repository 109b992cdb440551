package com.minonia.android.features.assistantlink.command.policy

import android.content.Context
import com.minonia.android.features.assistantlink.command.model.AssistantCommand

abstract class CommandPolicy<T : AssistantCommand> {

    /**
     * Performs a command type cast to T if the provided [command] is of type T.
     * If the command is of the required type, handles it through [handleCommand].
     *
     * @return True if the command has been handled, false otherwise.
     */
    fun tryHandle(context: Context, command: AssistantCommand): Boolean =
        try {
            // T is erased, so this cast never fails here. A wrong type throws ClassCastException
            // in the subclass override instead, and it becomes false. Any other ClassCastException
            // from handleCommand also gives false.
            @Suppress("UNCHECKED_CAST")
            handleCommand(context, command as T)
        } catch (e: ClassCastException) {
            false
        }

    protected abstract fun handleCommand(context: Context, command: T): Boolean
}
