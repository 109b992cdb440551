/*
 * Dialog that controls a running slide show on a cast device and listens to the CastController for
 * playback events and errors. It registers with the controller when its window is attached. On
 * detach it pauses casting, resets the slideshow manager and unregisters. Dismissal, whether by
 * the end button, a fatal error or code, also marks the slideshow inactive.
 */
package com.bridato.syncdrive.android.ui.cast.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.cast.CastControllerListener;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.minonia.android.di.ViewInjector;
import com.tracfone.simple.cloud.R;
import com.verizon.smartview.event.SmartViewError;
import com.verizon.smartview.event.MediaEvent;
import com.verizon.smartview.model.Device;

/**
 * Dialog with the controls of a running slide show.
 *
 */
public class SlideShowControlDialog extends androidx.appcompat.app.AlertDialog implements View.OnClickListener, CastControllerListener {

    SlideshowManager slideshowManager;
    CastController castController;

    ImageButton playPauseButton;
    /**
     * Starts true and follows the receiver's resume and pause events; onClick picks the play/pause
     * action from it.
     */
    boolean isPlaying = true;

    /**
     * The application context must implement ViewInjector. It fills slideshowManager and
     * castController before any other method runs.
     */
    public SlideShowControlDialog(Context context) {
        super(context);
        ((ViewInjector) context.getApplicationContext()).injectCastPresenter(this);
    }

    /**
     * Only "resume" and "pause" change the state, and the button icon is switched to match.
     * playPauseButton is set in onCreate, which runs before the window is attached and this
     * listener is registered.
     */
    @Override
    public void onMediaEvent(MediaEvent event, Device device) {
        switch (event.getType()) {
            case "resume": {
                isPlaying = true;
                playPauseButton.setImageResource(R.drawable.asset_action_pause);
            }
            break;
            case "pause": {
                isPlaying = false;
                playPauseButton.setImageResource(R.drawable.asset_music_playing);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Ends the slide show and dismisses the dialog.
     */
    @Override
    public void dismiss() {
        // Runs for every dismissal, including the end button and fatal errors, so the manager is
        // marked inactive whichever path closes the dialog.
        slideshowManager.setSlideshowActive(false);
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering only once attached keeps events away from a dialog whose views are not yet
        // created.
        castController.addListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_slide_button: {
                castController.previousSlide();
                break;
            }
            case R.id.next_slide_button: {
                castController.reconnect();
                break;
            }
            case R.id.pause_play_button: {
                if (isPlaying) {
                    castController.resumeCasting();
                } else {
                    castController.stopPlayback();
                }
                break;
            }
            case R.id.end_slide_show: {
                dismiss();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_show_control);

        // Neither the back key nor an outside touch closes the dialog. It is closed by the end
        // button, a fatal error or an explicit dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView endDialogButton = findViewById(R.id.end_slide_show);
        ImageButton prevSlideButton = findViewById(R.id.previous_slide_button);
        ImageButton nextSlideButton = findViewById(R.id.next_slide_button);
        playPauseButton = findViewById(R.id.pause_play_button);

        endDialogButton.setOnClickListener(this);
        prevSlideButton.setOnClickListener(this);
        nextSlideButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach follows dismissal, so leaving the dialog pauses casting and resets the manager;
        // the listener is removed last.
        castController.pauseCasting();
        slideshowManager.reset();
        castController.removeListener(this);
    }

    @Override
    public void onError(SmartViewError error) {
        // Non-fatal errors leave the dialog open.
        if (SmartViewError.FATAL.equals(error)){
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller sees each key first; the dialog's default key handling runs only when the
        // controller returns false.
        return castController.onKeyCode(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAppConnectionStatusChanged(CastControllerListener.AppStatus status) {}

    @Override
    public void onTVStatusChanged(CastControllerListener.TVStatus status) {}
}
