/*
 * Marker interface with no methods; RequestFactory returns its instances.
 */
package com.minonia.android.hints.ui.model;

public abstract interface SyncRequest {}
