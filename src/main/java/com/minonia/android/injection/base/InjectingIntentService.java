/*
 * Abstract IntentService that injects its dependencies with dagger.android in onCreate, after
 * super.onCreate() has finished the platform setup.
 */
package com.minonia.android.injection.base;

import android.app.IntentService;

public abstract class InjectingIntentService extends IntentService {
    public InjectingIntentService(String string) {
        super(string);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dagger.android.AndroidInjection.inject(this);
    }
}
