package app.ui.recycler;

import android.content.Context;

import e.b.d_2;

/**
 * Builds a new ItemInfoFormatter on every get(), with the Context the wrapped provider returns at
 * that moment.
 */
public final class ItemInfoFormatterProvider implements d_2 {
    private final f.a.a<Context> contextProvider;

    public ItemInfoFormatterProvider(f.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new ItemInfoFormatter(context);
    }
}
