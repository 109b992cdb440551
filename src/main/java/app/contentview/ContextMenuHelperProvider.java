package app.contentview;

import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextMenuHelperProvider implements Factory {
    private final Provider<MimeTypeHelper> modelProvider;

    public ContextMenuHelperProvider(Provider<MimeTypeHelper> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        MimeTypeHelper input = this.modelProvider.get();
        return new ContextMenuHelper(input);
    }
}
