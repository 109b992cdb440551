/*
 * Checks that AudioBecomingNoisyReceiver, built by its factory from the application context, a
 * do-nothing logger, the main looper and a placeholder, relays the noisy-audio broadcast to its
 * registered listeners. Listeners are added before listen() registers for the broadcast, each
 * broadcast is drained by idling the main looper, and forget() stops delivery. Counter records how
 * often each listener was called.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.minonia.android.logging.Logger;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.options.Placeholder;
import app.options.PlaceholderFactory;

/** Headphones unplugged: the broadcast reaches each listening listener once, on the given looper. */
@RunWith(RobolectricTestRunner.class)
public class AudioBecomingNoisyReceiverTest {
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The factory's get() result is cast to the concrete receiver so the tests can call
     * addListener, removeListener, listen and forget on it.
     */
    private final AudioBecomingNoisyReceiver receiver = (AudioBecomingNoisyReceiver)
            new AudioBecomingNoisyReceiverFactory(() -> context, () -> LOG, Looper::getMainLooper,
                    () -> (Placeholder) PlaceholderFactory.getInstance().get()).get();

    private static class Counter implements AudioBecomingNoisyReceiver.AudioBecomingNoisyListener {
        final boolean listening;
        int calls;

        Counter(boolean listening) {
            this.listening = listening;
        }

        @Override
        public boolean isListening() {
            return listening;
        }

        @Override
        public void onAudioBecomingNoisy() {
            calls++;
        }
    }

    private void broadcast() {
        context.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // Delivery goes through the main looper, so the counts are read only after idle() has run
        // the queued work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notifiesEachListeningListenerOnceUntilForgotten() {
        Counter first = new Counter(true);
        Counter deaf = new Counter(false);
        Counter last = new Counter(true);
        receiver.addListener(first);
        // The same listener added twice is still called once per broadcast, and the listener whose
        // isListening returns false is skipped.
        receiver.addListener(first);
        receiver.addListener(deaf);
        receiver.addListener(last);
        receiver.listen();

        broadcast();
        assertEquals(1, first.calls);
        assertEquals(0, deaf.calls);
        assertEquals(1, last.calls);

        // After forget() the next broadcast reaches nobody, so first stays at 1.
        receiver.forget();
        broadcast();
        assertEquals(1, first.calls);
    }

    @Test
    public void removedListenersHearNothingWhereverTheyStood() {
        Counter first = new Counter(true);
        Counter middle = new Counter(true);
        Counter newest = new Counter(true);
        receiver.addListener(first);
        receiver.addListener(middle);
        receiver.addListener(newest);
        // Removing the middle entry and the newest one checks removal from inside the list and
        // from its end.
        receiver.removeListener(middle);
        receiver.removeListener(newest);
        receiver.listen();

        broadcast();
        assertEquals(1, first.calls);
        assertEquals(0, middle.calls);
        assertEquals(0, newest.calls);

        // A removed listener can come back.
        receiver.addListener(middle);
        broadcast();
        assertEquals(2, first.calls);
        assertEquals(1, middle.calls);
    }
}
