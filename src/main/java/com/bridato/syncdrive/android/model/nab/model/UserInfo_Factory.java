package com.bridato.syncdrive.android.model.nab.model;

import com.bridato.syncdrive.android.model.nab.utils.SellaLio;

import e.b.d_2;

import f.a.a;

public final class UserInfo_Factory implements d_2<UserInfo> {
    private final a<SellaLio> sellaLioProvider;

    public UserInfo_Factory(final a<SellaLio> sellaLioProvider) {
        this.sellaLioProvider = sellaLioProvider;
    }

    public static UserInfo_Factory create(final a<SellaLio> sellaLioProvider) {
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
