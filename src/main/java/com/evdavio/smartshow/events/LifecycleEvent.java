/*
 * Wraps one integer event code, normally one of the eight constants below. ALL_EVENTS and
 * ALL_EVENTS_STR list the codes and their labels in the same order, so index i of one pairs with
 * index i of the other.
 */
package com.evdavio.smartshow.events;

public class LifecycleEvent {
    public final int event;
    
    public static final int THEMES_AVAILABLE = 0;
    public static final int PLAYING = 1;
    public static final int RESUME = 2;
    public static final int PAUSE = 3;
    public static final int ENDED = 4;
    public static final int BUFFERING = 5;
    public static final int UPDATE = 6;
    public static final int AUDIO_FAILED = 7;
    
    public static int[] ALL_EVENTS = {THEMES_AVAILABLE, PLAYING, RESUME, PAUSE, ENDED, BUFFERING, UPDATE, AUDIO_FAILED};
    public static String[] ALL_EVENTS_STR = {"ThemesAvailable", "Play", "Resume", "Pause", "End", "Buffer", "Update", "AudioFailed"};
    /**
     * Stores the code as given, without checking it against the constants.
     */
    public LifecycleEvent(int eventNo) {
        event = eventNo;
    }
}
