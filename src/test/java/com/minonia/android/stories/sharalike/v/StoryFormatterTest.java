/*
 * Checks how the stories formatter turns a stored flashback description into the gallery's period
 * DTO, under the en-US locale that the config fixes. The test passes each date pair through at(),
 * which makes timestamps, and period(), which fills a FlashbackDescription and calls toPeriodDto.
 * It then asserts the name, location, title, subtitle and caption.
 */
package com.minonia.android.stories.sharalike.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.minonia.android.stories.api.dto.FlashbackDto;
import com.minonia.android.stories.sharalike.db.description.FlashbackDescription;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A flashback period as the gallery shows it: dates, and a caption in the shortest form of the range. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class StoryFormatterTest {
    /**
     * The factory gets resources through a supplier from the Robolectric application, and the cast
     * assumes its product is a StoryFormatter.
     */
    private final StoryFormatter formatter = (StoryFormatter) new StoryFormatterFactory(
            () -> RuntimeEnvironment.getApplication().getResources()).get();

    private static long at(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Without clear(), the current time's seconds and milliseconds would stay in the instant.
        calendar.clear();
        // Calendar months count from zero, so at(2024, 3, 5) sets month 2, which is March.
        calendar.set(year, month - 1, day, 12, 0);
        return calendar.getTimeInMillis();
    }

    private FlashbackDto period(long start, long end) {
        FlashbackDescription description = new FlashbackDescription();
        // The numeric id comes back as the DTO's name, the string "42".
        description.setId(42);
        description.setTitle("Lisbon");
        description.setStartDate(start);
        description.setEndDate(end);
        return formatter.toPeriodDto(description);
    }

    @Test
    public void periodCaptionUsesTheShortestFormOfItsRange() {
        FlashbackDto dto = period(at(2024, 3, 5), at(2024, 4, 2));
        assertEquals("42", dto.getName());
        assertEquals("Lisbon", dto.getLocation());
        // Title and subtitle are the start and end dates; the caption drops the repeated year:
        // "Mar 5 - Apr 2, 2024".
        assertEquals("Mar 5, 2024", dto.getTitle());
        assertEquals("Apr 2, 2024", dto.getSubtitle());
        assertEquals("Mar 5 - Apr 2, 2024", dto.getCaption());

        assertEquals("Mar 5, 2024", period(at(2024, 3, 5), at(2024, 3, 5)).getCaption());
        // Within one month the caption uses the full month name and a day range.
        assertEquals("March 5-9, 2024", period(at(2024, 3, 5), at(2024, 3, 9)).getCaption());
        // Across years both dates keep their year.
        assertEquals("Dec 30, 2023 - Jan 2, 2024", period(at(2023, 12, 30), at(2024, 1, 2)).getCaption());
        assertNull(formatter.toPeriodDto(null));
    }
}
