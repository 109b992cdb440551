/*
 * A unit of work that carries its own Bundle and item count and is run with an extras Bundle and
 * an ActionListener.
 */
package com.bridato.syncdrive.android.model.actions;

import android.os.Bundle;

public interface ActionRequest {
    boolean execute(Bundle bundle, ActionListener actionListener);

    Bundle getBundle();

    int getItemCount();
}
