/*
 * Runs the reachability check on a worker thread and reports to the activity's messageHandler. It
 * posts 122 when starting, then 123 if the network is reachable or 124 if not. Each message
 * carries the running thread so PermissionHandler can match it against privacyThread.
 */
package com.bridato.syncdrive.android.ui.permission.activities;

class NetworkCheckRunnable
implements Runnable
{
    final PermissionActivity.PrivacyPolicySpan owner;

    NetworkCheckRunnable(PermissionActivity.PrivacyPolicySpan permissionActivity)
    {
        this.owner = permissionActivity;
    }

    @Override
    public void run()
    {
        owner.activity.messageHandler.obtainMessage( 122, Thread.currentThread()).sendToTarget();
        boolean isNotReachable = owner.activity.networkCheck.isNetworkNotReachable();

        if(!isNotReachable)
        {
            owner.activity.messageHandler
                    .obtainMessage( 123, Thread.currentThread())
                    .sendToTarget();
        }
        else
        {
            owner.activity.messageHandler.obtainMessage( 124, Thread.currentThread() ).sendToTarget();
        }
    }
}
