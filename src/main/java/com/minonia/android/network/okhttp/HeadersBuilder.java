/*
 * Collects certificate pins per host pattern and turns them into an OkHttp CertificatePinner.
 * addHeader accumulates values per name in insertion order, and build copies qualifying entries
 * into the wrapped builder.
 */
package com.minonia.android.network.okhttp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.minonia.android.contacts.settings.StringUtils;
import com.minonia.android.network.common.Logger;

import okhttp3.CertificatePinner;

public final class HeadersBuilder {

    private final CertificatePinner.Builder headersBuilder;
    private LinkedHashMap<String, List<String>> headerMap;

    public HeadersBuilder(final Logger logger, final CertificatePinner.Builder headersBuilder) {
        this.headersBuilder = headersBuilder;
        this.headerMap = new LinkedHashMap<>();
    }

    public HeadersBuilder addHeader(final String name, final String value) {
        if (!StringUtils.isNullOrEmpty(name)) {
            // A repeated name appends to its list, so duplicate and null values are kept. Null or
            // empty names are dropped silently.
            List<String> v = headerMap.get(name);
            if (v == null) {
                v = new ArrayList<>();
            }
            v.add(value);
            headerMap.put(name, v);
        }
        return this;
    }

    public CertificatePinner build() {
        if (headerMap.isEmpty()) {
            // Returns null when nothing was added, which OkHttpClientBuilder's constructor treats
            // as no pinning.
            return null;
        }

        // only names with at least two values are added
        for (final String key : headerMap.keySet()) {
            List<String> list = headerMap.get(key);
            int size = list.size();
            // A host given only one pin is skipped, so the built pinner holds no entry for it.
            if (2 <= size) {
                String[] values = new String[size];
                headersBuilder.add(key, list.toArray(values));
            }
        }
        return headersBuilder.build();
    }
}
