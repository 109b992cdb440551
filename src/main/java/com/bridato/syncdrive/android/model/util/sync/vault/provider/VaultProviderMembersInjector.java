/*
 * Dependency-injection member injector for VaultProvider whose static methods each assign one
 * injected dependency straight into a field of the given provider instance. Some fields get
 * Provider objects rather than resolved instances, so those dependencies are looked up only when
 * the provider's get() is called.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider;

import android.content.ContentResolver;
import android.content.UriMatcher;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.sdk.ThumbnailLinkFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.selection.SelectionBuilder;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.features.privatefolder.PrivateVaultDatabase;
import com.minonia.android.logging.Logger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VaultProviderMembersInjector implements MembersInjector<VaultProvider> {
	@Override
	public void injectMembers(final VaultProvider instance) {
		// Members are set through the static inject methods below
	}

	/**
	 * Despite its name, this stores the FamilyShareDatabase provider in syncDatabaseHelper, and it
	 * stores the Provider itself, not a database instance.
	 */
	public static void injectUpgradeHandler(final VaultProvider instance,
			final Provider<FamilyShareDatabase> syncDatabaseHelperProvider) {
		instance.syncDatabaseHelper = syncDatabaseHelperProvider;
	}

	public static void injectLogger(final VaultProvider instance, final Logger logger) {
		instance.logger = logger;
	}

	public static void injectApiConfigManager(final VaultProvider instance, final ApiConfigManager apiConfigManager) {
		instance.apiConfigManager = apiConfigManager;
	}

	/**
	 * Sets atpAuthService from the AtpAuthService argument.
	 */
	public static void injectClientConfig(final VaultProvider instance, final AtpAuthService clientConfig) {
		instance.atpAuthService = clientConfig;
	}

	public static void injectContentResolver(final VaultProvider instance, final ContentResolver contentResolver) {
		instance.contentResolver = contentResolver;
	}

	/**
	 * Gives VaultProvider the SQLite helper defined in VaultDatabaseHelper.
	 */
	public static void injectDatabaseHelper(final VaultProvider instance, final VaultDatabaseHelper databaseHelper) {
		instance.databaseHelper = databaseHelper;
	}

	public static void injectFileStoreProvider(final VaultProvider instance,
			final Provider<SelectionBuilder> fileStoreProvider) {
		instance.queryBuilderProvider = fileStoreProvider;
	}

	public static void injectUriMatcher(final VaultProvider instance, final UriMatcher uriMatcher) {
		instance.uriMatcher = uriMatcher;
	}

	/**
	 * The full VaultContentUris object, while the methods below hand over its nested URI helpers
	 * one by one.
	 */
	public static void injectVaultHelper(final VaultProvider instance, final VaultContentUris vaultHelper) {
		instance.vaultUris = vaultHelper;
	}

	public static void injectVaultDelegate(final VaultProvider instance,
			final VaultContentUris.FileSelveTroUris vaultDelegate) {
		instance.selveTroUris = vaultDelegate;
	}

	public static void injectPrivateFolderProvider(final VaultProvider instance,
			final Provider<PrivateVaultDatabase> privateFolderProvider) {
		instance.privateFolderDatabaseHelper = privateFolderProvider;
	}

	public static void injectRepositoryClientAttributesUris(final VaultProvider instance,
			final VaultContentUris.RepositoryClientAttributesUris repositoryClientAttributesUris) {
		instance.repositoryClientAttributesUris = repositoryClientAttributesUris;
	}

	public static void injectScreenshotUris(final VaultProvider instance,
			final VaultContentUris.ScreenshotUris screenshotUris) {
		instance.screenshotUris = screenshotUris;
	}

	/**
	 * Sets thumbnailLinkFactory from the ThumbnailLinkFactory argument.
	 */
	public static void injectSdkFactory(final VaultProvider instance, final ThumbnailLinkFactory sdkFactory) {
		instance.thumbnailLinkFactory = sdkFactory;
	}

	public static void injectFamilyShareFileUris(final VaultProvider instance,
			final VaultContentUris.FamilyShareFileUris familyShareFileUris) {
		instance.familyShareFileUris = familyShareFileUris;
	}
}
