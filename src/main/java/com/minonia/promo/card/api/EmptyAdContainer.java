/*
 * AdContainer that is a plain View and does nothing: stop, bindAd and setAdCallback ignore their
 * arguments, and setLayoutParams and setVisibility come from View.
 */
package com.minonia.promo.card.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class EmptyAdContainer extends View implements AdContainer {

    public EmptyAdContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void stop() {
    }

    @Override
    public void bindAd(final String elementID, final int adLayout, final int nativeAdLayout, final String handler) {
    }

    @Override
    public void setAdCallback(final AdCallback cb) {

    }

    @Override
    public View getAdView() {
        // Callers get null here, not this view.
        return null;
    }
}
