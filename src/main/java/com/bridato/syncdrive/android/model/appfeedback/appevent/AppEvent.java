/*
 * Immutable, serializable record of one named event, the time it occurred and its integer weight.
 * Equality and hashing use all three fields, so two events are equal only when name, weight and
 * time all match.
 */
package com.bridato.syncdrive.android.model.appfeedback.appevent;

import com.bridato.syncdrive.android.model.appfeedback.system.FeedbackUtils;

import java.io.Serializable;

public class AppEvent implements Serializable {
    private static final long serialVersionUID = -3944060101747965831L;
    private final String name;
    private final long time;
    private final int weight;

    public AppEvent(String name, long time, int weight) {
        this.name = name;
        this.time = time;
        this.weight = weight;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public int getWeight() {
        return weight;
    }

    public String getDebugString() {
        // Produces "name:weight:time", e.g. an event "login" with weight 5 gives "login:5:"
        // followed by the timestamp as formatted by FeedbackUtils.
        return String.format("%s:%d:%s", name, weight, FeedbackUtils.formatTimestamp(time));
    }

    @Override
    public String toString() {
        return getDebugString();
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof AppEvent)) {
            return false;
        }
        final AppEvent o2 = (AppEvent) o;

        return name.equals(o2.name) &&
                weight == o2.weight &&
                time == o2.time;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + weight;
        // Folds the 64-bit time into 32 bits by XOR-ing its high and low halves, the same mix
        // Long.hashCode uses.
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }
}
