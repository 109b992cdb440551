/*
 * Drives a cast session through a SmartViewController: it starts discovery with per-device-type
 * app ids, connects, loads single items or slideshows, and forwards volume and slide commands. The
 * constructor registers the controller as the SmartViewController's listener. Discovery,
 * connection, media and error callbacks therefore arrive in onEvent, onMediaEvent and onError and
 * fan out to the CastControllerListener set. Errors and connection changes also go to the
 * CastAppListener set. Teardown runs through dismissDialog, which stops media and disconnects when
 * connected, then closes the slideshow dialog; fatal errors and endSession both reach it.
 */
package com.bridato.syncdrive.android.ui.cast;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.ui.cast.dialogs.SlideShowControlDialog;
import com.bridato.syncdrive.android.ui.cast.items.CastObject;
import com.bridato.syncdrive.android.ui.cast.items.CastObjectFactory;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;
import com.verizon.smartview.event.Event;
import com.verizon.smartview.event.EventListener;
import com.verizon.smartview.event.MediaEvent;
import com.verizon.smartview.event.SmartViewError;
import com.verizon.smartview.model.Device;
import com.verizon.smartview.model.MediaDescription;
import com.verizon.smartview.model.RequestParameters;

import app.cast.SmartViewController;
import app.options.Options;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Receives media, error and connection callbacks through onMediaEvent, onError and onEvent, and
 * forwards them to two listener sets.
 */
public class CastController implements EventListener {

    private final Logger logger;
    private final CastObjectFactory castModelFactory;
    private final SmartViewController smartViewController;
    private final Options options;
    private final ApiConfigManager apiConfig;
    private final FileTypeHelper serviceChecker;
    private final ActivityManager activityManager;
    private final Context context;
    /**
     * Copy-on-write sets ignore duplicate registrations and iterate over a snapshot, so a listener
     * may add or remove listeners from inside a callback without disturbing the running loop.
     */
    private Collection<CastControllerListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Receives only errors and app connection changes, never TV status or media events.
     */
    private Collection<CastAppListener> appListeners = new CopyOnWriteArraySet<>();
    /**
     * Overwritten by onEvent on every event, including TV lost and app disconnected, so it holds
     * the device of the latest event rather than only a connected one.
     */
    private Device connectedDevice;
    private ServiceHelper serviceHelper;
    private Activity currentActivity;
    private SlideShowControlDialog dialog;
    /**
     * Last item sent by castItem; replaced on each connected call and left untouched when castItem
     * finds no connection.
     */
    CastObject castModel;
    /**
     * One-shot flag: set by enableAutoCast and cleared by onEvent just before it connects to the
     * first TV found while not connected.
     */
    private boolean autoCast;

    public CastController(final Logger logger,
                          final SmartViewController smartViewController,
                          final CastObjectFactory castModelFactory,
                          final ApiConfigManager apiConfig,
                          final Options options,
                          final Context context,
                          final ActivityManager activityManager,
                          final ServiceHelper serviceHelper,
                          final FileTypeHelper serviceChecker) {
        this.smartViewController = smartViewController;
        this.castModelFactory = castModelFactory;
        // Registering in the constructor means every CastController built, one per factory get
        // call, receives the SmartViewController's callbacks from then on.
        smartViewController.addListener(this);
        this.logger = logger;
        this.apiConfig = apiConfig;
        this.options = options;
        this.context = context;
        this.serviceHelper = serviceHelper;
        this.activityManager = activityManager;
        this.serviceChecker = serviceChecker;
    }

    /**
     * Reaches only the app listener set; notifyAppStatus is the matching fan-out for
     * CastControllerListener, and onEvent calls both on connect and disconnect.
     */
    private void notifyAppListeners(final CastControllerListener.AppStatus status) {
        for (CastAppListener castAppListener : appListeners) {
            castAppListener.onAppConnectionStatusChanged(status);
        }
    }

    /** The next TV that discovery finds is connected to at once (cast requested by voice). */
    public void enableAutoCast() {
        autoCast = true;
    }

