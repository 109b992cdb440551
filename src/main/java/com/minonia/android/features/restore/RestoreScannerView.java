/*
 * Marker type with no methods for the view receiving scan results.
 */
package com.minonia.android.features.restore;

public interface RestoreScannerView {
}
