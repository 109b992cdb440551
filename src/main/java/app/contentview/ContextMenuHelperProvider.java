/*
 * Dagger factory that makes a new ContextMenuHelper on every get call, first pulling a
 * MimeTypeHelper from the injected provider and passing it to the constructor.
 */
package app.contentview;

import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextMenuHelperProvider implements Factory {
    private final Provider<MimeTypeHelper> mimeTypeHelperProvider;

    public ContextMenuHelperProvider(Provider<MimeTypeHelper> mimeTypeHelperProvider) {
        this.mimeTypeHelperProvider = mimeTypeHelperProvider;
    }

    @Override
    public Object get() {
        MimeTypeHelper mimeTypeHelper = this.mimeTypeHelperProvider.get();
        return new ContextMenuHelper(mimeTypeHelper);
    }
}
