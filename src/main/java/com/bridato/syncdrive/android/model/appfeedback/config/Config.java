/*
 * Configuration held as a sorted map of string keys to string values, with typed getters and
 * chainable setters over a fixed set of keys. Boolean flags are stored as "1" or "0", and their
 * getters return true only for exactly "1". Absent, "0" or any other text all read as false. Each
 * setter writes one entry and returns this, so callers chain several changes before handing the
 * object to a store. The package-private helpers supply Gson pieces for a String-to-Integer map.
 */
package com.bridato.syncdrive.android.model.appfeedback.config;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minonia.android.logging.Logger;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class Config extends TreeMap<String, String> {
    private static final long serialVersionUID = -6805434257483543300L;

    /**
     * Key names under which the typed accessors below store their values in the map.
     */
    private static final String DONT_INCREMENT_EVENT_SCORES = "dontIncrementEventScores";
    private static final String RATING_LOGIC = "ratingLogic";
    private static final String HAS_RATED = "hasRated";
    private static final String APP_VERSION_WHEN_LAST_RATED = "appVersionWhenLastRated";
    private static final String FEEDBACK_MESSAGE = "feedbackMessage";
    private static final String LAST_UPDATE_TIME = "lastUpdateTime";
    private static final String RATING_SCREEN_STATE = "ratingScreenState";
    private static final String REAUTH_REQUIRED = "reAuthRequired";
    private static final String TASKQUEUE_FILE_DELETED = "taskQueueFileDeleted";

    public enum RatingScreenState {
        NONE, NOW_OR_LATER, CANCEL, RATED
    }

    /***
     * Class constructor.
     *
     * @param logger Logger object
     */
    public Config(Logger logger) {
        super();
        // A new Config always holds hasRated = "0", so the key is present before any explicit
        // rating update.
        setHasRated(false);
    }

    public boolean getDontIncrementEventScores() {
        // Example: "1" reads true, while "0", "true" or a missing key read false; the other flag
        // getters follow the same rule.
        return (containsKey(DONT_INCREMENT_EVENT_SCORES) &&
                "1".equals(get(DONT_INCREMENT_EVENT_SCORES)));
    }

    public String getRatingLogic() {
        // Returns null when no rating logic has been stored.
        return get(RATING_LOGIC);
    }

    public boolean hasRated() {
        return (containsKey(HAS_RATED) && "1".equals(get(HAS_RATED)));
    }

    public String getFeedbackMessageToResend() {
        // Returns null when never set, and "" after removeFeedbackMessageToResend.
        return get(FEEDBACK_MESSAGE);
    }

    public boolean isReAuthRequired() {
        return (containsKey(REAUTH_REQUIRED) &&
                "1".equals(get(REAUTH_REQUIRED)));
    }

    public boolean isTaskQueueFileDeleted() {
        return (containsKey(TASKQUEUE_FILE_DELETED) &&
                "1".equals(get(TASKQUEUE_FILE_DELETED)));
    }

    public RatingScreenState getRatingScreenState() {
        // The value is the enum constant's name, e.g. "CANCEL" gives CANCEL and a missing key
        // gives NONE. An unknown name makes valueOf throw IllegalArgumentException, and a null
        // value makes it throw NullPointerException.
        return containsKey(RATING_SCREEN_STATE) ?
                RatingScreenState.valueOf(get(RATING_SCREEN_STATE)) :
                RatingScreenState.NONE;
    }

    public Config setDontIncrementEventScores(boolean newValue) {
        put(DONT_INCREMENT_EVENT_SCORES, newValue ? "1" : "0");
        return this;
    }

    public Config setRatingLogic(String rating) {
        put(RATING_LOGIC, rating);
        return this;
    }

    public Config setHasRated(boolean newValue) {
        put(HAS_RATED, newValue ? "1" : "0");
        return this;
    }

    public Config setAppVersionWhenLastRated(String version) {
        put(APP_VERSION_WHEN_LAST_RATED, version);
        return this;
    }

    public Config setFeedbackMessageToResend(String feedback) {
        put(FEEDBACK_MESSAGE, feedback);
        return this;
    }

    public Config removeFeedbackMessageToResend() {
        // Stores an empty string instead of removing the key, so the entry stays in the map.
        put(FEEDBACK_MESSAGE, "");
        return this;
    }

    public Config setLastUpdateTime(long timestamp) {
        // Stored as the decimal text of the millisecond value, e.g. 1234 becomes "1234".
        put(LAST_UPDATE_TIME, String.valueOf(timestamp));
        return this;
    }

    public Config setReAuthRequired(boolean newValue) {
        put(REAUTH_REQUIRED, newValue ? "1" : "0");
        return this;
    }

    public Config setTaskQueueFileDeleted(boolean newValue) {
        put(TASKQUEUE_FILE_DELETED, newValue ? "1" : "0");
        return this;
    }

    public Config setRatingScreenState(RatingScreenState state) {
        // Stores state.name(), which getRatingScreenState turns back with valueOf; passing null
        // throws NullPointerException.
        put(RATING_SCREEN_STATE, state.name());
        return this;
    }

    Type createMapTypeObject() {
        // An anonymous TypeToken subclass keeps the generic type Map<String, Integer> at runtime,
        // so Gson can deserialize into that map type.
        return new TypeToken<Map<String, Integer>>() {
        }.getType();
    }

    LinkedHashMap createLinkedHashMapObject() {
        return new LinkedHashMap<String, Integer>();
    }

    Gson createGsonObject() {
        return new Gson();
    }
}
