/*
 * Wires the play, previous, next, shuffle and loop buttons of an inflated layout to a
 * MusicService. Clicks become service calls, and holding previous or next seeks by an offset that
 * grows with the hold time. While attached, the view registers as a listener on the service and on
 * an optional cast controller. Button images are redrawn from state changes posted through its
 * handler. Shuffle and loop are disabled while a cast session is connected.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.bridato.syncdrive.android.model.gui.description.dto.PlayNowDescriptionItem;
import com.bridato.syncdrive.android.model.musicplayer.MusicPlayerListener;
import com.bridato.syncdrive.android.ui.cast.CastAppListener;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.cast.CastControllerListener;
import com.bridato.syncdrive.android.ui.musicplayer.MusicService;
import com.tracfone.simple.cloud.R;
import app.ui.widget.style.attrs.MosaicAttrs;

public class MusicControlsView extends FrameLayout implements View.OnClickListener, MusicPlayerListener, RepeatingImageButton.RepeatListener, CastAppListener {
    private final Handler handler;
    private CastController castController;
    private int duration;
    private int position;
    protected boolean playOnClick = true;
    protected ImageButton playButton;
    protected ImageButton shuffleButton;
    protected ImageButton loopButton;
    protected RepeatingImageButton prevButton;
    protected RepeatingImageButton nextButton;
    protected MusicService musicService;
    /**
     * Offset of the last seek actually issued during the current hold; reset to 0 when seek is
     * called with action 0.
     */
    private long lastSeekOffset;

    public MusicControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        handler = new Handler();
        View layout = inflater.inflate(R.layout.music_controls, null);
        TypedArray a = context.obtainStyledAttributes(attrs, MosaicAttrs.musicControlsView);
        playButton = (ImageButton) layout.findViewById(R.id.play_button);
        playButton.setOnClickListener(this);
        shuffleButton = (ImageButton) layout.findViewById(R.id.shuffle_button);
        // Index 1 shows the shuffle button and index 0 the loop button, both on by default; a
        // hidden button gets no click listener. The update calls change nothing yet, because
        // musicService is still null.
        if (a.getBoolean(1, true)) {
            shuffleButton.setOnClickListener(this);
            updateShuffleButton();
        } else {
            shuffleButton.setVisibility(View.GONE);
        }
        loopButton = (ImageButton) layout.findViewById(R.id.loop_button);
        if (a.getBoolean(0, true)) {
            loopButton.setOnClickListener(this);
            updateLoopButton();
        } else {
            loopButton.setVisibility(View.GONE);
        }
        a.recycle();
        prevButton = (RepeatingImageButton) layout.findViewById(R.id.prev_button);
        prevButton.setOnClickListener(this);
        prevButton.setListener(this);
        nextButton = (RepeatingImageButton) layout.findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);
        nextButton.setListener(this);
        addView(layout);
    }

    @Override
    public void onError(com.verizon.smartview.event.SmartViewError errorType) {
    }

    @Override // com.bridato.syncdrive.android.model.musicplayer.MusicPlayerListener
    public void onItemSelected(PlayNowDescriptionItem item) {
    }

    @Override // com.bridato.syncdrive.android.model.musicplayer.MusicPlayerListener
    public void onQueueUpdated(PlayNowDescriptionItem item, int duration, int position) {
        // These cached values are the base for seek: position is the starting point and duration
        // caps forward seeks.
        this.duration = duration;
        this.position = position;
    }

    @Override // com.bridato.syncdrive.android.ui.gui.widget.RepeatingImageButton.RepeatListener
    public void seek(View button, long duration, int action) {
        // The duration parameter is the hold time and shadows the track duration field, which is
        // read below as this.duration. The offset grows 10 per unit up to 5000 and 40 per unit
        // after that, so holds of 2000 and 6000 give 20000 and 50000 + 40000 = 90000.
        long pos;
        long offset;
        if (musicService == null) {
            return;
        }
        long seekBackPos = 0;
        if (action == 0) {
            lastSeekOffset = 0;
        } else if (button.getId() == R.id.prev_button) {
            if (5000 <= duration) {
                offset = ((duration - 5000) * 40) + 50000;
            } else {
                offset = 10 * duration;
            }
            // Seeks are measured from the last reported position, not from the previous seek,
            // which is why the offset is cumulative; a negative result clamps to 0.
            long unclampedBackPos = position - offset;
            if (0 <= unclampedBackPos) {
                seekBackPos = unclampedBackPos;
            }
            // A seek is issued only when the offset has grown by more than 250 since the last one,
            // or whenever action is negative.
            if (250 < offset - lastSeekOffset || action < 0) {
                musicService.seekTo((int) seekBackPos);
                lastSeekOffset = offset;
            }
        } else if (button.getId() == R.id.next_button) {
            if (5000 <= duration) {
                offset = ((duration - 5000) * 40) + 50000;
            } else {
                offset = 10 * duration;
            }
            long unclampedForwardPos = position + offset;
            int i = this.duration;
            // Forward seeks stop at the reported track duration.
            if (unclampedForwardPos > i) {
                pos = i;
            } else {
                pos = unclampedForwardPos;
            }
            if (250 < offset - lastSeekOffset || action < 0) {
                musicService.seekTo((int) pos);
                lastSeekOffset = offset;
            }
        }
    }

    public void setCastController(CastController castController) {
        this.castController = castController;
    }

    public void updateCastControls() {
        // With no controller or no connected session, both toggles are re-enabled; a connected
        // session disables them. Either way, this overrides what setControlsEnabled set for those
        // two buttons.
        if (castController == null || !castController.isConnected()) {
            if (shuffleButton != null) {
                shuffleButton.setEnabled(true);
            }
            if (loopButton != null) {
                loopButton.setEnabled(true);
                return;
            }
            return;
        }
        if (shuffleButton != null) {
            shuffleButton.setEnabled(false);
        }
        if (loopButton != null) {
            loopButton.setEnabled(false);
        }
    }

    public void setMusicService(MusicService service) {
        // The listener moves from the old service to the new one, and a non-null service refreshes
        // all three button images at once; passing null only detaches.
        if (this.musicService != null) {
            this.musicService.removeListener(this);
        }
        this.musicService = null;
        this.musicService = service;
        if (this.musicService != null) {
            this.musicService.addListener(this);
            updatePlayButton();
            updateShuffleButton();
            updateLoopButton();
        }
    }

    public void setPlayOnClick(boolean doPlay) {
        playOnClick = doPlay;
    }

    public void setControlsEnabled(boolean areShufflePlay, boolean areLoopPlay, boolean areNextPlay, boolean areBackPlay, boolean arePlayPlay) {
        shuffleButton.setEnabled(areShufflePlay);
        loopButton.setEnabled(areLoopPlay);
        nextButton.setEnabled(areNextPlay);
        prevButton.setEnabled(areBackPlay);
        playButton.setEnabled(arePlayPlay);
    }

    protected void updateLoopButton() {
        if (loopButton != null && musicService != null) {
            if (musicService.isLooping()) {
                loopButton.setImageResource(R.drawable.asset_action_music_repeat);
            } else {
                loopButton.setImageResource(R.drawable.asset_action_music_repeat_disabled);
            }
        }
    }

    protected void updatePlayButton() {
        if (playButton != null && musicService != null) {
            // The pause image shows while the player is preparing or playing; any other state
            // shows the other image.
            if (MusicPlayerListener.State.Preparing != musicService.getPlayerState() && MusicPlayerListener.State.Playing != musicService.getPlayerState()) {
                playButton.setImageResource(R.drawable.asset_music_playing);
            } else {
                playButton.setImageResource(R.drawable.asset_action_pause);
            }
        }
    }

    protected void updateShuffleButton() {
        if (shuffleButton != null && musicService != null) {
            if (musicService.isShuffleEnabled()) {
                shuffleButton.setImageResource(R.drawable.asset_action_music_shuffle);
            } else {
                shuffleButton.setImageResource(R.drawable.asset_action_music_shuffle_disabled);
            }
        }
    }

    @Override // com.bridato.syncdrive.android.ui.cast.CastAppListener
    public void onAppConnectionStatusChanged(CastControllerListener.AppStatus status) {
        // Other status changes leave the buttons as they are.
        if (CastControllerListener.AppStatus.APP_DISCONNECTED == status || CastControllerListener.AppStatus.APP_CONNECTED == status) {
            updateCastControls();
        }
    }

    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers the listener that onDetachedFromWindow removed. A cast controller gets this
        // listener only if it was set before attachment, because setCastController only stores it.
        setMusicService(musicService);
        if (this.castController != null) {
            this.castController.addAppListener(this);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Clicks are ignored until a service is set; playOnClick is passed on to the previous,
        // play and next actions.
        if (musicService == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.prev_button) {
            musicService.rewind(playOnClick);
        } else if (id == R.id.play_button) {
            musicService.playOrPause(playOnClick);
        } else if (id == R.id.next_button) {
            musicService.skipToNext(null, playOnClick);
        } else if (id == R.id.shuffle_button) {
            musicService.toggleShuffle();
        } else if (id == R.id.loop_button) {
            musicService.toggleLoop();
        }
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.musicService != null) {
            this.musicService.removeListener(this);
        }
        if (this.castController != null) {
            this.castController.removeAppListener(this);
        }
    }

    @Override // com.bridato.syncdrive.android.model.musicplayer.MusicPlayerListener
    public void onStateChanged(final MusicPlayerListener.State newState) {
        // Posting to the handler made in the constructor runs the image update on the thread that
        // built the view, whichever thread reports the state. Shuffle and loop changes refresh
        // their own buttons, and every other state refreshes the play button.
        handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (MusicPlayerListener.State.ShuffleStatusChanged == newState) {
                    MusicControlsView.this.updateShuffleButton();
                } else if (MusicPlayerListener.State.LoopStatusChanged == newState) {
                    MusicControlsView.this.updateLoopButton();
                } else {
                    MusicControlsView.this.updatePlayButton();
                }
            }
        });
    }
}
