/*
 * Description variant with no fields of its own; its toString prints id, title, start and end
 * date, without the year that the flashback variant adds.
 */
package com.minonia.android.stories.sharalike.db.description;

public class StoryDescription extends Description {
    @Override
    public String toString() {
        return new StringBuilder("StoryDescription[id:").append(this.id).append(",title:").append(this.title).append(",startDate:").append(this.startDate).append(",endDate:").append(this.endDate).append("]").toString();
    }
}
