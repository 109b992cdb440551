/*
 * Turns a build flavor String into a Boolean that is true only for the exact values "dev" or "qa".
 * get() reads the String from the Provider and delegates to the static helper, boxing the result.
 */
package com.bridato.syncdrive.android.ui.application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DevOrQaFlagFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<String> provider;

    public DevOrQaFlagFactory(ApplicationModule module, Provider<String> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Example: "dev" or "qa" gives true, while "QA" gives false because equals is case-sensitive.
     * A null flavor gives false because the literal is the receiver of equals.
     */
    public static boolean devOrQaFlag(ApplicationModule instance, String flavor) {
        if (instance == null) {
            throw null;
        }
        return "dev".equals(flavor) || "qa".equals(flavor);
    }

    @Override
    public Object get() {
        return Boolean.valueOf(devOrQaFlag(this.module, this.provider.get()));
    }
}
