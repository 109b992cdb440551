package com.bridato.syncdrive.android.model.appexit;

import android.content.Intent;

import com.bridato.syncdrive.android.model.Constants;

/**
 * Auth operations. OfflineModeManager bases its offline decisions on getAuthStage, doAuth,
 * isAuthPending, isOfflineAllowed and isLoginRequired.
 */
public abstract interface AuthService
{
  public abstract void addAuthListener(AuthListener paramAuthListener);
  
  public abstract void applyAuthStage(Constants.AuthResponseStage paramAuthResponseStage);
  
  public abstract void clearSession();
  
  public abstract String clearCache();
  
  public abstract void closeApp();
  
  public abstract void doAuth();
  
  public abstract String getAccessToken2();
  
  /**
   * OfflineModeManager reads a null stage as not yet authenticated. It starts auth for null when
   * the network is up, and reports offline for null when it is down.
   */
  public abstract Constants.AuthResponseStage getAuthStage();
  
  public abstract String getAuthToken();
  
  public abstract String getAuthUrl(boolean paramBoolean);
  
  public abstract String getClientId();
  
  public abstract String getCookie();
  
  public abstract String getDeviceId();
  
  public abstract String getLastError();
  
  public abstract String getLocale();
  
  public abstract String getLoginUrl();
  
  public abstract String getPassword();
  
  public abstract String getProfile();
  
  public abstract String getRefreshToken();
  
  public abstract String getScope();
  
  public abstract String getSecret();
  
  public abstract String getServerUrl();
  
  public abstract String getUserId();
  
  public abstract String getUserName();
  
  public abstract String getUsername();
  
  public abstract void handleIntent(Intent paramIntent);
  
  public abstract void handleIntentWithFlag(Intent paramIntent, boolean paramBoolean);
  
  public abstract boolean isAccountLocked();
  
  public abstract boolean isAuthPending();
  
  public abstract boolean isLoginRequired();
  
  public abstract boolean isNetworkAvailable();
  
  public abstract boolean isOfflineAllowed();
  
  public abstract boolean isRecoverable(Exception paramException);
  
  public abstract boolean isValidToken(String paramString);
  
  public abstract void onLogin();
  
  public abstract void onLogout();
  
  public abstract void resetAuth();
  
  public abstract void setAuthStage(Constants.AuthResponseStage paramAuthResponseStage);
  
  public abstract void setUsername(String paramString);
  
  public abstract boolean startActivity(Intent paramIntent);
}
