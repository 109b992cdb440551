/*
 * A Dagger factory that builds a new StoryBroadcaster on every get(), taking fresh values from
 * both providers each time. It caches nothing, so each call returns a separate instance.
 */
package com.minonia.android.stories.sharalike.v;

import android.content.Context;

import app.permission.base.LocalBroadcastHelper;

public final class StoryBroadcasterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<LocalBroadcastHelper> localBroadcastHelperProvider;

    public StoryBroadcasterFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LocalBroadcastHelper> localBroadcastHelperProvider) {
        this.contextProvider = contextProvider;
        this.localBroadcastHelperProvider = localBroadcastHelperProvider;
    }

    @Override
    public Object get() {
        return new StoryBroadcaster(this.contextProvider.get(), this.localBroadcastHelperProvider.get());
    }
}
