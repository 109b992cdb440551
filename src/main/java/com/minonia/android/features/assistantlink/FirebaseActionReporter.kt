/*
 * Tells Firebase App Indexing how an assistant-triggered action ended. Each method builds an
 * assist action for the given token, marks it with a schema.org failed or completed status, and
 * passes it to FirebaseUserActions.end.
 */
package com.minonia.android.features.assistantlink

import com.google.firebase.appindexing.FirebaseUserActions

class FirebaseActionReporter(private val firebaseUserActions: FirebaseUserActions) {

	fun reportFailedAction(actionToken: String) {
		val builder = com.google.firebase.appindexing.builders.Actions.newAssistAction()
		builder.setActionToken(actionToken)
		builder.setActionStatus("http://schema.org/FailedActionStatus")
		val action = builder.build()
		firebaseUserActions.end(action)
	}

	fun reportCompletedAction(actionToken: String) {
		val builder = com.google.firebase.appindexing.builders.Actions.newAssistAction()
		builder.setActionToken(actionToken)
		builder.setActionStatus("http://schema.org/CompletedActionStatus")
		val action = builder.build()
		firebaseUserActions.end(action)
	}
}
