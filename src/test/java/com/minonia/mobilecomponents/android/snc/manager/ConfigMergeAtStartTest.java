package com.minonia.mobilecomponents.android.snc.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.config.convert.SncConfigUtils;
import app.config.convert.SncConverter;
import app.config.merge.ConfigMergeOrderStore;
import app.config.merge.ConfigMerger;
import app.config.merge.SncConfigStore;
import app.config.store.ConfigStore;
import app.config.verify.ConfigVerifier;
import app.platform.tools.android.compat.LooperUtils;
import app.text.TextComparer;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.google.gson.Gson;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.snc.serialization.SncConfigProvider;
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier;
import com.minonia.mobilecomponents.android.snc.model.config.Feature;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import snc.config.SncConfigRegistry;
import snc.config2.SncNetworkManager;
import snc.config2.SncRequestHeaderBuilder;

/**
 * At start, the configuration files stored by earlier downloads are merged in the stored merge
 * order (later files override earlier ones key by key) and read through SncConfigProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigMergeAtStartTest {
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);
    private static final String BASE = "http://snc.example/";

    private void store(Context context, String file, String json) {
        // Where the store keeps a downloaded file: config_prefs under the hash of url + name.
        context.getSharedPreferences("config_prefs", Context.MODE_PRIVATE).edit()
                .putString(Integer.toString((BASE + file).hashCode()), json).commit();
    }

    @Test
    public void laterFilesOverrideEarlierOnesAndFeaturesBecomeAList() {
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        store(context, "globalconfig.json", "{\"urls\":{\"privacyPolicyUrl\":\"g-privacy\","
                + "\"termsAndConditionsUrl\":\"g-terms\"},\"features\":{\"stories\":{\"enabled\":true},"
                + "\"print\":{\"enabled\":true}}}");
        store(context, "localconfig.json", "{\"urls\":{\"termsAndConditionsUrl\":\"l-terms\"},"
                + "\"features\":{\"print\":{\"enabled\":false}}}");
        PreferenceManager preferences = new PreferenceManager(LOG, context, null);
        ConfigMergeOrderStore order = new ConfigMergeOrderStore(gson, preferences);
        order.setMergeOrder(new ConfigIdentifier[] {new ConfigIdentifier(BASE, "globalconfig.json"),
                new ConfigIdentifier(BASE, "missing.json"), new ConfigIdentifier(BASE, "localconfig.json")});

        SncConfigStore store = new SncConfigStore(LOG, new ConfigStore(), new ConfigMerger(LOG, gson), context,
                gson, new SncConverter(LOG), new SncConfigUtils());
        // The network side is built but not reached: nothing is requested here.
        SncNetworkManager network = new SncNetworkManager(context, LOG, new TextComparer(), new LooperUtils(),
                () -> null, store, new ConfigVerifier(LOG, null, null), new SncRequestHeaderBuilder(),
                new SncConfigUtils(), () -> null);
        ConfigurationManager manager = new ConfigurationManager(new SncConfigRegistry(LOG, store, gson), LOG, store,
                order, new DispatcherProvider(), preferences, network);
        SncConfigProvider provider = new SncConfigProvider(new ConfigurationAccessor(manager, store), LOG, gson);

        // Nested objects merge key by key: the local file wins on its key, the global one keeps the other.
        assertEquals("g-privacy", provider.getUrls().getPrivacyPolicyUrl());
        assertEquals("l-terms", provider.getUrls().getTermsAndConditionsUrl());
        // A section no file names keeps its registered default.
        assertEquals("/Download", provider.getDownload().getDownloadFolder());
        // The keyed features object becomes a list whose entries carry their key as name.
        ArrayList<Feature> features = provider.getFeatures();
        assertEquals(2, features.size());
        for (Feature feature : features) {
            assertEquals(feature.getName().equals("stories"), feature.isEnabled());
            assertTrue(feature.getName().equals("stories") || feature.getName().equals("print"));
        }
    }
}
