/*
 * Tests DvUsageRepository, built from object-graph parts except for a proxy account and a proxy
 * DvApi. The fake API checks the URL, records each request's map in requests, and answers with
 * whatever answer holds when execute runs, so a test sets answer before each call. The checks
 * cover usage stored in the repository and in preferences, the pending-bytes entry, the reminder
 * timestamp, clearing, a missing lcid, a refused sign-in and a 503 on a retry.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.PendingUploadRequestBuilder;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;
import com.minonia.android.appconfigs.AppConfigs;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simpleframework.xml.core.Persister;
import retrofit2.Call;
import retrofit2.Response;

/** The storage quota fetched from the cloud: DvUsageRepository as the object graph builds it, with
 *  the server and the signed-in account replaced. */
@RunWith(RobolectricTestRunner.class)
public class DvUsageRepositoryTest {
    /**
     * Second argument of each server call, in call order; index 0 is the first call.
     */
    private final List<Map<String, String>> requests = new ArrayList<>();
    /**
     * Read at execute time, so changing it between calls changes the server's reply.
     */
    private Response<Usage> answer;
    /**
     * Set by repository(), so tests can read what the repository wrote.
     */
    private PreferencesStore prefs;

    private static Object graph(String name) throws Exception {
        Field c = SyncDriveBaseApplication.class.getDeclaredField("appComponent");
        c.setAccessible(true);
        Object component = c.get(RuntimeEnvironment.getApplication());
        Field f = component.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return ((Provider<?>) f.get(component)).get();
    }

    /**
     * A dynamic proxy of one interface whose calls all go to the handler.
     */
    private static <T> T fake(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    /**
     * Each call writes dvBaseUrl into the shared configuration and builds a new repository for the
     * given lcid.
     */
    private DvUsageRepository repository(String lcid) throws Exception {
        prefs = (PreferencesStore) graph("preferencesStoreProvider");
        // the cloud's address, as the downloaded configuration gives it
        java.lang.reflect.Method configs = AppConfigs.class.getDeclaredMethod("getMap");
        configs.setAccessible(true);
        ((Map<String, Object>) configs.invoke(graph("appConfigsProvider"))).put("dvBaseUrl", "https://dv.example/");
        // A signed-in account: isAuthenticated is true, getLcid gives the test's lcid,
        // getAccessToken gives "token", and all else null.
        AtpAuthService account = fake(AtpAuthService.class, (p, m, a) -> m.getName().equals("isAuthenticated") ? (Object) true
                : m.getName().equals("getLcid") ? lcid : m.getName().equals("getAccessToken") ? "token" : null);
        DvApi server = fake(DvApi.class, (p, m, a) -> {
            // Every request must go to the configured base URL followed by "user/".
            assertTrue(((String) a[0]).startsWith("https://dv.example/user/"));
            requests.add((Map<String, String>) a[1]);
            // The returned Call's execute gives the current answer, and its other methods give
            // null.
            return fake(Call.class, (p2, m2, a2) -> m2.getName().equals("execute") ? answer : null);
        });
        return new DvUsageRepository((Context) graph("contextProvider"), account,
                (ServiceUnavailableHandler) graph("serviceUnavailableHandlerProvider"), (Logger) graph("loggerProvider"), prefs,
                (DispatcherProvider) graph("dispatcherProviderProvider"),
                (PendingUploadRequestBuilder) graph("pendingUploadRequestBuilderProvider"), () -> server);
    }

    /**
     * Parses the XML with Simple XML's Persister into a successful Response.
     */
    private static Response<Usage> usage(String xml) throws Exception {
        return Response.success(new Persister().read(Usage.class, xml));
    }

    /**
     * A failed Response with the given HTTP code and an empty text body.
     */
    private static Response<Usage> error(int code) {
        okhttp3.Response raw = new okhttp3.Response.Builder().code(code).message("x").protocol(Protocol.HTTP_1_1)
                .request(new Request.Builder().url("http://localhost/usage").build()).build();
        return Response.error(ResponseBody.create(MediaType.get("text/plain"), ""), raw);
    }

    @Test
    public void storesTheServersUsageAndSendsThePendingBytes() throws Exception {
        DvUsageRepository repository = repository("lcid-1");
        answer = usage("<usage><quota>5000</quota><usage>1200</usage><personalUsage>700</personalUsage></usage>");
        // The pending 4096 bytes go out as the string "4096" under x-pending-upload-bytes.
        Usage usage = repository.getUsage(false, 4096L);
        assertEquals(5000, usage.getAllSpace());
        assertEquals("4096", requests.get(0).get("x-pending-upload-bytes"));
        // The repository keeps used 1200, allowed 5000 and personal 700 from the reply, and writes
        // the total and used values to preferences.
        assertEquals(1200, repository.get().getUsed());
        assertEquals(5000, repository.get().getTotalAllowed());
        assertEquals(700, repository.get().getPersonalUsage());
        assertEquals(5000, prefs.getLong("onlineStorageAll", 0));
        assertEquals(1200, prefs.getLong("onlineStorageUsed", 0));

        // the same space again: the reminder stays
        prefs.putLong("remind_me_later_time_stamp", 99L);
        // The same answer again, so the total is unchanged and the reminder timestamp of 99 is
        // kept.
        assertFalse(repository.getUsage(false, null).isTotalStorageSizeChanged());
        assertEquals(99L, prefs.getLong("remind_me_later_time_stamp", 0));
        // With null pending bytes the entry is left out entirely.
        assertFalse(requests.get(1).containsKey("x-pending-upload-bytes"));

        repository.clearUsage();
        // After clearing, the allowed total reads 0.
        assertEquals(0, repository.get().getTotalAllowed());
    }

    @Test
    public void rejectsAMissingLcidAndRefusedSignIns() throws Exception {
        // An empty lcid fails with err_illegalargument before any request is made, as the empty
        // requests list confirms.
        assertEquals("err_illegalargument", assertThrows(ModelException.class,
                () -> repository("").getUsage(false, null)).getCode());
        assertEquals(0, requests.size());

        DvUsageRepository repository = repository("lcid-1");
        answer = error(401);
        // With false the HTTP code is the error code, "401"; with true the same 401 becomes
        // err_cannot_login.
        assertEquals("401", assertThrows(ModelException.class, () -> repository.getUsage(false, null)).getCode());
        assertEquals("err_cannot_login", assertThrows(ModelException.class, () -> repository.getUsage(true, null)).getCode());
        // a server error on a retry: the upload queue's retry rule takes it, and the usage is a placeholder
        answer = error(503);
        // The placeholder usage has Long.MAX_VALUE as its space, instead of an exception.
        assertEquals(Long.MAX_VALUE, repository.getUsage(true, null).getAllSpace());
    }
}
