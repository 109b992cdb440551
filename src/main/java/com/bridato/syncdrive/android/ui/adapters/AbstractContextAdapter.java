/*
 * Base list adapter that keeps, for its subclasses, the Context and a Logger given at construction
 * as final protected fields; the Logger is stored in the field named settings.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import com.minonia.android.logging.Logger;

public abstract class AbstractContextAdapter extends BaseAdapter {

    protected final Context context;

    protected final Logger settings;

    protected AbstractContextAdapter(Context context, Logger settingsParam) {
        this.context = context;
        this.settings = settingsParam;
    }
}
