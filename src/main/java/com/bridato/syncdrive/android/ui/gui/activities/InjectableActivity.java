/*
 * Base activity that runs Dagger's Android injection as part of onCreate and exposes analytics and
 * logger fields to subclasses, along with the photo-screen and event string resource contracts.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.events.contract.strings.EventStringResources;
import com.minonia.android.events.contract.strings.PhotosScreenStringResources;
import com.minonia.android.logging.Logger;

public abstract class InjectableActivity extends androidx.appcompat.app.AppCompatActivity implements PhotosScreenStringResources, EventStringResources {

    public AnalyticsService analyticsService;

    public Logger eventLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens after super.onCreate returns, so anything the injector supplies is not
        // yet available while the superclass's onCreate runs.
        dagger.android.AndroidInjection.inject(this);
    }
}
