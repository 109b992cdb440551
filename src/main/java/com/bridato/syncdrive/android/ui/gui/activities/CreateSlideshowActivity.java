/*
 * Lets the user set up and start casting a slideshow. onCreate shows the current duration,
 * transition, song and music switch from SlideshowManager, along with how many photos and videos
 * are selected, and enables casting only when at least one photo is selected. Tapping a settings
 * row opens a single-choice dialog filled from SlideshowManager's options for that setting. The
 * cast button logs the chosen settings and asks the cast presenter to connect. onConnectionResult
 * then starts the slideshow and returns RESULT_OK. The music service is bound in onCreate and
 * unbound in onDestroy.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.text.spans.SpanUtils;
import com.bridato.syncdrive.android.ui.cast.CastManager;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastingTriggerSource;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.cast.dialogs.CastDialogFragment;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;

public class CreateSlideshowActivity extends BaseActivity
        implements View.OnClickListener, CastDialogFragment.CastDialogListener {

    private SwitchCompat musicSwitch;

    private TextView durationView, transitionView, selectedSongView, videosSelectedView,
            photosSelectedView;

    private ScrollView scrollView;

    private Button castButton;

    TableRow songRow;

    private TextView noCastableMediaView;

    private TableLayout slideshowControl;

    SlideshowManager slideshowManager;

    EmptyHolder emptyHolder;

    SpanUtils spanUtils;

    CastPresenter castPresenter;

    CastManager castManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_slideshow);
        getSupportActionBar().setElevation(0f);
        // Transitions are loaded before getSelectedAnimation is read further down to fill
        // transitionView.
        slideshowManager.loadTransitions();
        scrollView = findViewById(R.id.scroll_main_layout);
        photosSelectedView = findViewById(R.id.tvPhotosSelected);
        videosSelectedView = findViewById(R.id.tvVideosSelected);
        transitionView = findViewById(R.id.selected_transistion);
        durationView = findViewById(R.id.selected_duration);
        selectedSongView = findViewById(R.id.selected_song);
        final TableRow duratioRow = findViewById(R.id.duration_row);
        final TableRow transistionRow = findViewById(R.id.transistion_row);
        songRow = findViewById(R.id.song_row);
        musicSwitch = findViewById(R.id.permission_switch);
        final boolean isMusicEnabled = slideshowManager.isMusicEnabled();
        musicSwitch.setChecked(isMusicEnabled);
        // The song row is shown only while music is on.
        if (songRow != null) {
            songRow.setVisibility(isMusicEnabled ? View.VISIBLE : View.GONE);
        }
        musicSwitch.setOnCheckedChangeListener(new SlideshowCheckedListener(this));
        transistionRow.setOnClickListener(this);
        duratioRow.setOnClickListener(this);
        songRow.setOnClickListener(this);

        slideshowControl = findViewById(R.id.slideshow_control);
        noCastableMediaView = findViewById(R.id.slideshow_no_castable_media);
        castButton = findViewById(R.id.btnCastSlideshow);
        castButton.setOnClickListener(this);

        durationView.setText(slideshowManager.getSelectedDuration());
        selectedSongView.setText(slideshowManager.getSelectedSong());
        transitionView.setText(slideshowManager.getSelectedAnimation());

        final int videoCount = slideshowManager.getOtherCount();
        final int picCount = slideshowManager.getPictureCount();
        slideshowManager.getSkippedCount();

        // Only photos make the slideshow castable. For example, 0 photos and 3 videos hide the
        // controls, show the no-castable-media message and disable the cast button.
        final boolean castable = picCount > 0;
        slideshowControl.setVisibility(castable ? View.VISIBLE : View.GONE);
        noCastableMediaView.setVisibility(castable ? View.GONE : View.VISIBLE);
        castButton.setEnabled(castable);

        photosSelectedView.setVisibility(picCount > 0 ? View.VISIBLE : View.GONE);
        // The count is inserted into the string resource, and the "##" markers are then styled
        // through applyBoldSpans.
        photosSelectedView.setText(
                applyBoldSpans(getString(R.string.photo_selected, String.valueOf(picCount))));

        if (videoCount > 0) {
            videosSelectedView.setVisibility(View.VISIBLE);
            final String videoCountTemplate = getString(R.string.video_selected,
                    String.valueOf(videoCount));
            videosSelectedView.setText(applyBoldSpans(videoCountTemplate));
        } else {
            videosSelectedView.setVisibility(View.GONE);
        }

        castManager.bindMusicService();

    }

    /**
     * Opens a single-choice dialog whose items are slideshowManager's options for tag, with the
     * key index pre-checked. SlideshowChoiceListener receives the target TextView, the options and
     * the tag. The positive button is labelled with the cancel string and only dismisses the
     * dialog.
     */
    public void showOptionsDialog(final TextView selectedText, final String tag, final int key,
            final int title) {
        final String[] options = slideshowManager.getOptions(tag);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.SlideShowDialog);
        builder.setTitle(title);
        final ListAdapter adapter = new ArrayAdapter<>(this, R.layout.check_list_slid_show,
                options);
        builder.setSingleChoiceItems(adapter, key, new SlideshowChoiceListener(this, selectedText, options, tag));
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onConnectionResult(final boolean isConnected) {
        // A failed connection does nothing, so the user stays on this screen and can retry.
        if (isConnected) {
            castManager.refreshPlayback();
            slideshowManager.startSlideshow();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (R.id.duration_row == id) {
            showOptionsDialog(durationView, "slideshowDuration",
                    slideshowManager.getSelectedDurationIndex(), R.string.photo_duration);

        } else if (R.id.song_row == id) {
            showOptionsDialog(selectedSongView, "slideshowSong",
                    slideshowManager.getSelectedSongIndex(), R.string.song);

        } else if (R.id.transistion_row == id) {
            showOptionsDialog(transitionView, "slideShowAnimation",
                    slideshowManager.getSelectedAnimationIndex(), R.string.transition);

        } else if (R.id.btnCastSlideshow == id) {
            // Builds the analytics parameters from the current choices. "Music Selection" is the
            // selected song only when music is on, and "None" otherwise.
            final HashMap<String, String> params = new HashMap<>();

            params.put("Music Selection", slideshowManager.isMusicEnabled() ? slideshowManager.getSelectedSong() : "None");
            params.put("Transition", slideshowManager.getSelectedAnimation());
            params.put("Slide Duration", slideshowManager.getSelectedDuration());

            analytics.logEvent(R.string.event_screen_cast_slideshow, params);

            // Passes this activity as both context and listener, so the connection result comes
            // back to onConnectionResult.
            castPresenter
                    .onCastRequestedWithCallback(this, CreateSlideshowActivity.this, CastingTriggerSource.APP);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        castManager.unbindMusicService();
    }

    /**
     * fullScroll is posted so it runs after pending layout, once the content height is known.
     */
    protected void scrollToBottom() {
        scrollView.computeScroll();
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    protected CharSequence applyBoldSpans(String source) {
        // Hands the source string, the "##" marker and a bold NoUnderlineStyleSpan to spanUtils.
        return spanUtils.applySpans(source, "##", new NoUnderlineStyleSpan(this, Typeface.BOLD));
    }

    /**
     * A bold StyleSpan that, on each draw, also sets the text colour to the black colour resource
     * and turns underlining off. It keeps a Context to resolve that colour.
     */
    static class NoUnderlineStyleSpan extends StyleSpan {

        private final Context context;

        public NoUnderlineStyleSpan(Context context, int style) {
            super(style);
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            super.updateDrawState(tp);
            Resources resources = context.getResources();
            tp.setColor(resources.getColor(R.color.black));
            tp.setUnderlineText(false);
        }
    }
}
