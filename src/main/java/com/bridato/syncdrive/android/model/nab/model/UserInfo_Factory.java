package com.bridato.syncdrive.android.model.nab.model;

import com.bridato.syncdrive.android.model.nab.utils.SellaLio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfo_Factory implements Factory<UserInfo> {
    private final Provider<SellaLio> sellaLioProvider;

    public UserInfo_Factory(final Provider<SellaLio> sellaLioProvider) {
        this.sellaLioProvider = sellaLioProvider;
    }

    public static UserInfo_Factory create(final Provider<SellaLio> sellaLioProvider) {
        return new UserInfo_Factory(sellaLioProvider);
    }

    public static UserInfo newInstance(final SellaLio sellaLio) {
        return new UserInfo(sellaLio);
    }

    @Override
    public UserInfo get() {
        // Fetches SellaLio again on every call and builds through newInstance, so both ways of
        // creating a UserInfo stay the same.
        return newInstance(sellaLioProvider.get());
    }
}
