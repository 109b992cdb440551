/*
 * Declares the authentication service: running and resetting auth, reading and setting the current
 * AuthResponseStage, exposing credential and endpoint strings, and routing intents. The default
 * methods at the end are screen-named action getters that each delegate to one of the abstract
 * string getters. An implementation therefore supplies each string once, and several screen names
 * can share one value.
 */
package com.bridato.syncdrive.android.model.appexit;

import android.content.Intent;

import com.bridato.syncdrive.android.model.Constants;

public abstract interface AuthService
{
  public abstract void addAuthListener(AuthListener paramAuthListener);
  
  public abstract void applyAuthStage(Constants.AuthResponseStage paramAuthResponseStage);
  
  public abstract void clearSession();
  
  public abstract String clearCache();
  
  public abstract void closeApp();
  
  public abstract void doAuth();
  
  public abstract String getAnonymousAction();
  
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

  // Screen callers name the action strings by screen; the getters above return them (see
  // IntentActivityManagerImpl). Backup maps to the data-classes (backup choice) screen and restore
  // to the contacts screen, the two actions the dispatcher has for them.
  default String getPhotosAction() { return getDeviceId(); }
  /**
   * Returns the same value as getPhotosAction, since both delegate to getDeviceId; videos and
   * movies, the two documents getters, and launch and default share values in the same way.
   */
  default String getPicturesActionTag() { return getDeviceId(); }
  default String getGalleryActionTag() { return getClientId(); }
  default String getVideosAction() { return getLastError(); }
  default String getMoviesActionTag() { return getLastError(); }
  default String getMusicAction() { return getLoginUrl(); }
  default String getDocumentsAction() { return getRefreshToken(); }
  default String getDocumentsActionTag() { return getRefreshToken(); }
  default String getAllFilesActionTag() { return getCookie(); }
  /**
   * getUsername and getUserName are separate abstract methods that differ only in case, so
   * settings and about may return different strings.
   */
  default String getSettingsAction() { return getUsername(); }
  default String getAboutActionTag() { return getUserName(); }
  default String getLaunchAction() { return getUserId(); }
  default String getDefaultAction() { return getUserId(); }
  default String getBackupAction() { return getServerUrl(); }
  default String getRestoreAction() { return getProfile(); }
  /**
   * The support, shared-folder and trash-can getters delegate in the same way, to getSecret,
   * getAuthToken and getPassword respectively.
   */
  default String getActionSupport() { return getSecret(); }
  default String getActionSharedFolder() { return getAuthToken(); }
  default String getActionTrashCan() { return getPassword(); }
}
