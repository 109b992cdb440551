/*
 * Abstract injectable activity whose exited flag has accessors synchronized on the instance.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

public abstract class ExitAwareActivity extends InjectableActivity {
    protected boolean exited;
    
    public synchronized boolean getExited() {
        return exited;
    }

    public synchronized void setExited(boolean exited) {
        this.exited = exited;
    }
    
}
