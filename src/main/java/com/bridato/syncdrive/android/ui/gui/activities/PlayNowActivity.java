package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bridato.syncdrive.android.ui.musicplayer.MusicPlayerFragment;

/**
 * The play-now screen: hosts the full music player for the current queue. The extras it is
 * started with (share_uid, private_folder, family_share, showPlayer) are handed to the player
 * fragment as its arguments.
 */
public class PlayNowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a restore the fragment manager brings back the player itself.
        if (savedInstanceState == null) {
            MusicPlayerFragment player = new MusicPlayerFragment();
            Bundle extras = getIntent().getExtras();
            player.setArguments(extras != null ? new Bundle(extras) : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, player)
                    .commit();
        }
    }
}
