/*
 * Formats story date ranges for display and converts selections and descriptions into API DTOs.
 * The date formats are built once, from string resources and the default locale, and are reused by
 * formatRange, toPeriodDto and the DTO builders. The DTO methods return null when there is no
 * description, except toSummaryDto, which expects one. Items become photo entries through
 * toMediaItem.
 */
package com.minonia.android.stories.sharalike.v;

import android.content.res.Resources;

import app.common.CommonHelpers;

import com.minonia.android.stories.api.dto.FlashbackDto;
import com.minonia.android.stories.api.dto.MediaStory;
import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.android.stories.sharalike.db.description.Description;
import com.minonia.android.stories.sharalike.db.description.DescriptionItem;
import com.minonia.android.stories.sharalike.db.description.FlashbackDescription;
import com.minonia.android.stories.sharalike.db.description.StoryDescription;
import com.minonia.android.stories.sharalike.db.description.StoryDescriptionItem;
import com.minonia.android.stories.sharalike.u.SmartSelection;
import com.tracfone.simple.cloud.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.WordUtils;

public class StoryFormatter {
    final Resources resources;
    final SimpleDateFormat monthDayFormat;
    final SimpleDateFormat monthDayYearFormat;
    final SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
    final SimpleDateFormat dayFormat;
    final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
    final String locale = "en";

    public StoryFormatter(Resources resources) {
        this.resources = resources;
        this.monthDayFormat = new SimpleDateFormat(resources.getString(R.string.stories_sharalike_date_format_month_day), Locale.getDefault());
        this.monthDayYearFormat = new SimpleDateFormat(resources.getString(R.string.stories_sharalike_date_format_month_day_year), Locale.getDefault());
        this.dayFormat = new SimpleDateFormat(resources.getString(R.string.stories_sharalike_date_format_day), Locale.getDefault());
    }

