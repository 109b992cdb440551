/*
 * Supplies PrimaryUserChecker objects to Dagger's graph, resolving a Context and an
 * ApiLevelChecker on each get(). A null ApiLevelChecker passes through here and fails only later,
 * inside isPrimaryUser.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;

import app.compat.ApiLevelChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrimaryUserCheckerFactory implements Factory<PrimaryUserChecker> {
    private final Provider<Context> contextProvider;
    private final Provider<ApiLevelChecker> apiLevelCheckerProvider;

    public PrimaryUserCheckerFactory(Provider<Context> contextProvider, Provider<ApiLevelChecker> apiLevelCheckerProvider) {
        this.contextProvider = contextProvider;
        this.apiLevelCheckerProvider = apiLevelCheckerProvider;
    }

    @Override
    public PrimaryUserChecker get() {
        return new PrimaryUserChecker(this.contextProvider.get(), this.apiLevelCheckerProvider.get());
    }
}
