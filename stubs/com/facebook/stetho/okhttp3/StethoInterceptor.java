// Stand-in for Stetho (com.facebook.stetho.okhttp3.StethoInterceptor): the OkHttp interceptor the app adds; with no inspector attached it passes each request on unchanged.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor that reports traffic to the Stetho inspector. The stand-in has no inspector,
 * so it proceeds with the request as it is.
 */
public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
