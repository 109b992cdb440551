/*
 * Answers OkHttp authentication challenges by asking an AuthorizationProvider for a request with
 * credentials. One shared instance is kept, and getInstance replaces it whenever it receives a
 * provider not equal to the current one.
 */
package com.minonia.android.network.authenticator;

import com.minonia.android.network.exceptions.NetworkException;
import com.minonia.android.network.auth.AuthorizationProvider;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {

    private static TokenAuthenticator instance;

    private final AuthorizationProvider authorizationHandler;

    private TokenAuthenticator(AuthorizationProvider handler) {
        authorizationHandler = handler;
    }

    public static synchronized TokenAuthenticator getInstance(AuthorizationProvider handler) {
        // Replacing the instance does not affect clients that already hold the previous one.
        if (instance == null || !instance.authorizationHandler.equals(handler)) {
            instance = new TokenAuthenticator(handler);
        }
        return instance;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        try {
            if (authorizationHandler.shouldProceedAuthorization(response)) {
                //TODO: to check if synchronized required.
                synchronized (this) {
                    // Token retrieval is serialized on this instance, so concurrent challenges
                    // never fetch tokens in parallel.
                    return authorizationHandler.getAuthorizationToken(response);
                }
            }
        } catch (NetworkException e) {
            // OkHttp's Authenticator may only throw IOException, so provider failures are wrapped
            // in one.
            throw new IOException(e);
        }

        // Returning null tells OkHttp not to retry and to hand the challenge response back to the
        // caller.
        return null;
    }
}
