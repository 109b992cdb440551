/*
 * Dagger factory that creates a new ItemInfoFormatter on each get call, using the Context supplied
 * by the injected provider.
 */
package app.ui.recycler;

import android.content.Context;

import dagger.internal.Factory;

public final class ItemInfoFormatterProvider implements Factory {
    private final javax.inject.Provider<Context> contextProvider;

    public ItemInfoFormatterProvider(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new ItemInfoFormatter(context);
    }
}
