package com.minonia.android.features.assistantlink

import com.google.firebase.appindexing.FirebaseUserActions

class FirebaseActionReporter(private val firebaseUserActions: FirebaseUserActions) {

	/**
	 * Differs from reportCompletedAction only in the schema.org status string.
	 */
	fun reportFailedAction(actionToken: String) {
		val builder = com.google.firebase.appindexing.d.a()
		builder.i(actionToken)
		builder.e("http://schema.org/FailedActionStatus")
		val action = builder.a()
		firebaseUserActions.a(action)
	}

	fun reportCompletedAction(actionToken: String) {
		val builder = com.google.firebase.appindexing.d.a()
		builder.i(actionToken)
		builder.e("http://schema.org/CompletedActionStatus")
		val action = builder.a()
		firebaseUserActions.a(action)
	}
}
