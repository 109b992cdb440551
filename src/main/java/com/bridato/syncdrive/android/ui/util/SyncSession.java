package com.bridato.syncdrive.android.ui.util;

/**
 * The name under which the deep link holder factory and the album handler take the
 * {@link AndroidClassesProvider}; it is that provider.
 */
public class SyncSession extends AndroidClassesProvider {
}
