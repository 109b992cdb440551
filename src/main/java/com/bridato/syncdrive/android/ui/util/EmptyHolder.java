/*
 * Declares a type with no fields or methods, so its instances hold no state.
 */
package com.bridato.syncdrive.android.ui.util;

public class EmptyHolder {
}
