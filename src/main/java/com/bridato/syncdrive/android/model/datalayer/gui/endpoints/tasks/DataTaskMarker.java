/*
 * Declares an empty marker interface with no methods.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

public interface DataTaskMarker {

}
