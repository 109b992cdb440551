package app.album.cache;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.compat.BundleFactory;
import app.options.Options;

import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.minonia.android.logging.Logger;

public final class ThumbnailLoadListenerFactory {
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<Context> contextProvider;
    private final f.a.a<ActivityRuntimeState> hostActivityProvider;
    private final f.a.a<BundleFactory> helperProvider;
    private final f.a.a<Options> navigatorProvider;

    public ThumbnailLoadListenerFactory(f.a.a<Logger> loggerProvider, f.a.a<Context> contextProvider, f.a.a<ActivityRuntimeState> hostActivityProvider, f.a.a<BundleFactory> helperProvider, f.a.a<Options> navigatorProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.hostActivityProvider = hostActivityProvider;
        this.helperProvider = helperProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Every call fetches fresh values from all five sources, including the host activity state,
     * which the listener keeps for its whole lifetime. The views are supplied per listener and may
     * be null.
     */
    public ThumbnailLoadListener createThumbnailLoadListener(ProgressBar progressBar, ImageView imageView) {
        return new ThumbnailLoadListener(this.loggerProvider.get(), this.contextProvider.get(), this.hostActivityProvider.get(), this.helperProvider.get(), this.navigatorProvider.get(), progressBar, imageView);
    }
}