    /**
     * Picks a layout from how much the two dates share, in the default time zone. The same day
     * gives "month day" plus the year. The same month gives a day range. Different months in the
     * same year give "month day - month day" plus the year. Different years give two full dates
     * with their years and no separate year suffix.
     */
    public String formatRange(long startDate, long endDate) {
        StringBuilder title = new StringBuilder();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startDate);
        // The field numbers 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. Months are
        // zero-based, but they are only compared here.
        int startYear = startCalendar.get(1);
        int startMonth = startCalendar.get(2);
        int startDay = startCalendar.get(5);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endDate);
        int endYear = endCalendar.get(1);
        int endMonth = endCalendar.get(2);
        int endDay = endCalendar.get(5);
        String endDayString;
        if (startYear == endYear) {
            if (startMonth == endMonth) {
                if (startDay == endDay) {
                    title.append(this.monthDayFormat.format(startCalendar.getTime()));
                } else {
                    String startMonthString = this.monthFormat.format(startCalendar.getTime());
                    String startDayString = this.dayFormat.format(startCalendar.getTime());
                    endDayString = this.dayFormat.format(endCalendar.getTime());
                    // Word order comes from a locale resource string. The English layout puts the
                    // month first, as in "month 3-9". Other locales get "3 - 9 month".
                    if (this.resources.getString(R.string.stories_sharalike_current_locale).equals("en")) {
                        CommonHelpers.appendFour(title, startMonthString, " ", startDayString, "-");
                        title.append(endDayString);
                    } else {
                        title.append(startDayString);
                        title.append(" - ");
                        title.append(endDayString + " ");
                        title.append(startMonthString);
                    }
                }
            } else {
                title.append(this.monthDayFormat.format(startCalendar.getTime()));
                title.append(" - ");
                title.append(this.monthDayFormat.format(endCalendar.getTime()));
            }
            String startYearString = this.yearFormat.format(startCalendar.getTime());
            // The year is appended through a separator format resource with one placeholder, and
            // only when both dates fall in the same year.
            title.append(String.format(this.resources.getString(R.string.stories_sharalike_date_format_separator), startYearString));
        } else {
            title.append(this.monthDayYearFormat.format(startCalendar.getTime()));
            title.append(" - ");
            title.append(this.monthDayYearFormat.format(endCalendar.getTime()));
        }
        // Upper-cases the first letter of each space-separated word, so month names in lower-case
        // locales start with a capital.
        return WordUtils.capitalize(title.toString());
    }

    /**
     * Takes the story id from the template and puts the items in the hero list, not the item list.
     * The title field receives the description's numeric id as a string.
     */
    public MediaStory toStoryDtoWithTemplate(SmartSelection smartSelection, MediaStory template) {
        Description storyDescription = smartSelection.getDescription();
        if (storyDescription == null) {
            return null;
        }
        MediaStory mediaStory = new MediaStory(null, 0, template.getStoryId());
        mediaStory.setHeroItems(toMediaItems(smartSelection.getItems()));
        mediaStory.setTitle(Long.toString(storyDescription.getId()));
        mediaStory.setEndDate(new Date(storyDescription.getEndDate()));
        mediaStory.setStartDate(new Date(storyDescription.getStartDate()));
        return mediaStory;
    }

    public List<String> toNames(List<? extends DescriptionItem> items) {
        ArrayList<String> result = new ArrayList<>();
        for (DescriptionItem item : items) {
            result.add(item.getMediaId());
        }
        return result;
    }

    /**
     * The description's formatted title goes into the constructor, and the title field then gets
     * the numeric id.
     */
    public MediaStory toStoryDto(SmartSelection smartSelection) {
        Description storyDescription = smartSelection.getDescription();
        if (storyDescription == null) {
            return null;
        }
        MediaStory mediaStoryDto = new MediaStory(null, 0, storyDescription.getTitle());
        mediaStoryDto.setItems(toMediaItems(smartSelection.getItems()));
        mediaStoryDto.setTitle(Long.toString(storyDescription.getId()));
        mediaStoryDto.setEndDate(new Date(storyDescription.getEndDate()));
        mediaStoryDto.setStartDate(new Date(storyDescription.getStartDate()));
        return mediaStoryDto;
    }

    /**
     * The start and end dates go into title and subtitle, and the formatted range becomes the
     * caption. The description's title is stored as the location, and favorite is always true.
     */
    public FlashbackDto toPeriodDto(FlashbackDescription description) {
        if (description == null) {
            return null;
        }
        FlashbackDto dto = new FlashbackDto();
        dto.setName(String.valueOf(description.getId()));
        dto.setLocation(description.getTitle());
        dto.setFavorite(true);
        // DateFormat.format accepts a Number and treats it as epoch milliseconds.
        dto.setTitle(this.monthDayYearFormat.format(Long.valueOf(description.getStartDate())));
        dto.setSubtitle(this.monthDayYearFormat.format(Long.valueOf(description.getEndDate())));
        dto.setCaption(formatRange(description.getStartDate(), description.getEndDate()));
        return dto;
    }

    /**
     * The description must not be null. The cover path holds the description's title, the photo
     * count equals the number of items, and the video count is fixed at -1.
     */
    public FlashbackDto toSummaryDto(StoryDescription description, List<? extends DescriptionItem> items) {
        FlashbackDto summaryDto = new FlashbackDto();
        summaryDto.setName(String.valueOf(description.getId()));
        summaryDto.setCoverPath(description.getTitle());
        List<String> mediaIds = toNames(items);
        summaryDto.setMediaIds(mediaIds);
        summaryDto.setPhotoCount(mediaIds.size());
        summaryDto.setVideoCount(-1);
        return summaryDto;
    }

    /**
     * Every item becomes a photo. A stored creation time of 0 becomes the epoch date.
     */
    public MediaStoryItem toMediaItem(DescriptionItem item) {
        MediaStoryItem result = new MediaStoryItem(MediaStoryItem.MediaType.PHOTO, item.getMediaId());
        result.setDate(new Date(item.getCreationDate()));
        return result;
    }

    protected List<MediaStoryItem> toMediaItems(List<StoryDescriptionItem> items) {
        ArrayList<MediaStoryItem> result = new ArrayList<>();
        for (StoryDescriptionItem item : items) {
            result.add(toMediaItem(item));
        }
        return result;
    }
}
