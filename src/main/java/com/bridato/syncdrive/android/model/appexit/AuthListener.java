/*
 * Callbacks an authentication flow reports to: success, failure with a stage and flag, a read-only
 * result, and app closing.
 */
package com.bridato.syncdrive.android.model.appexit;

import com.bridato.syncdrive.android.model.Constants;

public abstract interface AuthListener
{
  public abstract void closeApp();
  
  public abstract void onAuthFailed(Constants.AuthResponseStage paramAuthResponseStage, boolean paramBoolean);
  
  public abstract void onAuthReadOnly(boolean paramBoolean);
  
  public abstract void onAuthSucceed();
}
