/*
 * Prepares and starts a TV slideshow through CastController. loadTransitions fills the transition,
 * song and duration option maps from the API config, falling back to string-array resources.
 * getOptions and the getSelected methods read those maps together with the saved choices in
 * PreferencesStore. prepareItems sorts and filters the items into media descriptions and counters,
 * and startSlideshow sends them with the chosen music, duration and transition, then clears that
 * state. loadTransitions must run before any selection getter, since the maps start empty and
 * getOptions(...)[0] would throw; prepareItems must run before startSlideshow.
 */
package com.bridato.syncdrive.android.ui.cast;

import android.content.res.Resources;

import app.common.CommonHelpers;
import com.google.common.collect.Ordering;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.snc.model.config.slideshow.TransitionContent;
import com.tracfone.simple.cloud.R;
import com.verizon.smartview.event.MediaEvent;
import com.verizon.smartview.model.MediaDescription;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SlideshowManager {

    private final CastController castController;

    private final ApiConfigManager apiConfig;

    private final PreferencesStore settings;

    /**
     * Built by prepareItems and set back to null by reset, which startSlideshow calls after
     * sending.
     */
    ArrayList<MediaDescription> mediaDescriptions;

    private final Resources resources;

    /**
     * Non-movie items at or over the size limit, counted by prepareItems since the last reset.
     */
    int skippedCount;

    /**
     * Items that passed the size check but are not pictures, so they were dropped from the
     * slideshow.
     */
    private int otherCount;

    private int pictureCount;

    private final  Logger logger;

    /**
     * Title to transition duration and type, kept in insertion order so option indexes follow the
     * config or resource order.
     */
    private Map<String, TransitionInfo> transitions;

    /**
     * songFiles maps a title to a file name appended to the music base URL; durations maps a
     * display label to milliseconds.
     */
    private Map<String, String> songFiles;
    private Map<String, Integer> durations;

    private boolean slideshowActive = false;

    public SlideshowManager(ApiConfigManager apiConfig, Logger logger, CastController castController, PreferencesStore settings, Resources resources) {
        this.apiConfig = apiConfig;
        this.castController = castController;
        this.settings = settings;
        this.resources = resources;
        this.logger = logger;
        transitions = new LinkedHashMap<>();
        songFiles = new LinkedHashMap<>();
        durations = new LinkedHashMap<>();
    }

    /**
     * Linear search; an unknown or null selection falls back to index 0, the default option.
     */
    private static int indexOf(String localSelected, String[] options) {
            for (int i = 0; i < options.length; i++) {
                if (options[i].equals(localSelected)) {
                    return i;
                }
            }
            return 0;
    }

    /**
     * Clears the counters and items but keeps the loaded option maps and the slideshowActive flag.
     */
    public void reset() {
        skippedCount = 0;
        pictureCount = 0;
        otherCount = 0;
        mediaDescriptions = null;
    }

    public int getSkippedCount() {
        return skippedCount;
    }

    /**
     * Falls back to the first duration option when nothing has been saved.
     */
    public String getSelectedDuration() {
        return settings.getStringWithDefault("slideshowDuration", getOptions("slideshowDuration")[0]);
    }

    public int getSelectedDurationIndex() {
        return indexOf(getSelectedDuration(), getOptions("slideshowDuration"));
    }

    /**
     * Music counts as enabled until a choice has been stored.
     */
    public boolean isMusicEnabled() {
            if (!this.settings.getSharedPreferences().contains("slideshowMusicEnabled")) {
                return true;
            }
            return this.settings.getBoolean("slideshowMusicEnabled");
        }

    public int getPictureCount() {
        return pictureCount;
    }

    /**
     * "slideshowDuration" and "slideshowSong" select their maps; any other key, including
     * "slideShowAnimation", returns the transition titles. Each call builds a new array in map
     * order.
     */
    public String[] getOptions(final String animationType) {
            switch (animationType) {
                case "slideshowDuration":
                    return durations.keySet().toArray(new String[durations.size()]);
                case "slideshowSong":
                    return songFiles.keySet().toArray(new String[songFiles.size()]);
                default:
                    return  transitions.keySet().toArray(new String[transitions.size()]);
            }
        }

    public String getSelectedSong() {
        return settings.getStringWithDefault("slideshowSong", getOptions("slideshowSong")[0]);
    }

    public int getSelectedSongIndex() {
        return indexOf(getSelectedSong(), getOptions("slideshowSong"));
    }

    public String getSelectedAnimation() {
        return settings.getStringWithDefault("slideShowAnimation", getOptions("slideShowAnimation")[0]);
    }

    public int getSelectedAnimationIndex() {
        return indexOf(getSelectedAnimation(), getOptions("slideShowAnimation"));
    }

    public int getOtherCount() {
        return otherCount;
    }

    public boolean isSlideshowActive() {
        return slideshowActive;
    }

    /**
     * Each map is rebuilt and replaced, so a second call discards the earlier options.
     */
    public void loadTransitions() {

        Map<String, TransitionInfo> transitionsMap = new LinkedHashMap<>();
        for (TransitionContent transitionContent : apiConfig.getSlideShowTransitions()) {
            transitionsMap.put(
                    transitionContent.getTransitionTitle(),
                    new TransitionInfo(
                            transitionContent.getTransitionDuration(),
                            transitionContent.getTransitionType()
                    )
            );
        }

        // The resource fallback pairs the three arrays by index, so the duration and type arrays
        // must be at least as long as the titles array.
        if (transitionsMap.isEmpty()) {
            String[] titles = resources.getStringArray(R.array.slide_transition_list_title);
            String[] durations_ = resources.getStringArray(R.array.slide_transition_list_duration);
            String[] types = resources.getStringArray(R.array.slide_transition_list_type);
            for (int i = 0 ; i < titles.length; i++) {
                transitionsMap.put(titles[i], new TransitionInfo(durations_[i], types[i]));
            }
        }

        this.transitions = transitionsMap;

        // When the config's map is empty it is filled in place from resources and then kept as
        // songFiles.
        Map<String, String> songFiles = apiConfig.getSlideShowMusicMap();
        if (songFiles.isEmpty()) {
             String[] titles = resources.getStringArray(R.array.slide_show_song_list_title);
             String[] filename = resources.getStringArray(R.array.slide_show_song_list_filename);
            for (int i = 0 ; i < titles.length; i++) {
                songFiles.put(titles[i], filename[i]);
            }
        }
        this.songFiles = songFiles;

        Map<String, Integer> durations = new LinkedHashMap<>();
        String[] defaultDurationeList = apiConfig.getStringArray(R.array.slide_show_duration_list);
        for (String duration : defaultDurationeList) {
            // Entries are milliseconds and the label divides by 1000, e.g. "5000" becomes "5 "
            // plus the seconds string, mapped back to 5000; a non-numeric entry throws
            // NumberFormatException.
            String seconds = CommonHelpers
                    .appendResourceString(resources, R.string.tv_cast_seconds, new StringBuilder().append(Integer.valueOf(duration)/1000).append(" "));
            durations.put(seconds, Integer.valueOf(duration));
        }
        this.durations = durations;
    }

    public String saveValue(String value, String key) {
        settings.setString(key, value);
        return value;
    }

    public void setSlideshowActive(boolean slideshowActive) {
        this.slideshowActive = slideshowActive;
    }

    public void prepareItems( List<DescriptionItem> items) {
        this.reset();

        // Sort by capture date, nulls last
         Ordering<DescriptionItem> orderingBaseOnCaptureDate =
                Ordering.natural().nullsLast().onResultOf(new CaptureDateFunction(this));
        // Sorts a copy, so the caller's list is untouched; the order is ascending by capture date,
        // and items with no usable date go last.
        List<DescriptionItem> validItems = orderingBaseOnCaptureDate.sortedCopy(items);
        // Kilobytes scaled to bytes as a long, e.g. 10240 KB gives 10485760 bytes; an item exactly
        // at the limit is skipped as well.
        final long slideShowFileSizeLimitInByte = apiConfig.getSlideShowFileSizeLimitKb() * 1024L;

        // Filter for slide show compliance then store the result.
        for (int i = validItems.size(); --i >= 0;) {
            // The loop runs backwards so remove(i) never shifts an item that has not been visited
            // yet.
            DescriptionItem item = validItems.get(i);
            this.logger.i("k", CommonHelpers.newBuilder("slideshow item created : ").append(item.getFileName()).toString());

            // Movies are never skipped for size, but they still fall into the non-picture branch
            // below, so they are removed and counted in otherCount.
            if (!(item instanceof MovieDescriptionItem) &&
                    slideShowFileSizeLimitInByte <= item.getSize()) {
                // This is an non-Movie-file larger than the file size limit, so drop it
                validItems.remove(i);
                skippedCount += 1;
            } else {
                final boolean isPictureType = item instanceof PictureDescriptionItem;
                if (!isPictureType) {
                    // Only pictures are kept in the list.
                    validItems.remove(i);
                }
                if (isPictureType) {
                    pictureCount += 1;
                } else {
                    // Other types are dropped and only counted.
                    otherCount+=1;
                }
            }
        }
        // Only pictures reach the controller, still in capture-date order.
        mediaDescriptions = castController.toMediaDescriptions(validItems);
        this.logger.i("k", CommonHelpers.newBuilder(":: skipped item count : ").append(skippedCount).toString());
    }

    /**
     * Needs loadTransitions and prepareItems first: an unknown saved animation gives a null
     * TransitionInfo, and the transition's duration and type strings must parse as an int and an
     * AnimationType name.
     */
    public void startSlideshow() {
        TransitionInfo transitionInfo = transitions.get(getSelectedAnimation());

        // Set before sending, so CastPresenter.showError stays quiet during the slideshow; only
        // setSlideshowActive clears it again.
        slideshowActive = true;
        final MediaDescription music;

        if (isMusicEnabled()) {
            music = new MediaDescription();
            music.setMediaType(MediaDescription.MediaType.AUDIO);
            // The URL is the config's base URL followed by the selected song's file name.
            music.setUrl(this.apiConfig.getSlideShowMusicBaseUrl() + songFiles.get(getSelectedSong()));
        } else {
            music = null;
        }

        // The slide duration is the millisecond value looked up from the selected label.
        castController.sendMedia(mediaDescriptions, music, null, durations.get(getSelectedDuration()),
                Integer.valueOf(transitionInfo.getDuration()), MediaEvent.AnimationType.valueOf(transitionInfo.getType()), true);

        // With music off, the saved song is reset to the first option.
        if (!isMusicEnabled()) {
            String[] options = getOptions("slideshowSong");
            settings.setString("slideshowSong", options[0]);
        }
        // Clears the items and counters, so prepareItems is needed again before the next start.
        reset();
    }

    public void setMusicEnabled(boolean musicEnabled) {
        settings.putBoolean("slideshowMusicEnabled", musicEnabled);
    }
}
