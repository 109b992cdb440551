package com.bridato.syncdrive.android.model.nab.utils;

/**
 * Counts the contacts on the device.
 */
public interface NabContactsUtil {

    int getContactCount();
}
