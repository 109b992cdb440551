/*
 * Runs the search model against a local HTTP server and checks the exact requests it sends and the
 * errors it reports. The server answers token requests with numbered tokens. It answers search
 * requests with a one-track page, or with an error whose status comes from the searchStatus queue.
 * The model is built from credentials that point at that server, a Retrofit builder made from
 * them, and the logger and preference store read from the application's component. Five searches
 * run in order, and the recorded requests and callback errors are compared at the end.
 */
package com.minonia.android.music.provider.spotify.search.model;

import static org.junit.Assert.assertEquals;

import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;
import com.minonia.android.di.download.SpotifyRetrofitBuilder;
import com.minonia.android.di.settings.SpotifyPreferenceStore;
import com.minonia.android.logging.Logger;
import com.minonia.android.music.provider.spotify.search.api.SpotifyCredentials;
import com.minonia.android.music.provider.spotify.search.view.SpotifySearchView;
import com.minonia.android.spotify.model.SearchResult;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searching songs for a slideshow: the token asked for once, pages of 20, a rejected token
 *  renewed and the search repeated, and a busy server reported. Spotify is a server on this
 *  machine. */
@RunWith(RobolectricTestRunner.class)
public class SpotifySearchMusicModelTest {
    /**
     * Each search request is recorded as its query, without the fixed type and search term, then a
     * space and its Authorization header; a token request is recorded as the word token.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * The second argument of every call made on the search callback.
     */
    private final List<Integer> errors = new ArrayList<>();
    /**
     * Statuses for answering search requests, taken from the front; when the queue is empty,
     * searches get 200.
     */
    private final List<Integer> searchStatus = new ArrayList<>();

    /**
     * Reads the application's private appComponent field by reflection, then the named Provider
     * field inside that component, and returns what the provider gives; a field that does not
     * exist throws NoSuchFieldException.
     */
    private static Object graph(String name) throws Exception {
        Field c = SyncDriveBaseApplication.class.getDeclaredField("appComponent");
        c.setAccessible(true);
        Object component = c.get(RuntimeEnvironment.getApplication());
        Field f = component.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return ((Provider<?>) f.get(component)).get();
    }

    /**
     * Builds an interface instance whose every call goes to the given handler.
     */
    private <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler h) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, h));
    }

    /**
     * Calls a suspend function from Java by passing runBlocking's continuation straight through,
     * on the IO dispatcher. When first is true it runs a first-page search for jazz; otherwise it
     * fetches the next page.
     */
    private SearchResult run(SpotifySearchMusicModelImpl model, boolean first) throws Exception {
        // Any callback method records its second argument, cast to Integer.
        SearchCallback callback = proxy(SearchCallback.class, (p, m, a) -> errors.add((Integer) a[1]));
        return (SearchResult) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> first
                ? model.searchFirstPageTracks("jazz", callback, cont) : model.fetchNextPageTracks(callback, cont));
    }

    @Test
    public void asksForATokenOncePagesRenewsARejectedTokenAndReportsABusyServer() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port that was
        // actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int[] tokens = {0};
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int status = path.equals("/api/token") ? 200 : searchStatus.isEmpty() ? 200 : searchStatus.remove(0);
            requests.add(path.equals("/api/token") ? "token" : exchange.getRequestURI().getQuery().replace("type=track&q=jazz&", "") + " "
                    + exchange.getRequestHeaders().getFirst("Authorization"));
            // Each token response increments the counter, giving T1, then T2, and so on.
            String body = path.equals("/api/token") ? "{\"access_token\":\"T" + ++tokens[0] + "\",\"expires_in\":3600}"
                    : status == 200 ? "{\"tracks\":{\"items\":[{\"name\":\"Blue\"}]}}"
                    : "{\"error\":{\"status\":" + status + ",\"message\":\"no\"}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            SpotifyCredentials spotify = proxy(SpotifyCredentials.class,
                    (p, m, a) -> m.getName().equals("getClientId") ? base + "v1/" : base);
            Logger log = (Logger) graph("loggerProvider");
            SpotifySearchMusicModelImpl model = new SpotifySearchMusicModelImpl(log, spotify,
                    proxy(SpotifySearchView.class, (p, m, a) -> null), new SpotifyRetrofitBuilder(log, spotify),
                    (SpotifyPreferenceStore) graph("spotifyPreferenceStoreProvider"));

            // Trace: the first search asks for a token once and sends offset 0 with T1, and the
            // next page sends offset 20, still with T1.
            assertEquals("Blue", run(model, true).getTracks().getItems().get(0).getName());
            run(model, false);
            // The queued 401 rejects offset 40 with T1. The model fetches token T2 and repeats
            // offset 40, which the now-empty queue answers with 200.
            searchStatus.add(401);
            assertEquals("Blue", run(model, false).getTracks().getItems().get(0).getName());
            // The queued 529 fails a new first-page search at offset 0 with T2; its status reaches
            // the callback as the only recorded error.
            searchStatus.add(529);
            run(model, true);
            assertEquals(Arrays.asList("token", "offset=0&limit=20 Bearer T1", "offset=20&limit=20 Bearer T1",
                    "offset=40&limit=20 Bearer T1", "token", "offset=40&limit=20 Bearer T2",
                    "offset=0&limit=20 Bearer T2"), requests);
            assertEquals(Arrays.asList(529), errors);
        } finally {
            // The server is stopped with no delay in finally, so a failed assertion still frees
            // the port.
            server.stop(0);
        }
    }
}
