package localserver;

import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.inject.Provider;

import org.robolectric.RuntimeEnvironment;

/**
 * What the tests of the app's cloud client take from the running app: the object graph's providers
 * by field name, the data vault's Retrofit API under the network service the app registers it
 * with, and a signed-in account (its lcid as the user's uid, an access token) until the app's own
 * sign-in runs in these tests.
 */
public final class CloudClient {

    private CloudClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Provider<T> graph(String name) throws Exception {
        Field c = SyncDriveBaseApplication.class.getDeclaredField("appComponent");
        c.setAccessible(true);
        Object component = c.get(RuntimeEnvironment.getApplication());
        Field f = component.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (Provider<T>) f.get(component);
    }

    /** The graph's providers of those names, in turn (to build a factory with some replaced). */
    public static Object[] providers(String... names) throws Exception {
        Object[] providers = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            providers[i] = graph(names[i]);
        }
        return providers;
    }

    public static Provider<DvApi> dvApi() {
        return () -> {
            try {
                return (DvApi) CloudClient.<NetworkManager>graph("networkManagerProvider").get().getOrCreateRetrofitApi(285212672);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        };
    }

    public static AtpAuthService account(String uid) {
        return (AtpAuthService) Proxy.newProxyInstance(CloudClient.class.getClassLoader(), new Class<?>[] {AtpAuthService.class},
                (p, m, a) -> m.getName().equals("getAccessToken") || m.getName().equals("getUserUid") ? uid
                        : m.getName().equals("getLcid") ? "access-token" : m.getReturnType() == boolean.class ? (Object) false : null);
    }
}
