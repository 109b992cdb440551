/*
 * Turns a PanelDetails into a WhatsNewView, building a new view on every call and handing it the
 * given context, the panel and the helper the provider returns at that moment.
 */
package com.minonia.android.whatsnew.views;

import android.content.Context;

import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.whatsnew.data.PanelDetails;

import javax.inject.Provider;

/**
 * Each created view gets its own PlaceholderHelper from the provider.
 */
public final class WhatsNewViewFactory {
    private final Provider<PlaceholderHelper> helperProvider;

    public WhatsNewViewFactory(Provider<PlaceholderHelper> helperProvider) {
        this.helperProvider = helperProvider;
    }

    public WhatsNewView create(Context context, PanelDetails panelDetails) {
        return new WhatsNewView(context, panelDetails, this.helperProvider.get());
    }
}
