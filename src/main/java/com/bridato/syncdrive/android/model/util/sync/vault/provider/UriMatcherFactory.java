package com.bridato.syncdrive.android.model.util.sync.vault.provider;

import android.content.UriMatcher;

import dagger.internal.Factory;

/**
 * Gives VaultProvider a matcher with no paths yet: the provider adds its own paths for its
 * authority (registerAuthority) and answers NO_MATCH for any other URI.
 */
public final class UriMatcherFactory implements Factory<UriMatcher> {
	@Override
	public UriMatcher get() {
		return new UriMatcher(UriMatcher.NO_MATCH);
	}
}
