/*
 * Contract with two notifications: authentication is required, or it completed.
 */
package com.bridato.syncdrive.android.model.auth;

public interface AuthStateListener {
	public void onAuthRequired();
	public void onAuthComplete();
}
