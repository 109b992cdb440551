/*
 * Lets an authenticator decide from a response whether to authorize, and build the authorized
 * request.
 */
package com.minonia.android.network.auth;

import okhttp3.Request;
import okhttp3.Response;

public interface AuthorizationProvider {

    Request getAuthorizationToken(Response response);

    boolean shouldProceedAuthorization(Response response);

}
