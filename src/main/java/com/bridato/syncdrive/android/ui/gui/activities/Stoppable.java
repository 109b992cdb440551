/*
 * Single-method contract for objects that report whether they have been stopped.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

public interface Stoppable {
    boolean isStopped();
}
