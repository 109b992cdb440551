/*
 * Forwards the system's audio-becoming-noisy broadcast to listeners through the base class's
 * looper. listen registers for that one action and forget unregisters; each matching broadcast
 * calls onAudioBecomingNoisy on every listening listener.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;

import app.options.Placeholder;
import com.minonia.android.logging.Logger;

public class AudioBecomingNoisyReceiver extends AbstractStateReceiver {
    public interface AudioBecomingNoisyListener extends StateListener {
        void onAudioBecomingNoisy();
    }

    private Context context;
    private final Placeholder receiverGuard;

    public AudioBecomingNoisyReceiver(final Context context, final Logger logger, Looper looper,
            final Placeholder receiverGuard) {
        super(logger, looper);
        this.context = context;
        this.receiverGuard = receiverGuard;
    }

    @Override
    protected void notifyListener(StateListener sl, Object command, Object parameter) {
        logger.debug("AudioBecomingNoisyReceiver", "calling onAudioBecomingNoisy");
        ((AudioBecomingNoisyListener) sl).onAudioBecomingNoisy();
    }

    @Override
    protected void notifyCurrentState(StateListener sl) {}

    /**
     * Must follow listen; Context.unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered, and nothing catches it here.
     */
    public void forget(){
        context.unregisterReceiver(this);
    }

    public void listen(){
        if (receiverGuard == null) {
            throw new NullPointerException();
        }
        context.registerReceiver(this, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.debug("AudioBecomingNoisyReceiver", "AudioBecomingNoisyReceiver - onReceive");
        String action = intent.getAction();
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            logger.debug("AudioBecomingNoisyReceiver",
                    "AudioBecomingNoisyReceiver - onReceive - calling listeners");
            // The command is null and the Intent is passed as the parameter; notifyListener uses
            // neither.
            notifyListeners(null, intent);
        }
    }
}
