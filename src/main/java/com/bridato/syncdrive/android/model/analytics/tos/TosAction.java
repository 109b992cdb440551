/*
 * Mutable holder for the one string value that TosActionStore persists.
 */
package com.bridato.syncdrive.android.model.analytics.tos;

class TosAction {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
