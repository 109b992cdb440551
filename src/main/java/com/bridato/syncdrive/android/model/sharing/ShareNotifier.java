/*
 * Keeps a registry of share listeners, each held through a WeakReference so registering a listener
 * does not keep it alive, together with a ShareStatus value that renders as text. Adding and
 * removing both lock the listener list itself, so the two can be called from different threads
 * without corrupting it.
 */
package com.bridato.syncdrive.android.model.sharing;

import android.os.Handler;
import android.os.Looper;

import app.platform.tools.android.compat.LooperUtils;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShareNotifier {

    public static class ShareStatus {
        private boolean unViewed;

        @Override
        public String toString() {
            // Only unViewed varies in this text; the four R and O slots are always filled with
            // Boolean.FALSE, e.g. "ShareByMe {R: false, O: false}, ShareByOthers {R: false, O:
            // false}, unViewed: true".
            return String.format("ShareByMe {R: %b, O: %b}, ShareByOthers {R: %b, O: %b}, unViewed: %b", Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, unViewed);
        }
    }

    public interface ShareListener {
    }

    /**
     * Weak entries: once a listener is garbage-collected its reference returns null, but the entry
     * stays in the list until removeListener happens to match it.
     */
    private final List<WeakReference<ShareListener>> listeners = new ArrayList<WeakReference<ShareListener>>();

    private final ShareStatus shareStatus;

    private final Logger logger;

    private final PreferencesStore preferencesStore;

    public ShareNotifier(Logger logger, PreferencesStore preferencesStore, LooperUtils handler) {
        this.logger = logger;
        this.preferencesStore = preferencesStore;
        this.shareStatus = new ShareStatus();
        new Handler(Looper.getMainLooper());

    }

    private final AtomicBoolean notifying = new AtomicBoolean(false);


    /**
     * Registers a listener once; a listener already present makes this a no-op.
     */
    public void addListener(ShareListener listener) {
        synchronized (this.listeners) {
            for (WeakReference<ShareListener> reference : this.listeners) {
                ShareListener registeredListener = reference.get();
                // Identity comparison, not equals, so two distinct listener objects that are equal
                // are both kept. Passing null matches the first cleared reference and returns
                // without adding anything.
                if (registeredListener == listener) {
                    return;
                }
            }
            this.listeners.add(new WeakReference<ShareListener>(listener));
        }
    }

    /**
     * Removes the first entry whose referent is this exact object and returns true; returns false
     * when none matches, which includes a listener that was already collected.
     */
    public boolean removeListener(ShareListener listener) {
        synchronized (this.listeners) {
            for (int i = 0; i < this.listeners.size(); i++) {
                ShareListener registeredListener = this.listeners.get(i).get();
                if (registeredListener == listener) {
                    listeners.remove(i);
                    return true;
                }
            }
        }
        return false;
    }
}
