/*
 * Drives a compact player strip built on MusicPlayerFragment, keeping it in step with an int
 * stored under the preference key "MiniMusicPlayerFragment", the device orientation and the cast
 * state. In this class only a stored ORIENTATION_LANDSCAPE lets the strip appear, and then only
 * while the device is not in landscape; PORTRAIT, written by the close button, and UNDEFINED,
 * written when the play-now list is empty, keep it hidden. The fragment listens for that key from
 * onAttach to onDestroy and switches between the strip and the service's notification through
 * setNotificationEnabled. Cast loading hides the album art until it completes.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.musicplayer.MusicPlayerListener;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivity;
import com.tracfone.simple.cloud.R;

public class MiniMusicPlayerFragment extends MusicPlayerFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    PreferencesStore appPreferences;

    javax.inject.Provider<PlayNowHandler> playNowListProvider;

    private Animation slideUpAnimation;
    private Animation slideDownAnimation;
    /**
     * Recorded in onCreate and after each setMiniPlayerVisibility; onResume compares it with the
     * current orientation to decide whether to animate.
     */
    protected int lastOrientation = Configuration.ORIENTATION_UNDEFINED;

    @Override
    public void onStateChanged(MusicPlayerListener.State state) {
        updatePlaybackVisibility(state);
        super.onStateChanged(state);
    }

    private void updatePlaybackVisibility(MusicPlayerListener.State state) {
        // Album art is hidden while a cast load runs and shown again when it completes; every
        // other state leaves it as it is.
        if (MusicPlayerListener.State.CastLoadStart == state) {
            if (albumArtImage != null) {
                handler.post(new MiniPlayerVisibilityRunnable(this, View.GONE));
            }
        } else if (MusicPlayerListener.State.CastLoadComplete == state) {
            if (albumArtImage != null) {
                handler.post(new MiniPlayerVisibilityRunnable(this, View.VISIBLE));
            }
        }
    }

    protected int getOrientation() {
        int orientation = Configuration.ORIENTATION_UNDEFINED;
        // getResources throws IllegalStateException while the fragment is not attached to a
        // context; the error is logged and ORIENTATION_UNDEFINED is returned.
        try
        {
            orientation = getResources().getConfiguration().orientation;
        }
        catch (IllegalStateException e)
        {
            mLog.e("MiniMusicPlayerFragment", "getOrientation()", e);
        }
        return orientation;
    }


    protected boolean isInLandscapeOrientation()
    {
        boolean isValue = false;
        // Same detach guard as getOrientation, but a failure reads as not landscape, which
        // pauseService and updateVisibilityForOrientation then handle as portrait.
        try
        {
            int orientation = getResources().getConfiguration().orientation;
            isValue = Configuration.ORIENTATION_LANDSCAPE == orientation;
        }
        catch (IllegalStateException e)
        {
            mLog.e("MiniMusicPlayerFragment", "isInLandscapeOrientation()", e);
        }
        return isValue; 
    }

    /***
     * Show or hide the mini player, optionally using an animation.
     */
    public void setMiniPlayerVisibility(final int visibility, boolean enableAnimation) {
        final View view = getView();
        // Without a view there is nothing to animate, and lastOrientation stays unchanged.
        if (view == null) {
            return;
        }
        if (getActivity() != null) {
            // The song text takes the same visibility as the strip, set on the UI thread
            // independently of any animation.
            getActivity().runOnUiThread(new SongTextVisibilityRunnable(this, visibility));
        }
        // Both animations are loaded once and reused; the slide-down listener is attached only at
        // creation and captures the view seen on that first call.
        if (slideUpAnimation == null) {
            slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        }

        if (slideDownAnimation == null) {
            slideDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
            slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A slide-down always ends in GONE, so INVISIBLE requested with animation, as
                    // onSharedPreferenceChanged does, still ends as GONE.
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (enableAnimation) {
            if (visibility == View.VISIBLE) {
                // Slide up only when the view is not already visible, so showing a strip that is
                // on screen does not replay the animation.
                if (view.getVisibility() != View.VISIBLE) {
                    view.startAnimation(slideUpAnimation);
                }
                view.setVisibility(View.VISIBLE);
            } else {
                view.startAnimation(slideDownAnimation);
            }
        } else {
            // Without animation the requested value is applied at once; this is the only path on
            // which INVISIBLE stays INVISIBLE.
            view.setVisibility(visibility);
        }
        lastOrientation = getOrientation();
    }

    @Override
    protected void pauseService() {
        if (musicService != null) {
            // Any stored value but LANDSCAPE turns the notification on; with LANDSCAPE stored it
            // is turned off only while the device is not in landscape, and left alone otherwise.
            if (Configuration.ORIENTATION_LANDSCAPE != appPreferences.getInt("MiniMusicPlayerFragment", Configuration.ORIENTATION_UNDEFINED)) {
                musicService.setNotificationEnabled(true);
            } else if (!isInLandscapeOrientation()) {
                musicService.setNotificationEnabled(false);
            }
        }
    }

    @Override
    public void pausePlayback() {
        // Turns the notification off when the device is not in landscape and the stored value is
        // not PORTRAIT; for example UNDEFINED in portrait turns it off, while PORTRAIT leaves it
        // unchanged.
        if (!isInLandscapeOrientation() && Configuration.ORIENTATION_PORTRAIT != appPreferences.getInt("MiniMusicPlayerFragment",
                Configuration.ORIENTATION_UNDEFINED)) {
            if (musicService != null) {
                musicService.setNotificationEnabled(false);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with the unregister in onDestroy, so changes to the key reach the fragment for
        // its whole attached life, even while its view is gone.
        appPreferences.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.view_switcher) {
            setMiniPlayerVisibility(View.GONE, true);
            // PORTRAIT keeps the strip hidden on later resumes, because onResume hides it for
            // every value other than LANDSCAPE.
            appPreferences.putInt("MiniMusicPlayerFragment", Configuration.ORIENTATION_PORTRAIT);
            if (musicService != null) {
                musicService.setNotificationEnabled(true);
                // With no notification to fall back to, casting is paused and playback stopped, so
                // closing the strip then ends playback.
                if (musicService.notification == null) {
                    musicService.castController.pauseCasting();
                    musicService.stopPlayback(true);
                }
            }
            return;
        }

        if (v.getId() == R.id.song_text_block) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.startActivity(new Intent(activity, PlayNowActivity.class));
            }
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateVisibilityForOrientation(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastOrientation = getOrientation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appPreferences.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        // Every stored value other than LANDSCAPE hides the strip without animation.
        if (Configuration.ORIENTATION_LANDSCAPE != appPreferences.getInt("MiniMusicPlayerFragment", Configuration.ORIENTATION_UNDEFINED)) {
            setMiniPlayerVisibility(View.GONE, false);
        } else {
            if (playNowListProvider.get().isPlayNowEmpty()) {
                mLog.d("MiniMusicPlayerFragment", "onResume: Hiding fragment, as play now list is empty");
                // Resetting to UNDEFINED keeps later resumes hidden until LANDSCAPE is stored
                // again.
                appPreferences.putInt("MiniMusicPlayerFragment", Configuration.ORIENTATION_UNDEFINED);
                setMiniPlayerVisibility(View.GONE, false);
            } else {
                // Animate only if the orientation changed since it was last recorded, for example
                // a fragment paused in portrait and resumed in landscape.
                boolean changeOfOrientation = lastOrientation != getOrientation();
                updateVisibilityForOrientation(changeOfOrientation);
            }
        }
        if (musicService != null) {
            // Applies the service's current cast state to the album art, as onStateChanged would.
            updatePlaybackVisibility(musicService.getCastState());
        }
        super.onResume();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only this fragment's key matters: LANDSCAPE re-checks the orientation with animation,
        // and any other value slides the strip out, which ends as GONE.
        if ("MiniMusicPlayerFragment".equals(key)) {
            int config = appPreferences.getInt("MiniMusicPlayerFragment", Configuration.ORIENTATION_UNDEFINED);
            if (Configuration.ORIENTATION_LANDSCAPE == config) {
                updateVisibilityForOrientation(true);
            } else {
                setMiniPlayerVisibility(View.INVISIBLE, true);
            }
        }
    }

    @Override
    protected int getAlbumArtSize() {
        return getResources().getDimensionPixelSize(R.dimen.mini_music_player_album_art_size);
    }

    protected int getLayoutResId() {
        return R.layout.mini_music_player;
    }

    @Override
    protected boolean isRandomOrder() {
        return false;
    }

    @Override
    protected void updateMiniPlayerState() {
    }

    protected void updateVisibilityForOrientation(boolean enableAnimation) {
        // Device landscape hides the strip and turns the notification on; in portrait the strip is
        // shown only when LANDSCAPE is stored, and otherwise nothing changes.
        if (isInLandscapeOrientation()) {
            setMiniPlayerVisibility(View.GONE, enableAnimation);
            if(musicService!=null){
                musicService.setNotificationEnabled(true);
            }
        } else {
            int config = appPreferences.getInt("MiniMusicPlayerFragment", Configuration.ORIENTATION_UNDEFINED);
            if (Configuration.ORIENTATION_LANDSCAPE == config) {
                // Animation is always on here, whatever enableAnimation says.
                setMiniPlayerVisibility(View.VISIBLE, true);
                if(musicService!=null){
                    musicService.setNotificationEnabled(false);
                }
            }
        }
    }
}
