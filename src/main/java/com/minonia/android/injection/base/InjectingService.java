/*
 * Abstract Service that injects itself during onCreate and shuts itself down if injection is
 * unavailable or fails.
 */
package com.minonia.android.injection.base;

import android.app.Service;

public abstract class InjectingService extends Service {
    // Stops the service when its dependencies cannot be injected
    void injectApp() {
        if (getApplicationContext() instanceof dagger.android.HasAndroidInjector) {
            try {
                dagger.android.AndroidInjection.inject(this);
                return;
            } catch (Exception e) { }
        }
        // Reached when the application context has no injector or inject threw. The foreground
        // notification is removed first, and then the service stops itself.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        injectApp();
    }
}
