// Stand-in for the Play Install Referrer library (com.android.installreferrer), not served by Maven Central.
package com.android.installreferrer.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;

/**
 * Connects to the Play Store's referrer service. This stand-in cannot bind that service: it reports
 * FEATURE_NOT_SUPPORTED where no Play Store is installed and SERVICE_UNAVAILABLE otherwise.
 */
public abstract class InstallReferrerClient {

    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;
        public static final int PERMISSION_ERROR = 4;

        private InstallReferrerResponse() {
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract void endConnection();

    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

    public static final class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new ClientImpl(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    private static final class ClientImpl extends InstallReferrerClient {
        private static final String PLAY_STORE_PACKAGE = "com.android.vending";
        private final Context context;
        private boolean closed;

        ClientImpl(Context context) {
            this.context = context;
        }

        @Override
        public boolean isReady() {
            // Always false here, since this stub never binds the service; the library returns true
            // once connected.
            return false;
        }

        @Override
        public void startConnection(InstallReferrerStateListener listener) {
            if (closed) {
                listener.onInstallReferrerSetupFinished(InstallReferrerResponse.DEVELOPER_ERROR);
                return;
            }
            boolean playStoreInstalled;
            try {
                context.getPackageManager().getPackageInfo(PLAY_STORE_PACKAGE, 0);
                playStoreInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                playStoreInstalled = false;
            }
            // Called before startConnection returns and never with OK, so getInstallReferrer never
            // succeeds here; the library binds the Play Store service and can report OK.
            listener.onInstallReferrerSetupFinished(playStoreInstalled
                    ? InstallReferrerResponse.SERVICE_UNAVAILABLE
                    : InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public void endConnection() {
            closed = true;
        }

        @Override
        public ReferrerDetails getInstallReferrer() throws RemoteException {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
    }
}
