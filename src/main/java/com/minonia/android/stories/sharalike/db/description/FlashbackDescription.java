/*
 * Description variant that adds a year, stored apart from the inherited start and end dates.
 */
package com.minonia.android.stories.sharalike.db.description;

public class FlashbackDescription extends Description {
    int year;

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Prints every inherited field plus the year as bracketed key:value pairs; a null title
        // appends the text null.
        return new StringBuilder("FlashbackDescription[id:").append(this.id).append(",title:").append(this.title).append(",startDate:").append(this.startDate).append(",endDate:").append(this.endDate).append(",year:").append(this.year).append("]").toString();
    }
}
