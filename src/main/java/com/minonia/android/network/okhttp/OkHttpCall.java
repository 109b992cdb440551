package com.minonia.android.network.okhttp;

import java.io.IOException;

import lombok.SneakyThrows;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Wrapper around single (can't be reused) {@link Call}.
 */
public class OkHttpCall {

    /**
     * A Call runs only once, so a new OkHttpCall is needed for each attempt.
     */
    private final Call call;

    private OkHttpCall(final OkHttpClient okHttpClient, final Request request) {
        this.call = okHttpClient.newCall(request);
    }

    public static OkHttpCall create(final OkHttpClient okHttpClient, Request request) {
        return new OkHttpCall(okHttpClient, request);
    }

    public void cancel() {
        call.cancel();
    }

    /**
     * Blocking. Executes given request from caller's thread.
     *
     * @return {@link Response}, warning: {@link Response#close()} has to be called,
     * otherwise okhttp won't return (socket) resources to the pool
     * @throws IOException when executing request fails for {@link IOException}-related reasons
     */
    @SneakyThrows
    @SuppressWarnings("WeakerAccess")
    public Response execute() throws IOException {
        // Callers see only IOException. Any other exception is wrapped in one, which @SneakyThrows
        // lets propagate without being declared.
        try {
            return call.execute();
        } catch (final IOException ioe) {
            throw ioe;
        } catch (final Exception e) {
            throw new IOException(e);
        }
    }

    public boolean isExecuted() {
        return call.isExecuted();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }
}
