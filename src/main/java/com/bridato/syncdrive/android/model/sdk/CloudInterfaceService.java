/*
 * A bound Android service that accepts requests from other apps through a Messenger. onCreate
 * starts a dedicated HandlerThread and builds a CloudInterfaceServiceHandler on its looper from
 * the injected ServiceDependencies. onBind hands clients that Messenger's binder, so every
 * incoming Message is processed on that background thread, one after another. onDestroy quits the
 * thread.
 */
package com.bridato.syncdrive.android.model.sdk;

import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Messenger;

import com.minonia.android.injection.base.InjectingService;
import com.minonia.android.logging.Logger;

public class CloudInterfaceService extends InjectingService {

    private static final String TAG = CloudInterfaceService.class.getSimpleName();

    /**
     * Wraps the handler built in onCreate; its binder is what onBind returns to each client.
     */
    Messenger messenger;

    /**
     * Filled in, along with logger, by CloudInterfaceServiceInjector. onCreate reads both
     * immediately after super.onCreate().
     */
    ServiceDependencies dependencies;

    Logger logger;

    HandlerThread handlerThread;

    @Override
    public IBinder onBind(Intent intent) {
        logger.d(TAG, "onBind");
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.d(TAG, "onCreate");

        // The thread must be started before the handler is built, because the handler takes its
        // looper from this thread.
        handlerThread = new HandlerThread("IPCHandlerThread_Cloud");
        handlerThread.start();
        CloudInterfaceServiceHandler handler = new CloudInterfaceServiceHandler(this,
                dependencies.vaultProvider,
                dependencies.bundleFactory,
                dependencies.atpAuthService,
                dependencies.converterUtil,
                handlerThread,
                dependencies.textComparer,
                dependencies.uriBuilder,
                dependencies.loggerService,
                dependencies.imageCache,
                dependencies.apiConfig,
                dependencies.contentMapper,
                dependencies.fileSelveTroUris,
                dependencies.shareOperations);

        messenger = new Messenger(handler);
    }

    @Override
    public void onDestroy() {
        logger.d(TAG, "onDestroy");
        if (handlerThread != null) {
            // quit() discards any messages still queued, so requests pending at shutdown receive
            // no reply.
            handlerThread.quit();
        }
        super.onDestroy();
    }
}
