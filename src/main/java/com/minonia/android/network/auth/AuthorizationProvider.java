package com.minonia.android.network.auth;

import com.minonia.android.network.request.Request;
import okhttp3.Response;

/**
 * Installed as the client's authenticator by OkHttpClientBuilder.setTokenProvider.
 */
public interface AuthorizationProvider {

    Request getAuthorizationToken(Response response);

    boolean shouldProceedAuthorization(Response response);

}
