/*
 * Ad slot contract that pairs ad binding and callback control with the layout-params and
 * visibility calls of an Android View.
 */
package com.minonia.promo.card.api;

import android.view.View;
import android.view.ViewGroup;

public interface AdContainer {
    void stop();

    void bindAd(String elementID, int adLayout, int nativeAdLayout, String handler);

    void setAdCallback(AdCallback cb);

    View getAdView();

    void setLayoutParams(ViewGroup.LayoutParams lp);

    void setVisibility(int visibility);
}
