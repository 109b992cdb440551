/*
 * Assembles a new LinkBuilder from an injected logger, SaltConfig and ThumbnailRecipeHolder. get()
 * resolves all three providers, checks the module, builds a thumbnail module and an alternate
 * module from the same SaltConfig, bundles both with that config in a
 * BasicSaltConfigurationModuleWrapper, and passes the wrapper and logger to the LinkBuilder
 * constructor. Every call creates a fresh builder and fresh module objects.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.salt.LinkBuilder;
import com.minonia.salt.configuration.modules.AlternateConfigModule;
import com.minonia.salt.configuration.modules.BasicSaltConfigurationModuleWrapper;
import com.minonia.salt.configuration.modules.SaltConfig;
import com.minonia.salt.configuration.modules.ThumbnailConfigModule;
import com.minonia.salt.util.Log;

import com.bridato.syncdrive.android.model.gui.description.dto.ThumbnailRecipeHolder;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LinkBuilderFactory implements Factory {
    private final Provider<SaltConfig> configProvider;
    private final Provider<ThumbnailRecipeHolder> thumbnailRecipeHolderProvider;
    private final Provider<Log> logProvider;
    private final ApplicationModule module;

    /**
     * The parameter order (module, log, config, recipe holder) differs from the field declaration
     * order, so callers must follow the parameter list.
     */
    public LinkBuilderFactory(ApplicationModule module, Provider<Log> logProvider, Provider<SaltConfig> configProvider, Provider<ThumbnailRecipeHolder> thumbnailRecipeHolderProvider) {
        this.module = module;
        this.logProvider = logProvider;
        this.configProvider = configProvider;
        this.thumbnailRecipeHolderProvider = thumbnailRecipeHolderProvider;
    }

    @Override
    public Object get() {
        Log log = this.logProvider.get();
        SaltConfig saltConfig = this.configProvider.get();
        ThumbnailRecipeHolder thumbnailRecipeHolder = this.thumbnailRecipeHolderProvider.get();
        if (this.module == null) {
            throw null;
        }
        ThumbnailConfigModule thumbnailConfigModule = new ThumbnailConfigModule(saltConfig);
        // Both modules read the same SaltConfig instance; only the alternate module also receives
        // the recipe holder.
        AlternateConfigModule alternateConfigModule = new AlternateConfigModule(saltConfig, thumbnailRecipeHolder);
        LinkBuilder builder = new LinkBuilder(log, new BasicSaltConfigurationModuleWrapper(saltConfig, alternateConfigModule, thumbnailConfigModule));
        CoreUtils.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }
}
