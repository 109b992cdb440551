/*
 * Abstract BroadcastReceiver whose tryInject attempts dagger.android injection and reports success
 * instead of throwing.
 */
package com.minonia.android.injection.base;

import android.content.BroadcastReceiver;
import android.content.Context;

public abstract class InjectingReceiver extends BroadcastReceiver {
    // Returns whether the receiver's dependencies could be injected
    public boolean tryInject(Context context) {
        // Injection is tried only when the application context implements HasAndroidInjector;
        // otherwise the method returns false.
        if (context.getApplicationContext() instanceof dagger.android.HasAndroidInjector) {
            try {
                dagger.android.AndroidInjection.inject(this, context);
                return true;
            } catch (Exception e) { }
        }
        return false;
    }
}
