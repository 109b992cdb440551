/*
 * Looks up the audio system service from the provided Context on every get() call and returns it.
 * A missing module or a missing service makes the call fail at once.
 */
package com.minonia.android.di;

import android.content.Context;
import android.media.AudioManager;

public final class AudioManagerFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public AudioManagerFactory(DiModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    // "audio" is the value of Context.AUDIO_SERVICE, and getSystemService may return null, which
    // the next line rejects.
    AudioManager audioManager = (AudioManager) context.getSystemService("audio");
    dagger.internal.Preconditions.checkNotNull(audioManager, "Cannot return null from a non-@Nullable @Provides method");
    return audioManager;
  }
}
