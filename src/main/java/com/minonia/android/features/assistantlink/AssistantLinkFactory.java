package com.minonia.android.features.assistantlink;

import com.google.firebase.appindexing.c_2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new FirebaseActionReporter from c_2 on each get().
 */
public final class AssistantLinkFactory implements Factory {
    private final Provider<c_2> appIndexProvider;

    public AssistantLinkFactory(Provider<c_2> appIndexProvider) {
        this.appIndexProvider = appIndexProvider;
    }

    @Override
    public Object get() {
        return new FirebaseActionReporter(this.appIndexProvider.get());
    }
}
