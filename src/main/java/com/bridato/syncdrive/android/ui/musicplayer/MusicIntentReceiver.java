/*
 * Turns media-button broadcasts into command intents for MusicService. onReceive drops null input,
 * failed injection and any broadcast that arrives while MusicService is not running. It then maps
 * the released key's code to an action string and passes it to sendServiceCommand. That method
 * starts the service with Context.startService or through ServiceHelper, as ApiConfigManager
 * decides.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.logging.Logger;

import app.toast.ToastMaker;

public class MusicIntentReceiver extends InjectingReceiver {

    private static final String logTag = MusicIntentReceiver.class.getSimpleName();

    Logger logger;

    ActivityManager activityManager;

    FileTypeHelper serviceStateChecker;

    ToastMaker toastMaker;

    ApiConfigManager apiConfigManager;

    ServiceHelper serviceHelper;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // tryInject is checked last, so it runs only for a well-formed intent; the injected fields
        // below are read only after it returns true.
        if (context == null || intent == null || intent.getAction() == null || !tryInject(context)) {
            return;
        }
        // A key press cannot launch the service from here: without a running MusicService the
        // event is dropped.
        if (!serviceStateChecker.isServiceRunning(activityManager, MusicService.class)) {
            return;
        }
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_MEDIA_BUTTON)) {
            if (null != intent.getExtras()) {
                KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
                // A press delivers ACTION_DOWN and then ACTION_UP; returning on ACTION_DOWN sends
                // one command per press, on release. A missing key event is dropped as well.
                if (null == event || KeyEvent.ACTION_DOWN == event.getAction()) {
                    return;
                }
                int keycode = event.getKeyCode();
                // Unlisted key codes match no case and send nothing; PLAY_PAUSE and HEADSETHOOK
                // share the toggle action.
                switch (keycode) {
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        sendServiceCommand(context, "com.bridato.syncdrive.android.ui.musicplayer.action.SKIP");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        sendServiceCommand(context, "com.bridato.syncdrive.android.ui.musicplayer.action.REWIND");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        sendServiceCommand(context, "com.bridato.syncdrive.android.ui.musicplayer.action.STOP");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        sendServiceCommand(context, "com.bridato.syncdrive.android.ui.musicplayer.action.PAUSE");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        sendServiceCommand(context, "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                        sendServiceCommand(context, "com.bridato.syncdrive.android.ui.musicplayer.action.TOGGLE_PLAYBACK");
                        break;
                }
            }
        }
    }

    private void sendServiceCommand(Context context, final String action) {
        // setClass makes the intent explicit for MusicService, with the command carried as the
        // intent's action.
        Intent intent = new Intent(action).setClass(context, MusicService.class);
        // The flag picks a plain startService or ServiceHelper.startService; the log text
        // "startForegroundService" marks the second path.
        if (apiConfigManager.shouldUseStartService()) {
            logger.d(logTag, "startService");
            context.startService(intent);
        } else {
            logger.d(logTag, "startForegroundService");
            serviceHelper.startService(MusicService.class, intent);
        }
    }
}
