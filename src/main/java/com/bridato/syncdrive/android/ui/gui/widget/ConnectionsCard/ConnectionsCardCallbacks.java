/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.bridato.syncdrive.android.ui.gui.widget.ConnectionsCard;

public interface ConnectionsCardCallbacks {
}
