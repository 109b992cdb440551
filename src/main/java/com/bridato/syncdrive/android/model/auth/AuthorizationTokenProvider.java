/*
 * No-op AuthorizationProvider: it logs each call, returns null from getAuthorizationToken and
 * always returns false from shouldProceedAuthorization, whatever the response.
 */
package com.bridato.syncdrive.android.model.auth;

import com.minonia.android.logging.Logger;

import com.minonia.android.network.auth.AuthorizationProvider;

import okhttp3.Request;
import okhttp3.Response;

public class AuthorizationTokenProvider implements AuthorizationProvider {
	
	Logger logger;
	
	AuthorizationTokenProvider(Logger logger) {
		this.logger = logger;
	}
	
	/**
	 * Ignores the response and returns null, so no follow-up request is supplied.
	 */
	@Override
	public Request getAuthorizationToken(Response request) {
		logger.debug("com.bridato.syncdrive.android.model.l.j", " getAuthorizationToken ");
		return null;
	}
	
	@Override
	public boolean shouldProceedAuthorization(Response request) {
		logger.debug("com.bridato.syncdrive.android.model.l.j" , " shouldProceedAuthorization false ");
		return false;
	}

}
