/*
 * Registers a new analytics receiver with a local broadcast manager. The receiver is filtered on
 * the event key of the definition given at construction. Each register call adds another receiver
 * instance.
 */
package analytics.event;

import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.minonia.android.hints.ui.model.ListenerRegistrar;

public class AnalyticsReceiverRegistrar implements ListenerRegistrar {

    private AnalyticsEventDefinition eventConfig;
    public AnalyticsReceiverRegistrar(AnalyticsEventDefinition config) {
        eventConfig = config;
    }

    @Override
    public void register(LocalBroadcastManager bm) {
        PrintServiceAnalyticsReceiver receiver = new PrintServiceAnalyticsReceiver();
        bm.registerReceiver(receiver, new IntentFilter(eventConfig.getEventKey()));
    }
}
