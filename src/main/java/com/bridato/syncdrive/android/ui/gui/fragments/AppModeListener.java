/*
 * Callback for auth-stage changes and client-config loading, implemented by StorageMeterFragment.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.model.Constants.AuthResponseStage;

public interface AppModeListener {
   
   public void onAppModeChanged( AuthResponseStage authReponseStage, boolean clientConfigLoaded );

}
