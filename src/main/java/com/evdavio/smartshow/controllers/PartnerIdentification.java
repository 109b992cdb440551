/*
 * Holds partner identifiers for usage events; the empty defaults make UsageService omit those
 * fields, and the white-label customer comes from the build.
 */
package com.evdavio.smartshow.controllers;

import com.evdavio.smartshow.BuildConfig;

class PartnerIdentification {
    static final String whiteLabelCustomer = BuildConfig.WHITELABEL_CUSTOMER;
    String subscriptionID;
    String regionalProvider;
    String contextHandle;

    PartnerIdentification() {
        subscriptionID = "";
        regionalProvider = "";
        contextHandle = "";
    }
}
