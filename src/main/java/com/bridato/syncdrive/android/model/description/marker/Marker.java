/*
 * Empty interface with no members; it declares no behavior to implement.
 */
package com.bridato.syncdrive.android.model.description.marker;

public interface Marker{
}
