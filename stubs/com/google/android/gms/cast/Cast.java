// Stand-in for Google Play services (com.google.android.gms.cast.Cast): only the members the app calls.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

/**
 * Entry points of the Cast API. Every call needs a connected client; a client here never connects
 * (Play services are not installed), so the calls fail as they do on a disconnected client.
 */
public final class Cast {
    public static final Api<CastOptions> API = new Api<>("Cast.API");
    public static final String EXTRA_APP_NO_LONGER_RUNNING = "com.google.android.gms.cast.EXTRA_APP_NO_LONGER_RUNNING";
    public static final CastApi CastApi = new CastApi();

    private Cast() {
    }

    /** Receiver application events. */
    public abstract static class Listener {
        public void onApplicationDisconnected(int statusCode) {
        }
    }

    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }

    public interface ApplicationConnectionResult extends Result {
        String getSessionId();
    }

    public static final class CastOptions {
        final CastDevice castDevice;
        final Listener listener;

        CastOptions(CastDevice castDevice, Listener listener) {
            this.castDevice = castDevice;
            this.listener = listener;
        }

        public static final class Builder {
            private final CastDevice castDevice;
            private final Listener listener;

            public Builder(CastDevice castDevice, Listener listener) {
                this.castDevice = castDevice;
                this.listener = listener;
            }

            public CastOptions build() {
                return new CastOptions(castDevice, listener);
            }
        }
    }

    public static final class CastApi {
        private static final Status NOT_CONNECTED = new Status(Status.API_NOT_CONNECTED);

        CastApi() {
        }

        private static void checkConnected(GoogleApiClient client) {
            if (client == null || !client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
        }

        /**
         * Ignores the client and calls nothing; the result's status is always API_NOT_CONNECTED
         * and its session id null, while the library launches the receiver application on a
         * connected client.
         */
        public PendingResult<ApplicationConnectionResult> launchApplication(GoogleApiClient client, String applicationId) {
            return new PendingResult<ApplicationConnectionResult>(new ApplicationConnectionResult() {
                @Override
                public String getSessionId() {
                    return null;
                }

                @Override
                public Status getStatus() {
                    return NOT_CONNECTED;
                }
            });
        }

        public PendingResult<Status> stopApplication(GoogleApiClient client, String sessionId) {
            // Ignores the client and session id and sends nothing, returning a fixed not-connected
            // status.
            return new PendingResult<>(NOT_CONNECTED);
        }

        public PendingResult<Status> leaveApplication(GoogleApiClient client) {
            return new PendingResult<>(NOT_CONNECTED);
        }

        public PendingResult<Status> sendMessage(GoogleApiClient client, String namespace, String message) {
            return new PendingResult<>(NOT_CONNECTED);
        }

        public void setMessageReceivedCallbacks(GoogleApiClient client, String namespace,
                                                MessageReceivedCallback callbacks) throws IOException {
            checkConnected(client);
        }

        public void removeMessageReceivedCallbacks(GoogleApiClient client, String namespace) throws IOException {
            checkConnected(client);
        }

        public double getVolume(GoogleApiClient client) {
            checkConnected(client);
            // Fixed at 0 after the check, not the receiver's volume as in the library.
            return 0;
        }

        public void setVolume(GoogleApiClient client, double volume) throws IOException {
            // Passes the check only; no volume is sent.
            checkConnected(client);
        }
    }
}
