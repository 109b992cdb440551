/*
 * Tests that the print analytics receiver turns broadcasts of the analytics action into
 * trackEventWithParams calls. The receiver's logger, event mapping and reporter fields are set by
 * hand, four intents are sent, and only the two with a known event name under the expected action
 * must be recorded, each with its string resource id and attribute map.
 */
package analytics.event;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import fujifilm.printservice.PrintEventMapping;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A print shop broadcast becomes a tracked event with its mapped attributes ("N/A" where missing). */
@RunWith(RobolectricTestRunner.class)
public class PrintServiceAnalyticsReceiverTest {
    /**
     * A logger proxy that does nothing: it answers 0 for int methods, false for boolean ones and
     * null for all others.
     */
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    @Test
    public void mapsKnownPrintEventsAndIgnoresOthers() {
        // Each entry is the argument array of one trackEventWithParams call: index 0 is the
        // event's string resource, index 1 its attribute map.
        List<Object[]> tracked = new ArrayList<>();
        PrintServiceAnalyticsReceiver receiver = new PrintServiceAnalyticsReceiver();
        receiver.logger = LOG;
        receiver.eventConfig = new PrintEventMapping(LOG);
        // Records only trackEventWithParams calls; any other reporter method returns null.
        receiver.reporter = (AnalyticsService) Proxy.newProxyInstance(AnalyticsService.class.getClassLoader(),
                new Class<?>[] {AnalyticsService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("trackEventWithParams")) {
                        tracked.add(args);
                    }
                    return null;
                });
        // No object graph behind this context, so the fields set above stay.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };

        // The empty delivery type and the literal "null" source are both expected as "N/A", like
        // the pickup location that is never put.
        Intent added = new Intent("com.elsadex.libs.spa.Analytics.Event")
                .putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_ADDED_TO_CART")
                .putExtra("EXTRA_ITEMS_ADDED_TO_CART_SUCCESS", true)
                .putExtra("EXTRA_ITEMS_ADDED_TO_CART_DURATION", 12L)
                .putExtra("EXTRA_PRODUCT_CODE", "4x6")
                .putExtra("EXTRA_DELIVERY_TYPE", "")
                .putExtra("EXTRA_SOURCE", "null");
        receiver.onReceive(context, added);
        receiver.onReceive(context, new Intent("com.elsadex.libs.spa.Analytics.Event")
                .putExtra("FUJI_ANALYTICS_EVENT", "ACTION_PRINT_EDITED"));
        // An unknown event name here, and a known name under another action below, must each
        // produce no call.
        receiver.onReceive(context, new Intent("com.elsadex.libs.spa.Analytics.Event")
                .putExtra("FUJI_ANALYTICS_EVENT", "ACTION_UNKNOWN"));
        receiver.onReceive(context, new Intent("other.action").putExtra("FUJI_ANALYTICS_EVENT", "ACTION_EXIT"));

        assertEquals(2, tracked.size());
        Map<String, String> expected = new HashMap<>();
        expected.put("Status", "true");
        // The boolean and long extras arrive in their string forms, "true" and "12".
        expected.put("Duration", "12");
        expected.put("Item Added", "4x6");
        expected.put("Delivery Type", "N/A");
        expected.put("Pickup Location", "N/A");
        expected.put("Source", "N/A");
        assertEquals(R.string.event_cloud_print_item_added_to_cart, tracked.get(0)[0]);
        assertEquals(expected, tracked.get(0)[1]);
        assertEquals(R.string.event_cloud_print_photo_edited, tracked.get(1)[0]);
        // An event sent with no extras is tracked with an empty map, not with "N/A" entries.
        assertEquals(Collections.emptyMap(), tracked.get(1)[1]);
    }
}
