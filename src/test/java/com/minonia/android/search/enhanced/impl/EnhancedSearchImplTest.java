/*
 * Builds an `EnhancedSearchImpl` on a real Retrofit service whose HTTP client is answered by an
 * interceptor, so every request is recorded and given the status and body that the test last set.
 * `run` turns the callback into a future holding either the results or the error. A single test
 * checks the path, query parameters and header that were sent, how categories and date ranges are
 * encoded, and how a success, a 400 error body and a body of "null" are mapped.
 */
package com.minonia.android.search.enhanced.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.minonia.android.callback.Callback;
import com.minonia.android.logging.Logger;
import com.minonia.android.search.api.remote.service.SearchService;
import com.minonia.android.search.enhanced.api.exceptions.EnhancedSearchException;
import com.minonia.android.search.query.SearchResult;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** A file search as sent to the search server (faked at the HTTP client) and its answers. */
public class EnhancedSearchImplTest {
    /**
     * The same do-nothing logger: 0 for int, false for boolean, and null for all else, so
     * primitive returns never unbox null.
     */
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    /**
     * Requests are kept in the order they were sent, so index 0 is the first search and index 1
     * the second.
     */
    private final List<okhttp3.Request> requests = new ArrayList<>();
    /**
     * `code` and `body` are read when a request is intercepted, so they must be set before each
     * `run`.
     */
    private int code;
    private String body;

    private EnhancedSearchImpl search() {
        // The interceptor never calls `chain.proceed`, so no network is used; it builds the whole
        // response from `code` and `body`.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            requests.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code)
                    .message(code == 200 ? "OK" : "Bad Request")
                    .body(ResponseBody.create(MediaType.get("application/json"), body)).build();
        }).build();
        // The base URL's host is never contacted; only the path and query of the built request are
        // checked.
        SearchService api = new Retrofit.Builder().baseUrl("http://search.example/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(SearchService.class);
        Gson gson = new Gson();
        // The configuration supplies the user id "u1", which appears in the request path, and the
        // Authorization header "t".
        return new EnhancedSearchImpl(LOG, new SearchConfiguration() {
            public SearchService getApi() { return api; }
            public Gson getGson() { return gson; }
            public Map<String, String> getHeaders() { return Collections.singletonMap("Authorization", "t"); }
            public String getUserId() { return "u1"; }
        });
    }

    /**
     * Either result type completes the future, so the caller casts the return value; `get` throws
     * a TimeoutException if neither callback fires within 10 seconds.
     */
    private Object run(EnhancedSearchImpl search, List<Long> categories, Pair<Date, Date> dates) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        // 20 and 6 are sent as the "from" and "count" parameters.
        search.searchFiles("beach", categories, dates, 20, 6, new Callback<SearchResult[]>() {
            public void onSuccess(SearchResult[] value) { answer.complete(value); }
            public void onError(Throwable throwable) { answer.complete(throwable); }
        });
        return answer.get(10, TimeUnit.SECONDS);
    }

    /**
     * `month` is 1-based and converted to Calendar's 0-based month; `clear()` zeroes the seconds
     * and milliseconds that `getInstance` would carry over from the current time.
     */
    private static Date day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 12, 0);
        return calendar.getTime();
    }

    @Test
    public void buildsTheQueryAndMapsAnswersAndErrors() throws Exception {
        EnhancedSearchImpl search = search();
        code = 200;
        body = "[{\"total\":3,\"category\":\"photo_album\",\"items\":[]}]";
        // The category ids 0, 9 and 4 become "photo,,document": id 9 yields an empty entry rather
        // than being dropped.
        SearchResult[] results = (SearchResult[]) run(search, Arrays.asList(0L, 9L, 4L),
                new Pair<>(day(2024, 3, 5), day(2024, 3, 9)));
        okhttp3.Request sent = requests.get(0);
        assertEquals("/user/u1/search", sent.url().encodedPath());
        assertEquals("beach", sent.url().queryParameter("query"));
        assertEquals("photo,,document", sent.url().queryParameter("categories"));
        // Both ends of the range are sent as yyyy-MM-dd joined by an underscore: March 5 to March
        // 9 gives 2024-03-05_2024-03-09.
        assertEquals("2024-03-05_2024-03-09", sent.url().queryParameter("dates"));
        assertEquals("20", sent.url().queryParameter("from"));
        assertEquals("6", sent.url().queryParameter("count"));
        assertEquals("t", sent.header("Authorization"));
        assertEquals(1, results.length);
        // The count is taken from the answer's "total" field.
        assertEquals(3, results[0].getCount());
        assertEquals(2L, results[0].getTimestamp());

        // No categories and an open range: the filter is left out and one date is sent.
        run(search, null, new Pair<>(day(2024, 3, 5), null));
        assertEquals(null, requests.get(1).url().queryParameter("categories"));
        assertEquals("2024-03-05", requests.get(1).url().queryParameter("dates"));

        // A 400 status maps to an `EnhancedSearchException` whose message joins the code, the
        // status message and the body's error list: "400:Bad Request [bad term]".
        code = 400;
        body = "{\"errors\":[\"bad term\"]}";
        Object error = run(search, null, null);
        assertTrue(error instanceof EnhancedSearchException);
        assertEquals(400, ((EnhancedSearchException) error).getCode());
        assertEquals("400:Bad Request [bad term]", ((EnhancedSearchException) error).getMessage());
        code = 200;
        // A 200 status whose body is JSON null still reports an error, with the message "Unknown
        // error".
        body = "null";
        assertEquals("Unknown error", ((Exception) run(search, null, null)).getMessage());
    }
}
