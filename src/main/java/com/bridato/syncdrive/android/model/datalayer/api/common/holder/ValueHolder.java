/*
 * Mutable holder for one String value, readable and replaceable through its getter and setter.
 */
package com.bridato.syncdrive.android.model.datalayer.api.common.holder;

public class ValueHolder {
    private String value;

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
