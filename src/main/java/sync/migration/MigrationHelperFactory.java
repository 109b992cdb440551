/*
 * Builds a new MigrationHelper on every get(), resolving all seven providers at that moment and
 * passing them straight to the helper's constructor. Because each call yields a separate helper,
 * each helper registers and unregisters itself with its SncConfigRequest on its own.
 */
package sync.migration;

import android.content.Context;

import app.text.TextComparer;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.minonia.android.logging.Logger;
import com.minonia.android.migrate.MigrationManager;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.SslErrorReporter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MigrationHelperFactory implements Factory<MigrationHelper> {

    private final Provider<MigrationManager> migrationManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<AppVersionInfo> versionProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<SncConfigRequest> sncConfigRequestProvider;
    private final Provider<SslErrorReporter> sslErrorReporterProvider;

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public MigrationHelperFactory(Provider<MigrationManager> migrationManagerProvider,
                                  Provider<Context> contextProvider,
                                  Provider<Logger> loggerProvider,
                                  Provider<AppVersionInfo> versionProvider,
                                  Provider<TextComparer> textComparerProvider,
                                  Provider<SncConfigRequest> sncConfigRequestProvider,
                                  Provider<SslErrorReporter> sslErrorReporterProvider) {
        this.migrationManagerProvider = migrationManagerProvider;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.versionProvider = versionProvider;
        this.textComparerProvider = textComparerProvider;
        this.sncConfigRequestProvider = sncConfigRequestProvider;
        this.sslErrorReporterProvider = sslErrorReporterProvider;
    }

    @Override
    public MigrationHelper get() {
        // Arguments follow the helper's constructor order, and providers are called left to right.
        // If one throws, the later ones are not resolved and no helper is created. The
        // SslErrorReporter provider fills the helper's sncExceptionHandler.
        return new MigrationHelper(migrationManagerProvider.get(), contextProvider.get(), loggerProvider.get(),
                versionProvider.get(), textComparerProvider.get(), sncConfigRequestProvider.get(),
                sslErrorReporterProvider.get());
    }
}
