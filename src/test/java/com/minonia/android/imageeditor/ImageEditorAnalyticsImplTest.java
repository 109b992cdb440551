/*
 * Drives the editor's tool analytics through one session and checks the raw events sent to the
 * analytics service. EditorConfigFactory, fed by the listener from ResourcePresenterFactory,
 * yields an ImglyAnalytics whose imageEditorAnalytics field is the session listener, and
 * ImglyEventTracker reports settings values into that ImglyAnalytics. A tool is opened with
 * onExport and its values are reported, then it is closed by reportToolResult or setAttribute with
 * APPLY or CANCEL. onError with a status sends the close event. Each trackEventWithParams call is
 * kept as its whole argument array: the event id, then the attribute map.
 */
package com.minonia.android.imageeditor;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.image.editor.imgly.EditorConfigFactory;
import com.minonia.android.image.editor.imgly.ImglyAnalytics;
import com.minonia.android.image.editor.imgly.ImglyEventTracker;
import com.minonia.android.image.editor.imgly.callback.EditorListener;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The editor's tool analytics: the tracker's values are collected per tool, each applied tool
 * sends one event per value, a cancelled tool sends none, and closing counts the applied tools.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageEditorAnalyticsImplTest {
    /**
     * Reflective logger that answers 0, false or null, so logging records nothing.
     */
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    @Test
    public void appliedToolsSendTheirValuesCancelledToolsNothingAndCloseCountsThem() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<Object[]> events = new ArrayList<>();
        AnalyticsService service = (AnalyticsService) Proxy.newProxyInstance(AnalyticsService.class.getClassLoader(),
                new Class<?>[] {AnalyticsService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("trackEventWithParams")) {
                        events.add(args);
                    }
                    return null;
                });
        ResourcePresenterFactory listeners = new ResourcePresenterFactory(() -> LOG, () -> res, () -> service);
        ImglyAnalytics analytics = new EditorConfigFactory(() -> LOG, () -> (EditorListener) listeners.get()).get();
        EditorListener session = analytics.imageEditorAnalytics;
        ImglyEventTracker tracker = new ImglyEventTracker(analytics);
        // onOpen starts the session whose applied tools the close event counts.
        session.onOpen();

        // Adjustments: only values off their default count (gamma's default is 1, the others' 0).
        session.onExport("imgly_tool_adjustment");
        // Trace: gamma at 1 and brightness at 0 sit on their defaults and add nothing, while
        // contrast at 0.25 and then gamma at 1.5 leave their defaults. The apply below therefore
        // sends exactly two events, CONTRAST and then GAMMA, with gamma counted once although it
        // was reported twice.
        ColorAdjustmentSettings adjustments = new ColorAdjustmentSettings();
        adjustments.setGamma(1f);
        tracker.reportGamma(adjustments);
        adjustments.setBrightness(0f);
        tracker.reportBrightness(adjustments);
        adjustments.setContrast(0.25f);
        tracker.reportContrast(adjustments);
        adjustments.setGamma(1.5f);
        tracker.reportGamma(adjustments);
        analytics.reportToolResult("imgly_tool_adjustment", "APPLY");
        String adjust = res.getString(R.string.pesdk_adjustments_title_name);
        assertEquals(2, events.size());
        // The operator name is the adjustments title, and the sub operator is that title formatted
        // together with the value's name.
        assertApplied(events.get(0), adjust,
                res.getString(R.string.photo_editor_analytics_sub_operator_attribute_text, adjust, "CONTRAST"));
        assertApplied(events.get(1), adjust,
                res.getString(R.string.photo_editor_analytics_sub_operator_attribute_text, adjust, "GAMMA"));

        // A cancelled brush sends nothing, and its values do not reach the next tool.
        session.onExport("imgly_tool_brush");
        // A size from a fresh BrushSettings is reported, then the tool is cancelled, so the event
        // count stays at 2.
        tracker.reportBrushSize(new BrushSettings());
        session.setAttribute("imgly_tool_brush", "CANCEL");
        assertEquals(2, events.size());

        // A tool applied without values sends its default sub operator.
        session.setAttribute("imgly_tool_transform", "APPLY");
        String transform = res.getString(R.string.pesdk_transform_title_name);
        assertApplied(events.get(2), transform,
                res.getString(R.string.photo_editor_analytics_sub_operator_attribute_text, transform, "Custom"));
        // Filter applied with no values sends the plain N/A as its sub operator instead of a
        // formatted name.
        session.setAttribute("imgly_tool_filter", "APPLY");
        assertApplied(events.get(3), res.getString(R.string.pesdk_filter_title_name), "N/A");

        // Closing with SAVE counts three applied tools: adjustment, transform and filter; the
        // cancelled brush is not counted.
        session.onError("SAVE");
        Object[] close = events.get(4);
        assertEquals(R.string.event_photo_editor_closed, close[0]);
        assertEquals("3", ((Map<?, ?>) close[1]).get("Number Of Operators"));
        assertEquals("SAVE", ((Map<?, ?>) close[1]).get("Status"));
        // The count starts again for the next session.
        session.onOpen();
        session.onError("CANCEL");
        assertEquals("0", ((Map<?, ?>) events.get(5)[1]).get("Number Of Operators"));
    }

    /**
     * Checks one applied-tool event: its id, the operator and sub operator names, and a Value
     * attribute that is N/A in every case here.
     */
    private static void assertApplied(Object[] event, String operator, String subOperator) {
        assertEquals(R.string.event_photo_editor_operator_applied, event[0]);
        Map<?, ?> attributes = (Map<?, ?>) event[1];
        assertEquals(operator, attributes.get("Operator Name"));
        assertEquals(subOperator, attributes.get("Sub Operator Name"));
        assertEquals("N/A", attributes.get("Value"));
    }
}
