/*
 * Immutable holder for five string values: sender, registration, device and app identifiers plus
 * device information.
 */
package com.bridato.syncdrive.android.network.model.notifier

data class NotifierRegisterData(
	val senderId: String,
	val regId: String,
	val deviceId: String,
	val deviceInfo: String,
	val appId: String
)
