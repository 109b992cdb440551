/*
 * Marker annotation with no members, retained so reflection can detect it at runtime.
 */
package com.minonia.android.network.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NetworkRuntimeMarker {

}
