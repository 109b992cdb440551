/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvservice;

public interface DvRequestMarker {

}
