/*
 * Dagger factory that returns a new TrackedObjectStreamFactory on each get call, using the output
 * stream tracker its provider supplies at that time.
 */
package com.bridato.syncdrive.android.model.util;

public final class TrackedObjectStreamFactoryProvider implements dagger.internal.Factory {
  private final javax.inject.Provider<OutputStreamTracker> trackerProvider;

  public TrackedObjectStreamFactoryProvider(javax.inject.Provider<OutputStreamTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Object get() {
    OutputStreamTracker tracker = trackerProvider.get();
    return new TrackedObjectStreamFactory(tracker);
  }
}
