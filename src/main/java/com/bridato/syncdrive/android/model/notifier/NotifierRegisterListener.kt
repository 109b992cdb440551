/*
 * Adapts a Firebase instance-id task to NotifierRegister: when the task finishes, the listener
 * forwards it to onInstanceIdComplete, along with the userUri and optional callback captured at
 * construction.
 */
package com.bridato.syncdrive.android.model.notifier

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import com.minonia.android.firebase.FirebaseMessagingCallback

internal class NotifierRegisterListener(private val notifierRegister: NotifierRegister,
                                                 private val userUri: String,
                                                 private val callback: FirebaseMessagingCallback?): OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        notifierRegister.onInstanceIdComplete(task, userUri, callback)
    }

}
