package com.bridato.syncdrive.android.ui.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.minonia.android.encryption.CipherService;
import com.minonia.android.logging.Logger;

/**
 * Every get() builds a new FileTypeHelper. The arguments follow the constructor order: settings,
 * encryption, apiConfig, logger.
 */
public final class FileTypeHelperFactory implements e.b.d_2 {
	private final f.a.a<PreferenceManager2> settingsProvider;

    private final f.a.a<CipherService> encryptionProvider;

	private final f.a.a<ApiConfigManager> apiConfigProvider;

	private final f.a.a<Logger> loggerProvider;

    public FileTypeHelperFactory(f.a.a<PreferenceManager2> settings,
                                 f.a.a<CipherService> encryption,
								 f.a.a<ApiConfigManager> apiConfig,
                                 f.a.a<Logger> logger
    ) {
        settingsProvider = settings;
        encryptionProvider = encryption;
		apiConfigProvider = apiConfig;
        loggerProvider = logger;
	}

	@Override
	public FileTypeHelper get() {
		// get() is called on each field at the moment a helper is built, not when the factory is
		// constructed.
		return new FileTypeHelper(settingsProvider.get(),
                encryptionProvider.get(),
				apiConfigProvider.get(),
                loggerProvider.get());
	}
}
