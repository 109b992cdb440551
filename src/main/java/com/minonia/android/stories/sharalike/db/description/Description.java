/*
 * Abstract base holding an id, a title and a start and end date as plain longs, with unchecked
 * getters and setters. Its fields are package-private, so subclasses in this package read them
 * directly when building their toString output.
 */
package com.minonia.android.stories.sharalike.db.description;

public abstract class Description {
    long id;
    long startDate;
    long endDate;
    String title;

    public long getEndDate() {
        return this.endDate;
    }

    public long getId() {
        return this.id;
    }

    public long getStartDate() {
        return this.startDate;
    }

    public String getTitle() {
        return this.title;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
