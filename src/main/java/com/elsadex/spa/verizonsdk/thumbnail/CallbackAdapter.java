/*
 * Gives the CloudCallback methods here empty bodies, so a subclass overrides only the callbacks it
 * needs and ignores the rest.
 */
package com.elsadex.spa.verizonsdk.thumbnail;

import app.cloud.CloudCallback;
import app.cloud.Customer;
import app.cloud.MediaProviderInformation;
import app.cloud.Share;

/**
 * Abstract, so it is never created directly; the loaders in this package extend it and register
 * themselves with a CloudConnection.
 */
public abstract class CallbackAdapter implements CloudCallback {

    @Override
    public void onThirdPartyToken(String token) {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onMediaProviderInformation(MediaProviderInformation mediaProviderInformation) {

    }

    @Override
    public void onThumbnail(String s, String s1) {

    }

    @Override
    public void onCustomer(Customer customer) {

    }

    @Override
    public void onShare(Share share) {

    }
}
