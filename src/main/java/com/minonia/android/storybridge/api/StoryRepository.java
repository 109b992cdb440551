package com.minonia.android.storybridge.api;

import java.util.Date;
import java.util.List;

import com.minonia.android.stories.api.dto.FlashbackDto;
import com.minonia.android.stories.api.dto.MediaStory;

/**
 * Storage contract for stories. It returns FlashbackDto lists for whole-set, paged, ranged,
 * per-type and latest reads, and gives counts by id list or by title with a date key. It also
 * covers id and name lookups, deletion by id list, purging before a long timestamp, and saving or
 * updating MediaStory values.
 */
public interface StoryRepository {
    void clearAll();

    void deleteStories(List<String> list);

    List<FlashbackDto> getAllStories();

    int countStories(List<String> list);

    String getStoryTitle(String storyId);

    List<FlashbackDto> getStoriesPage(String routeId, int pageIndex);

    int countStoriesByTitle(String title, String dateKey);

    int getStoryCount();

    List<String> getStoryIdsForPage(int pageIndex);

    String getStoryName(String storyId, String dateKey);

    List<FlashbackDto> getStoriesRange(int startIndex, int endIndex);

    void saveStory(int storyType, MediaStory mediaStory);

    String getStoryDescription(String storyId);

    void purgeBefore(long timestamp);

    FlashbackDto getStoryById(String id);

    String formatStoryDate(String startDate, String endDate, Date date);

    MediaStory updateStory(MediaStory storyInfo);

    List<String> getStoryIds(String dateKey);

    FlashbackDto getLatestStory();

    List<FlashbackDto> getStoriesForType(int storyType);
}
