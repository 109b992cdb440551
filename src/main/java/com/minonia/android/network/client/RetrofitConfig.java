/*
 * Wraps a Retrofit.Builder supplied by the caller and adds an optional OkHttp client at
 * construction. Chained setters add converters, the callback executor and the base URL. build()
 * applies the stored base URL last, so setBaseUrl may be called in any order before it.
 */
package com.minonia.android.network.client;

import java.net.URL;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import com.minonia.android.network.common.CompositeConverterFactory;

public class RetrofitConfig {

  /* ******************************** SECTION: fields ******************************** */

  private final Retrofit.Builder builder;
  /**
   * build() uses this value until setBaseUrl accepts a URL that parses.
   */
  private String baseUrl = "http://localhost/";

  /* ******************************** SECTION: methods ******************************** */

  public RetrofitConfig(final OkHttpClient httpClient, final Retrofit.Builder builder) {
    this.builder = builder;
    // With a null client the builder keeps whatever client it already had, or Retrofit's default.
    if(httpClient != null) {
      builder.client(httpClient);
    }
  }

  public RetrofitConfig addConverterFactory(final Converter.Factory factory) {
    builder.addConverterFactory(factory);
    return this;
  }

  /**
   * Both factories are added as one CompositeConverterFactory, which is a single entry in the
   * builder's converter list.
   */
  public RetrofitConfig addGsonAndXmlConverters(final GsonConverterFactory json, final SimpleXmlConverterFactory xml) {
    final CompositeConverterFactory compositeConverterFactory = new CompositeConverterFactory(json, xml);
    builder.addConverterFactory(compositeConverterFactory);
    return this;
  }

  public Retrofit build() {
    return builder
            .baseUrl(baseUrl)
            .build();
  }

  public RetrofitConfig setCallbackExecutor(final Executor executor) {
    builder.callbackExecutor(executor);
    return this;
  }

  public RetrofitConfig setBaseUrl(final String baseUrl) {
    // A string that java.net.URL cannot parse, such as "not a url", throws and leaves the previous
    // base URL in place. Null also throws and is ignored the same way. Either way the call still
    // returns this.
    boolean checkUrl = false;
    try {
      final URL url = new URL(baseUrl);
      url.getAuthority(); // check the url
      checkUrl = true;
    } catch (final Exception e) {
    }

    if (checkUrl) {
      this.baseUrl = baseUrl;
    }

    return this;
  }

}
