/*
 * Drives the tagging opt-in manager against an HTTP layer that never leaves the process. An OkHttp
 * interceptor records each request path and answers with the JSON held in body, Retrofit with Gson
 * turns that answer into the enrollment service's result, and an analytics proxy records the
 * second argument of every logMessage call. check() sets body, clears the stored last check date
 * so the interval counts as passed, calls verifyOptIn, and waits on the semaphore until its
 * callback runs. The test feeds four answers in turn and checks which of them start the opt-in
 * activity, how many requests were made, and the statuses logged.
 */
package com.minonia.android.tagging.optin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.options.Options;

import com.google.gson.Gson;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.minonia.android.tagging.optin.enrollment.service.TaggingEnrollmentService;
import com.minonia.android.tagging.spm.model.EnrollmentAnalytics;
import com.minonia.android.tagging.spm.model.SharedPrefsOptInModel;

import com.minonia.android.tagging.spm.ui.activities.EnableTaggingActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** When the app asks the tagging server for the user's enrollment and whether it offers the opt-in screen. */
@RunWith(RobolectricTestRunner.class)
public class TaggingOptInManagerTest {
    /**
     * A proxy that returns null for an int or boolean method would throw NullPointerException on
     * unboxing, so those methods get 0 and false.
     */
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    /**
     * Encoded path of every request, in order.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * Second argument of each logMessage call, one per enrollment answer.
     */
    private final List<Object> statuses = new ArrayList<>();
    /**
     * Starts with no permits; each callback of check() releases one.
     */
    private final Semaphore answered = new Semaphore(0);
    /**
     * The interceptor reads this when the request is made, so check() sets it before calling
     * verifyOptIn.
     */
    private String body;

    @Test
    public void offersTheOptInOnlyToEligibleUsersNotEnrolledAndAtMostOncePerInterval() throws Exception {
        // The search screen passes its activity.
        Activity context = Robolectric.buildActivity(Activity.class).create().get();
        // chain.proceed is never called, so no connection is opened and every request gets the 200
        // answer built here.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            requests.add(chain.request().url().encodedPath());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), body)).build();
        }).build();
        TaggingEnrollmentService service = new Retrofit.Builder().baseUrl("http://tagging.example/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(TaggingEnrollmentService.class);
        // The 86400-second interval is one day, and the user id u1 gives the path
        // /u1/tagging/enrollment.
        TaggingConfiguration configuration = new TaggingConfiguration() {
            public boolean isSncABTestingEnabled() { return true; }
            public boolean isTaggingOptInPopupEnabled() { return true; }
            public String getBaseUrl() { return "http://tagging.example/"; }
            public long getCheckIntervalSeconds() { return 86400; }
            public String getUserUid() { return "u1"; }
            public TaggingEnrollmentService getService() { return service; }
            public Map<String, String> getHeaders() { return Collections.emptyMap(); }
            public Gson getGson() { return new Gson(); }
        };
        AnalyticsService tracker = (AnalyticsService) Proxy.newProxyInstance(AnalyticsService.class.getClassLoader(),
                new Class<?>[] {AnalyticsService.class}, (proxy, method, args) -> {
                    // Every other analytics call is ignored and returns null.
                    if (method.getName().equals("logMessage")) {
                        statuses.add(args[1]);
                    }
                    return null;
                });
        SharedPrefsOptInModel model = new SharedPrefsOptInModel(context, LOG, configuration, () -> { });
        // The factory takes suppliers for each dependency; the cast assumes it builds a
        // TaggingOptInManager.
        TaggingOptInManager manager = (TaggingOptInManager) new TaggingSpmFactory(() -> LOG, Options::new,
                () -> model, () -> configuration, () -> new EnrollmentAnalytics(tracker)).get();

        // Not eligible: nothing is started.
        check(manager, context, "{\"eligible\":false,\"enrolled\":false}");
        assertNull(Shadows.shadowOf(context).getNextStartedActivity());
        // Within the interval the server is not asked again.
        manager.verifyOptIn(context, () -> Unit.INSTANCE);
        // One path only: the call made inside the interval sent no request.
        assertEquals(Collections.singletonList("/u1/tagging/enrollment"), requests);

        // Eligible and not enrolled: the opt-in screen is started.
        check(manager, context, "{\"eligible\":true,\"enrolled\":false}");
        Intent offer = Shadows.shadowOf(context).getNextStartedActivity();
        assertEquals(EnableTaggingActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(true, manager.isEligible());

        // A withdrawal time counts as declined: no screen opens for it, or for the enrolled
        // answer.
        check(manager, context, "{\"eligible\":true,\"enrolled\":false,\"withdrawalTime\":\"1700000000000\"}");
        check(manager, context, "{\"eligible\":true,\"enrolled\":true}");
        // getNextStartedActivity pops one intent, so null here covers both checks above.
        assertNull(Shadows.shadowOf(context).getNextStartedActivity());
        assertEquals(true, manager.isEnrolled());
        // One request per check(), four in all.
        assertEquals(4, requests.size());
        // Statuses in answer order: not eligible is Unknown, eligible but not enrolled is
        // Declined, a withdrawal time is Declined, enrolled is Accepted.
        assertEquals(java.util.Arrays.asList("Unknown", "Declined", "Declined", "Accepted"), statuses);
    }

    /** Lets the interval pass, then asks the server, which answers with the given enrollment. */
    private void check(TaggingOptInManager manager, Context context, String answer) throws Exception {
        body = answer;
        // commit() writes at once, so verifyOptIn sees no last check and asks the server.
        context.getSharedPreferences("com.minonia.android.tagging.spm.prefs", Context.MODE_PRIVATE).edit()
                .remove("lastCheckDate").commit();
        manager.verifyOptIn(context, () -> {
            answered.release();
            return Unit.INSTANCE;
        });
        // Fails after ten seconds if the callback never ran.
        assertEquals(true, answered.tryAcquire(10, TimeUnit.SECONDS));
    }
}
