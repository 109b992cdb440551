// Stand-in for Firebase Instance ID (com.google.firebase.iid.InstanceIdResult): the app instance's id and push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
