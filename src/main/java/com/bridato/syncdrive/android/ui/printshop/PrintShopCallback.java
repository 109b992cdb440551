/*
 * Declares an empty public interface with no methods to implement.
 */
package com.bridato.syncdrive.android.ui.printshop;

public interface PrintShopCallback {
}
