/*
 * Decides whether the app runs online, offline or blocked by combining the AuthService stage, a
 * cached network flag and the token storage state, and starts re-authentication when these
 * disagree. Once startNetworkMonitoring has registered a receiver, connectivity broadcasts refresh
 * the cached flag and send connected or error notifications to weakly held listeners. While the
 * user is logged out, a SharedPreferences listener follows the login status key, and it is removed
 * shortly after login. The AuthService is fetched from its Provider on each use rather than held.
 */
package com.bridato.syncdrive.android.model.appexit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.minonia.android.logging.Logger;

import common.platform.util.thread.handler.HandlerFactory;
import common.platform.util.thread.handler.LooperProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Provider;

public class OfflineModeManager
  implements SharedPreferences.OnSharedPreferenceChangeListener
{
  private final AuthTokenStorage authTokenStorage;
  private final Provider<AuthService> authServiceProvider;
  private final WifiStatusProvider connectivityChecker;
  private final Context context;
  private final Logger logger;
  /**
   * Weak references, so registering does not keep a listener alive; cleared entries stay in the
   * list and are skipped when notifying.
   */
  private final List<WeakReference<OfflineModeListener>> listeners;
  /**
   * Whether this object is registered on the GeneralPref preferences; it changes only together
   * with registering and unregistering.
   */
  private volatile boolean listenerRegistered;
  /**
   * Mirror of the login status preference; true only when the stored string parses as true.
   */
  private boolean loggedIn;
  private Handler mainHandler;
  /**
   * Starts true, but the constructor overwrites it with a live check; after that only onReceive
   * updates it.
   */
  private volatile boolean networkConnected = true;
  private NetworkChangeReceiver networkReceiver;
  private SharedPreferences preferences;
  /**
   * Result of the previous isAppInOnlineMode call, reset by isAppInOfflineMode when it reports
   * offline; it lets a connected notification fire only on the offline-to-online edge.
   */
  private volatile boolean wasOnlineMode;
  
  public OfflineModeManager(Context paramContext, Provider<AuthService> paramProvider, WifiStatusProvider paramWifiStatusProvider, AuthTokenStorage paramAuthTokenStorage, Logger paramLogger, PreferenceManager paramPreferenceManager, LooperProvider paramLooperProvider, HandlerFactory paramHandlerFactory)
  {
    context = paramContext;
    listeners = new ArrayList();
    authServiceProvider = paramProvider;
    connectivityChecker = paramWifiStatusProvider;
    authTokenStorage = paramAuthTokenStorage;
    logger = paramLogger;
    loggedIn = paramPreferenceManager.isUserLoggedIn();
    // Only a logged-out user needs the preference listener, which reports when login completes.
    if (!loggedIn) {
      registerLoginListener();
    }
    // This main-thread handler later runs the deferred preference unregistration.
    mainHandler = new Handler(Looper.getMainLooper());
    networkConnected = connectivityChecker.isActiveNetworkConnected();
  }
  
  /**
   * Starts auth in two cases: the login preference says logged in while token storage says not
   * logged in, or both say not logged in and the stage is ALL_BLOCKED. Every other combination
   * only logs.
   */
  private void doAuthIfNeeded()
  {
    if ((loggedIn) && (!authTokenStorage.isLoggedIn()))
    {
      authServiceProvider.get().doAuth();
      return;
    }
    if ((!loggedIn) && (!authTokenStorage.isLoggedIn()) && (Constants.AuthResponseStage.ALL_BLOCKED == authServiceProvider.get().getAuthStage()))
    {
      authServiceProvider.get().doAuth();
      return;
    }
    logger.d("OfflineModeManager", "doAuthIfNeeded, do nothing", new Object[0]);
  }
  
  private void registerLoginListener()
  {
    logger.d("OfflineModeManager", "not login, to registered listener, mSharedPreferenceRegistered: %b", new Object[] { Boolean.valueOf(listenerRegistered) });
    // The flag prevents a second registration, for instance when onUserLoggedOut runs while the
    // listener is still registered.
    if (!listenerRegistered)
    {
      preferences = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
      preferences.registerOnSharedPreferenceChangeListener(this);
      listenerRegistered = true;
    }
  }
  
  /**
   * Adds at most one entry per listener, comparing the argument by identity with each live
   * referent.
   */
  public void addListener(OfflineModeListener paramOfflineModeListener)
  {
    synchronized (listeners)
    {
      Iterator localIterator = listeners.iterator();
      while (localIterator.hasNext())
      {
        WeakReference localWeakReference = (WeakReference)localIterator.next();
        if ((localWeakReference != null) && (localWeakReference.get() == paramOfflineModeListener)) {
          return;
        }
      }
      listeners.add(new WeakReference(paramOfflineModeListener));
      return;
    }
  }
  
  public boolean isAppInOfflineMode()
  {
    Constants.AuthResponseStage localAuthResponseStage = authServiceProvider.get().getAuthStage();
    boolean offlineMode;
    // True when the stage is OFFLINE_MODE_ONLY, when the stage is ALL_PASS or null with no
    // network, or when authTokenStorage.isLoggedIn() is true. This is the same condition
    // isAppBlocked computes, but this method also has side effects.
    if ((Constants.AuthResponseStage.OFFLINE_MODE_ONLY != localAuthResponseStage) && ((Constants.AuthResponseStage.ALL_PASS != localAuthResponseStage) || (networkConnected)) && ((localAuthResponseStage != null) || (networkConnected)) && (!authTokenStorage.isLoggedIn())) {
      offlineMode = false;
    } else {
      offlineMode = true;
    }
    logger.d("OfflineModeManager", "isAppInOfflineMode: %b, authResponseStage: %s, mIsNetworkConnected: %b, accountDeactivated: %b", new Object[] { Boolean.valueOf(offlineMode), localAuthResponseStage, Boolean.valueOf(networkConnected), Boolean.valueOf(authTokenStorage.isLoggedIn()) });
    // With a connection but no stage yet, or with a blocked stage, this query also makes a
    // re-authentication attempt as a side effect.
    if ((networkConnected) && ((localAuthResponseStage == null) || (Constants.AuthResponseStage.ALL_BLOCKED == localAuthResponseStage))) {
      doAuthIfNeeded();
    }
    // Clearing the remembered online result makes the next online answer from isAppInOnlineMode
    // count as a fresh transition.
    if (offlineMode) {
      wasOnlineMode = false;
    }
    return offlineMode;
  }
  
  public boolean isAppInOnlineMode()
  {
    Constants.AuthResponseStage localAuthResponseStage = authServiceProvider.get().getAuthStage();
    boolean onlineMode;
    // True only for ALL_PASS, with the network connected and authTokenStorage.isLoggedIn() false.
    if ((Constants.AuthResponseStage.ALL_PASS == localAuthResponseStage) && (networkConnected) && (!authTokenStorage.isLoggedIn())) {
      onlineMode = true;
    } else {
      onlineMode = false;
    }
    // Example: a null stage, ALL_BLOCKED, or OFFLINE_MODE_ONLY with a connection goes to
    // doAuthIfNeeded; any other stage only checks for the transition.
    if (((Constants.AuthResponseStage.OFFLINE_MODE_ONLY != localAuthResponseStage) || (!networkConnected)) && (localAuthResponseStage != null) && (Constants.AuthResponseStage.ALL_BLOCKED != localAuthResponseStage))
    {
      // Listeners get setNetworkConnected(null) once per offline-to-online switch: previous false
      // and current true notifies, and a following call with both true does not.
      if ((onlineMode) && (!wasOnlineMode)) {
        setNetworkConnected(null);
      }
    }
    else
    {
      doAuthIfNeeded();
    }
    logger.d("OfflineModeManager", "isAppInOnlineMode: %b, prev: %b, authResponseStage: %s, mIsNetworkConnected: %b, accountDeactivated: %b", new Object[] { Boolean.valueOf(onlineMode), Boolean.valueOf(wasOnlineMode), localAuthResponseStage, Boolean.valueOf(networkConnected), Boolean.valueOf(authTokenStorage.isLoggedIn()) });
    // Stored after the check above, so the transition test always compares against the previous
    // call.
    wasOnlineMode = onlineMode;
    return onlineMode;
  }
  
  public boolean isReconnectPending()
  {
    // True only while token storage says not logged in, the service reports a pending auth, and
    // the cached flag says there is no network.
    return (!authTokenStorage.isLoggedIn()) && (authServiceProvider.get().isAuthPending()) && (!networkConnected);
  }
  
  public boolean isAppBlocked()
  {
    Constants.AuthResponseStage localAuthResponseStage = authServiceProvider.get().getAuthStage();
    return (Constants.AuthResponseStage.OFFLINE_MODE_ONLY == localAuthResponseStage) || ((Constants.AuthResponseStage.ALL_PASS == localAuthResponseStage) && (!networkConnected)) || ((localAuthResponseStage == null) && (!networkConnected)) || (authTokenStorage.isLoggedIn());
  }
  
  @Override
  public void onSharedPreferenceChanged(SharedPreferences paramSharedPreferences, String paramString)
  {
    if ("user_login_status_key".equals(paramString))
    {
      // The assignment updates loggedIn for a logout value too; unregistering is scheduled only
      // for a true value while registered.
      if ((loggedIn = Boolean.valueOf(paramSharedPreferences.getString("user_login_status_key", "false"))) && (listenerRegistered)) {
        // Unregistering runs 10 ms later on the main thread instead of inside this callback, and
        // it clears the flag so a later logout can register again.
        mainHandler.postDelayed(new Runnable()
        {
          @Override
          public void run()
          {
            logger.d("OfflineModeManager", "login now, unregister listener", new Object[0]);
            preferences.unregisterOnSharedPreferenceChangeListener(OfflineModeManager.this);
            listenerRegistered = false;
          }
        }, 10L);
      }
    }
  }
  
  public boolean needsToWaitForAuth()
  {
    // Every stage except ALL_PASS waits, null included, with one exception: OFFLINE_MODE_ONLY when
    // the service both allows offline use and requires login. Example: OFFLINE_MODE_ONLY with
    // offline allowed but login not required still waits.
    Constants.AuthResponseStage localAuthResponseStage = authServiceProvider.get().getAuthStage();
    boolean needsToWait;
    if (Constants.AuthResponseStage.ALL_PASS == localAuthResponseStage) {
      needsToWait = false;
    } else {
      needsToWait = true;
    }
    if ((Constants.AuthResponseStage.OFFLINE_MODE_ONLY == localAuthResponseStage) && (authServiceProvider.get().isOfflineAllowed()) && (authServiceProvider.get().isLoginRequired())) {
      needsToWait = false;
    }
    logger.d("OfflineModeManager", "needsToWaitForAuth: %b", new Object[] { Boolean.valueOf(needsToWait) });
    return needsToWait;
  }
  
  public void unregisterReceiver()
  {
    // A failure to unregister is printed and ignored. The field is cleared anyway, so a repeated
    // call does nothing and a later startNetworkMonitoring builds and registers a new receiver.
    synchronized (this)
    {
      if (networkReceiver != null)
      {
        logger.d("OfflineModeManager", "unregisterReceiver.called", new Object[0]);
        try
        {
          context.unregisterReceiver(networkReceiver);
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
        networkReceiver = null;
      }
      return;
    }
  }
  
  /**
   * Removes the first entry whose referent is this listener; an unknown listener leaves the list
   * unchanged.
   */
  public void removeListener(OfflineModeListener paramOfflineModeListener)
  {
    synchronized (listeners)
    {
      int i = 0;
      while (i < listeners.size())
      {
        WeakReference localWeakReference = (WeakReference)listeners.get(i);
        if ((localWeakReference != null) && (localWeakReference.get() == paramOfflineModeListener))
        {
          listeners.remove(i);
          return;
        }
        i += 1;
      }
      return;
    }
  }
  
  public void startNetworkMonitoring()
  {
    // Live listeners get notifyAppOnline on every call, before the receiver check, even when
    // monitoring is already running.
    synchronized (listeners)
    {
      Iterator localIterator = listeners.iterator();
      while (localIterator.hasNext())
      {
        OfflineModeListener localOfflineModeListener = (OfflineModeListener)((WeakReference)localIterator.next()).get();
        if (localOfflineModeListener != null) {
          localOfflineModeListener.notifyAppOnline();
        }
      }
    }
    // An existing receiver is kept; creating a new one registers it, because its constructor does
    // the registration.
    if (networkReceiver == null)
    {
      synchronized (this)
      {
        logger.d("OfflineModeManager", "registerReceiver.called", new Object[0]);
        networkReceiver = new NetworkChangeReceiver();
      }
    }
  }
  
  public void setNetworkConnected(Constants.AuthResponseStage paramAuthResponseStage)
  {
    logger.d("OfflineModeManager", "setNetworkConnected.called", new Object[0]);
    // Passes the stage unchanged to each live listener while the listeners lock is held;
    // isAppInOnlineMode passes null here.
    synchronized (listeners)
    {
      Iterator localIterator = listeners.iterator();
      while (localIterator.hasNext())
      {
        OfflineModeListener localOfflineModeListener = (OfflineModeListener)((WeakReference)localIterator.next()).get();
        if (localOfflineModeListener != null) {
          localOfflineModeListener.notifyNetworkConnected(paramAuthResponseStage);
        }
      }
      return;
    }
  }
  
  /**
   * Same delivery for failures; the connectivity receiver passes a null exception when the network
   * drops.
   */
  public void setNetworkError(Exception paramException)
  {
    logger.d("OfflineModeManager", "setNetworkError.called", new Object[0]);
    synchronized (listeners)
    {
      Iterator localIterator = listeners.iterator();
      while (localIterator.hasNext())
      {
        OfflineModeListener localOfflineModeListener = (OfflineModeListener)((WeakReference)localIterator.next()).get();
        if (localOfflineModeListener != null) {
          localOfflineModeListener.notifyNetworkError(paramException);
        }
      }
      return;
    }
  }
  
  /**
   * Puts the manager back to watching the login preference, so the next login is noticed.
   */
  public void onUserLoggedOut()
  {
    loggedIn = false;
    registerLoginListener();
  }
  
  private class NetworkChangeReceiver
    extends BroadcastReceiver
  {
    /**
     * Registers itself for connectivity broadcasts when constructed; a registration failure is
     * printed, and the object is still stored as the current receiver.
     */
    public NetworkChangeReceiver()
    {
      IntentFilter localIntentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
      try
      {
        context.registerReceiver(this, localIntentFilter);
        return;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    
    @Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
      // Locks the receiver instance, not the manager, so this lock is separate from the one
      // unregisterReceiver takes.
      synchronized (this)
      {
        // Refreshes the shared flag that every mode query reads.
        networkConnected = connectivityChecker.isActiveNetworkConnected();
        logger.d("OfflineModeManager", "TelephonyStateListener.onReceive, mIsNetworkConnected: %b", new Object[] { Boolean.valueOf(networkConnected) });
        if (networkConnected)
        {
          Constants.AuthResponseStage localAuthResponseStage = authServiceProvider.get().getAuthStage();
          // Re-authenticate when the connection returns while offline-only, blocked or not yet authenticated
          if ((Constants.AuthResponseStage.OFFLINE_MODE_ONLY == localAuthResponseStage) || (localAuthResponseStage == null) || (Constants.AuthResponseStage.ALL_BLOCKED == localAuthResponseStage)) {
            doAuthIfNeeded();
          }
          // Listeners receive the stage read before doAuthIfNeeded ran.
          setNetworkConnected(localAuthResponseStage);
        }
        else
        {
          setNetworkError(null);
        }
        return;
      }
    }
  }
  
  /**
   * All three callbacks are invoked while the manager holds the listeners lock.
   */
  public static abstract interface OfflineModeListener
  {
    public abstract void notifyAppOnline();
    
    public abstract void notifyNetworkConnected(Constants.AuthResponseStage paramAuthResponseStage);
    
    public abstract void notifyNetworkError(Exception paramException);
  }
}