    /**
     * Set dialog.
     *
     * @param dialog the dialog
     */
    public void setDialog(final SlideShowControlDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Start discovery.
     *
     * @param scanTimeOutInMillis the scan time out
     */
    public void startDiscovery(final int scanTimeOutInMillis) {
        // Maps the Tizen and Cast device types to their app ids from the API configuration, and
        // hands the map to discovery together with the scan timeout in milliseconds.
        final HashMap<Device.Type, String> appIds = new HashMap<>();
        appIds.put(Device.Type.TIZEN, apiConfig.getTizenAppId());
        appIds.put(Device.Type.CAST, apiConfig.getCastAppId());
        smartViewController.startDiscovery(
                appIds,
                scanTimeOutInMillis
        );
    }

    /**
     * Starts a slideshow, passing every argument through unchanged; the media list can come from
     * toMediaDescriptions.
     */
    void sendMedia(ArrayList<MediaDescription> mediaItems, MediaDescription mediaDescription,
                   RequestParameters parameters, int currentPosition, int contentLength,
                   MediaEvent.AnimationType animationType, boolean shuffleEnabled) {
        smartViewController.startSlideshow(mediaItems, mediaDescription, parameters, currentPosition,
                contentLength, animationType, shuffleEnabled);
    }

    /**
     * Stop casting.
     */
    public void stopCasting() {
        smartViewController.stopDiscovery();
    }

    /**
     * Pause casting.
     */
    public void pauseCasting() {
        smartViewController.stopMedia();
    }

    /**
     * Add listener.
     *
     * @param listener the listener
     */
    public void addListener(CastControllerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onMediaEvent(final MediaEvent event, final Device device) {
        // Every CastControllerListener sees every media event first, before the type-specific
        // handling below.
        for (CastControllerListener listener : listeners) {
            listener.onMediaEvent(event, device);
        }

        switch (event.getType()) {
            // A media error becomes an APP_ERROR status for CastControllerListener only; the app
            // listener set is not told.
            case "error":
                notifyAppStatus(CastControllerListener.AppStatus.APP_ERROR);
                break;
            case "loadcomplete":
                logger.d("c", "loadcomplete");
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(SmartViewError error,
                  final Device device) {
        logger.d("c", error.getCode() + ":" + error.getMessage());
        if (!listeners.isEmpty()) {
            for (CastControllerListener listener : listeners) {
                listener.onError(error);
            }
        }
        if (!appListeners.isEmpty()) {
            for (CastAppListener appListener : appListeners) {
                appListener.onError(error);
            }
        }
        // Only the fatal error tears the session down: discovery stops and dismissDialog stops
        // media, disconnects and closes the dialog; other errors are only logged and forwarded.
        if (SmartViewError.FATAL.equals(error)) {
            smartViewController.stopDiscovery();
            dismissDialog();
        }
    }

    /**
     * Add app listener.
     *
     * @param listener the listener
     */
    public void addAppListener(CastAppListener listener) {
        appListeners.add(listener);
    }

    @Override
    public void onEvent(final Event event, final Device device) {
        logger.d("c", event.toString());
        connectedDevice = device;

        // Event ordinals: TV found, TV lost, TV not found, app connected, app disconnected
        switch (event.ordinal()) {
            case 0:
                notifyTvStatus(CastControllerListener.TVStatus.TV_FOUND);
                // With auto cast on, the first TV found is connected to once, without a pick.
                if (autoCast && !isConnected()) {
                    // Clearing the flag before connecting means a second TV found during the
                    // connection attempt cannot start another connection.
                    autoCast = false;
                    connectDevice(device);
                }
                break;
            case 1:
                notifyTvStatus(CastControllerListener.TVStatus.TV_LOST);
                break;
            case 2:
                notifyTvStatus(CastControllerListener.TVStatus.TV_NOT_FOUND);
                break;
            case 3:
                notifyAppStatus(CastControllerListener.AppStatus.APP_CONNECTED);
                notifyAppListeners(CastControllerListener.AppStatus.APP_CONNECTED);
                break;
            case 4:
                // When the notification service is running, a CAST_CANCEL_NOTIFICATION intent
                // makes it call dismissDialog, cancel its notification and stop itself; when it is
                // not running nothing is started.
                if (serviceChecker.isServiceRunning(
                        activityManager, CastNotificationService.class)) {
                    final Intent intent =
                            new Intent(context, CastNotificationService.class);
                    intent.setAction("CAST_CANCEL_NOTIFICATION");

                    serviceHelper.startService(CastNotificationService.class, intent);
                }
                notifyAppStatus(CastControllerListener.AppStatus.APP_DISCONNECTED);
                notifyAppListeners(CastControllerListener.AppStatus.APP_DISCONNECTED);
                break;
            default:
                break;
        }
    }

    /**
     * End session.
     */
    public void endSession() {
        smartViewController.stopDiscovery();
        dismissDialog();
    }

    /**
     * Connect device.
     *
     * @param device the device
     */
    public void connectDevice(final Device device) {
        // Only requests the connection; status listeners are notified later from onEvent, not
        // here.
        smartViewController.connectToDevice(device);
    }

    /**
     * Dismiss dialog.
     */
    public void dismissDialog() {
        // Stops media and disconnects only while connected, so repeated calls after a disconnect
        // only close the dialog, if it still shows.
        if (isConnected()) {
            smartViewController.stopMedia();
            smartViewController.disconnect(true);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Cast item.
     *
     * @param item the item
     */
    public void castItem(DescriptionItem item) {
        // Without a connection the call does nothing and castModel keeps its old value;
        // CastManager relies on APP_CONNECTED to cast its current item again.
        if (smartViewController.isConnected()) {
            castModel = castModelFactory.createCastObject(item);
            smartViewController.load(castModel.getMediaDescription(),
                    castModel.getRequestParameters());
        }
    }

    /**
     * Builds one media description per item and drops items for which the factory returns null, so
     * the result can be shorter than the input; an empty list gives an empty result.
     */
    ArrayList<MediaDescription> toMediaDescriptions(List<DescriptionItem> items) {
        final ArrayList<MediaDescription> mediaDescriptions =
                new ArrayList<>();
        CastObject model;
        for (DescriptionItem item : items) {
            model = castModelFactory.createCastObject(item);
            if (model != null) {
                mediaDescriptions.add(model.getMediaDescription());
            }
        }
        return mediaDescriptions;
    }

    /**
     * Gets activity.
     *
     * @return the activity
     */
    public Activity getActivity() {
        return currentActivity;
    }

    /**
     * Is dialog showing boolean.
     *
     * @return the boolean
     */
    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Reconnect.
     */
    public void reconnect() {
        smartViewController.nextSlide();
    }

    /**
     * Package-private fan-out to CastControllerListener only; APP_ERROR from media errors goes
     * through here alone.
     */
    void notifyAppStatus(final CastControllerListener.AppStatus status) {
        for (CastControllerListener castControllerListener : listeners) {
            castControllerListener.onAppConnectionStatusChanged(status);
        }
    }

    /**
     * TV status changes reach only CastControllerListener; the app listener set has no TV
     * callback.
     */
    void notifyTvStatus(final CastControllerListener.TVStatus status) {
        for (CastControllerListener castControllerListener : listeners) {
            castControllerListener.onTVStatusChanged(status);
        }
    }

    /**
     * Resume casting.
     */
    public void resumeCasting() {
        smartViewController.pause();
    }

    /**
     * Previous slide.
     */
    public void previousSlide() {
        smartViewController.previousSlide();
    }

    /**
     * On key code boolean.
     *
     * @param keyCode the key code
     * @return the boolean
     */
    public boolean onKeyCode(final int keyCode) {
        // Returns true only for volume up and down, after adjusting the TV volume, so the caller
        // can treat the key as consumed; every other key returns false and is left to the caller.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                smartViewController.volumeUp();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                smartViewController.volumeDown();
                return true;
            default:
                return false;
        }
    }

    /**
     * Gets device.
     *
     * @return the device
     */
    public Device getDevice() {
        // Device of the most recent onEvent call of any kind, or null before the first one.
        return connectedDevice;
    }

    /**
     * Is connected boolean.
     *
     * @return the boolean
     */
    public boolean isConnected() {
        return smartViewController.isConnected();
    }

    /**
     * Gets devices.
     *
     * @return the devices
     */
    public List<Device> getDevices() {
        return smartViewController.getAllDevices();
    }

    /**
     * Remove listener.
     *
     * @param listener the listener
     */
    public void removeListener(CastControllerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Remove app listener.
     *
     * @param listener the listener
     */
    public void removeAppListener(CastAppListener listener) {
        appListeners.remove(listener);
    }

    /**
     * Stop playback.
     */
    public void stopPlayback() {
        smartViewController.resume();
    }

    /**
     * Sets activity.
     *
     * @param activity the activity
     */
    public void setActivity(final Activity activity) {
        this.currentActivity = activity;
    }
}
