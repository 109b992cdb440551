/*
 * Builds a new single-entry map on each get(), storing a ContactsSettings built from the injected
 * Context under the key "contacts.sync". Each call allocates a new map and a new settings object,
 * so callers never share an instance through this factory.
 */
package com.bridato.syncdrive.android.ui.application;

import android.content.Context;

import com.minonia.android.contacts.settings.ContactsSettings;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.HashMap;

public final class ContactsSyncHandlerMapFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<Context> provider;

    public ContactsSyncHandlerMapFactory(ApplicationModule module, Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        Context context = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        // The map is typed with Object values, so a consumer reading "contacts.sync" must cast the
        // entry back to ContactsSettings.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("contacts.sync", new ContactsSettings(context));
        CoreUtils.checkNotNull(map, "Cannot return null from a non-@Nullable @Provides method");
        return map;
    }
}
