/*
 * Maps numeric filter ids (1 photos, 2 videos, 3 saved stories, 4 documents, 5 music) to menu
 * titles, search query clauses, tab types and video or saved-story flags on a ListQueryDto.
 * Per-tab filter choices and source lists are kept in a PreferencesStore as JSON, under keys built
 * from the tab id. A legacy single-int gallery choice is turned into that JSON form when reading
 * the saved choices hits a ClassCastException. Configuration and story capabilities decide how
 * many filters a tab offers. Date range calls are passed on to DateRangeManager.
 */
package com.minonia.android.gallery.filter;

import android.app.Application;
import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.minonia.android.date.range.DateRangeManager;
import com.minonia.android.filter.FilterIds;
import com.minonia.android.filter.model.FilterDataModel;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryCapabilities;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryFilterHelper {

    /**
     * getLocalizedText casts this to SyncDriveApplication, so at runtime it must be that type.
     */
    protected final Application application;
    protected final DateRangeManager dateHelper;
    private final Logger logger;
    /**
     * Together with storyCapabilities, this decides which id set getFilterCount measures.
     */
    private final ApiConfigManager apiConfigManager;
    private final StoryCapabilities storyCapabilities;
    private final Resources resources;

    /**
     * Package-private; GalleryFilterHelperFactory in the same package creates the instances.
     */
    GalleryFilterHelper(Logger logger, ApiConfigManager apiConfigManager, StoryCapabilities storyCapabilities,
                        Resources resources, Application application, DateRangeManager dateHelper) {
        this.logger = logger;
        this.apiConfigManager = apiConfigManager;
        this.storyCapabilities = storyCapabilities;
        this.resources = resources;
        this.application = application;
        this.dateHelper = dateHelper;
    }


    /**
     * Writes true under id when it equals the stored legacy choice, otherwise false under key. The
     * caller always passes key equal to id, so each slot gets one entry. Example: a choice of 2
     * over slots 1 to 3 gives {1:false, 2:true, 3:false}.
     */
    private void putFilterOption(int filterOption, SparseBooleanArray options, int key, int id) {
        if (id == filterOption) {
            options.put(id, true);
        } else {
            options.put(key, false);
        }
    }

    // Build the simple options in the menu
    public List<FilterDataModel> getFilterItems(List<Integer> filterIds) {
        // One model per input id, in input order; an id outside 1 to 5 still gets an entry, with
        // an empty title.
        List<FilterDataModel> list = new ArrayList<>();
        for (Integer id : filterIds) {
            String tabTitle = "";
            switch (id) {
                case 1: // photos
                    tabTitle = resources.getString(R.string.filter_photos);
                    break;
                case 2: // videos
                    tabTitle = resources.getString(R.string.filter_videos);
                    break;
                case 3: // saved stories
                    tabTitle = resources.getString(R.string.filter_saved_stories);
                    break;
                case 4: // documents
                    tabTitle = resources.getString(R.string.filter_documents);
                    break;
                case 5: // music
                    tabTitle = resources.getString(R.string.filter_music);
                    break;
            }
            list.add(new FilterDataModel(tabTitle, id));
        }

        return list;
    }

    // Reset the current date range
    public void resetDateRange() {
        // Null is passed to both setDateRange and saveDateRange, so the current range and the
        // stored one are both cleared.
        dateHelper.setDateRange(null);
        dateHelper.saveDateRange(null);
    }

    // Get the number of filters available for the tab
    public int getFilterCount(String tabID) {
        // Story filters are counted only when the stories feature is on and sharing is allowed.
        // The family share tab, matched case-insensitively, has its own id arrays in both cases. A
        // null tabID throws NullPointerException.
        if (apiConfigManager.isStoriesFeatureEnabled() && storyCapabilities.isSharingAllowed()) {
            if (tabID.equalsIgnoreCase("GALLERY_FAMILY_SHARE")) {
                return FilterIds.INSTANCE.getFamilyShareWithStoryIds().length;
            }
            return FilterIds.INSTANCE.getGalleryWithStoryIds().length;
        } else {
            if (tabID.equalsIgnoreCase("GALLERY_FAMILY_SHARE")) {
                return FilterIds.INSTANCE.getFamilyShareWithoutStoryIds().length;
            }
            return FilterIds.INSTANCE.getGalleryWithoutStoryIds().length;
        }
    }

    // Build the search query matching the selected filter ids
    public String buildFilterQuery(List<Integer> filterIds) {
        String filterQuery = "";

        StringBuffer buffer = new StringBuffer();

        for (Integer id : filterIds) {
            if (buffer.length() != 0) {
                buffer.append(" OR ");
            }
            switch (id) {
                case 1:
                    buffer.append("contentType:image/*");
                    break;
                case 2:
                    buffer.append("contentType:video/*");
                    break;
                case 3:
                    buffer.append("(contentType:video/* AND said:notnull)");
                    break;
                case 4:
                    buffer.append("file:true");
                    break;
                case 5:
                    buffer.append("contentType:audio/*");
                    break;
            }

        }
        filterQuery = buffer.toString();
        return filterQuery;
    }

    // Resolve the tab id matching the selected filter options
    public String resolveFilterType(String tabID, List<Integer> options, ListQueryDto dto) {
        // Null options return tabID unchanged. An empty list also leaves it unchanged, but on the
        // family share tab it clears the dto's filter query.
        if (options != null) {
            int len = options.size();
            if (len > 0) {
                String tempType = "";

                // A String switch is case-sensitive and throws NullPointerException on a null
                // tabID, unlike the equalsIgnoreCase check in the empty-list branch.
                switch (tabID) {
                    case "GALLERY":
                        // With one choice, photos becomes PICTURE, and videos or saved stories
                        // become MOVIE; any other id keeps GALLERY.
                        if (1 == len) {
                            int filterId = options.get(0);
                            if (1 == filterId) {
                                tempType = "PICTURE";
                                tabID = tempType;
                            } else if (2 == filterId ||
                                    3 == filterId) {
                                tempType = "MOVIE";
                                tabID = tempType;
                            }
                        } else if (2 == len) {
                            int filterIDOne = options.get(0);
                            int filterIDTwo = options.get(1);
                            if (1 == filterIDOne && 2 == filterIDTwo) {
                                tempType = "GALLERY";
                                tabID = tempType;
                            } else if (1 == filterIDOne &&
                                    3 == filterIDTwo) {
                                tempType = "GALLERY";
                                tabID = tempType;
                            } else if (2 == filterIDOne &&
                                    3 == filterIDTwo) {
                                tempType = "MOVIE";
                                tabID = tempType;
                            }
                        } else if (3 == len) {
                            tempType = "GALLERY";
                            tabID = tempType;
                        }
                        break;

                    // Family share keeps its tab id and instead puts the selection into the dto as
                    // a query from buildFilterQuery; a null dto skips that step.
                    case "GALLERY_FAMILY_SHARE":
                        tempType = tabID;
                        if (null != dto) {
                            dto.setFilterQuery(buildFilterQuery(options));
                        }
                        tabID = tempType;
                        break;
                    default:
                        // Do nothing...
                        break;
                }
            } else {
                if (tabID.equalsIgnoreCase("GALLERY_FAMILY_SHARE")) {
                    if (null != dto) {
                        dto.setFilterQuery("");
                    }
                }
            }
        }
        return tabID;
    }

    public String getLocalizedText(String apiKey) {
        // Throws ClassCastException if the injected Application is not a SyncDriveApplication.
        return ((SyncDriveApplication) application).getRepositoryLabel(apiKey);
    }

    // Given a tab id, read the filter options saved in prefs as a json object
    public SparseBooleanArray getSavedFilterOptions(String tabId, PreferencesStore prefsStore) {
        SparseBooleanArray options;
        // Same key pattern as saveFilterOptions and loadGalleryFilterOptions; for example, tab
        // GALLERY gives "dvffb_GALLERY_1".
        String key = String.format("dvffb_%s_1", tabId);
        options = new SparseBooleanArray();
        try {
            String filters = prefsStore.getString(key);
            // If not empty retrieve
            if (!filters.isEmpty()) {
                // Expects the object written by saveFilterOptions, with ids as string keys and
                // boolean values, for example {"1":true,"3":false}.
                JSONObject jsonobj = new JSONObject(filters);
                Iterator<?> keysInSet = jsonobj.keys();
                while (keysInSet.hasNext()) {
                    String keyFilter = (String) keysInSet.next();
                    // A value that is not a Boolean throws ClassCastException, which is caught
                    // below.
                    boolean value = (Boolean) jsonobj.get(keyFilter);
                    options.put(Integer.valueOf(keyFilter), value);
                }
                logger.debug("com.minonia.android.u.n.d.a", "getSavedFilterOptionsFromPrefs %s ", options);
            }
        } catch (ClassCastException cce) {
            logger.error("com.minonia.android.u.n.d.a", " getSavedFilterOptionsFromPrefs ClassCastException ", cce);
            // Replaces the whole result with the legacy migration for the GALLERY key, discarding
            // any entries already parsed, whatever tabId was.
            options = loadGalleryFilterOptions(prefsStore);
        } catch (JSONException je) {
            // The JSONObject constructor parses the whole string before any entry is put, so
            // malformed JSON returns an empty array.
            logger.error("com.minonia.android.u.n.d.a", " getSavedFilterOptionsFromPrefs JSONException ",je);
        }

        return options;
    }

    // Read the saved Sources from the prefs
    // Params :
    // tabId: to request in which tab, we are currently
    public List<String> getSavedSourcesOptions(String tabId, PreferencesStore prefsStore) {
        // Sources are stored as a JSON array of strings under a tab-specific key; for example, tab
        // GALLERY gives "dvfvsb_GALLERY_1".
        String value = prefsStore.getString(String.format("dvfvsb_%s_1", tabId));
        List<String> savedSrcs = new ArrayList<>();
        if (!value.isEmpty()) {
            try {
                JSONArray sources = new JSONArray(value);
                for (int i = 0; i < sources.length(); i++) {
                    savedSrcs.add(sources.getString(i));
                }
                logger.debug("com.minonia.android.u.n.d.a", "getSavedSourcesOptionsFromPrefs %s ", savedSrcs);

            } catch (JSONException je) {
                logger.error("com.minonia.android.u.n.d.a", " getSavedSourcesOptionsFromPrefs JSONException ");
            }
        }
        return savedSrcs;
    }

    // Get the date range label
    // Return: the formatted date range
    public String getDateRangeLabel() {
        DateRange oDateRange = getDateRange();
        String date = null;
        // Returns null when no range is loaded; otherwise the start and end become Date values,
        // formatted together by DateRangeManager.
        if (null != oDateRange) {
            Date oFrom = new Date(oDateRange.getStartDate());
            Date oTo = new Date(oDateRange.getEndDate());
            date = dateHelper.formatDateRange(application, oFrom, oTo);
        }
        return date;
    }

    // Checks from configuration if filters should be displayed for galleries
    @SuppressWarnings("WeakerAccess")
    public boolean isFilterEnabled() {
        return apiConfigManager.isGalleryFilterEnabled();
    }

    // Check if we need to enable the source view selection in the filters
    public boolean isAllTabViewBySourcesEnabled() {
        return apiConfigManager.isFeatureEnabled("allTabViewBySourcesEnabled");
    }

    // Load the gallery filter options and save them for the new version
    public SparseBooleanArray loadGalleryFilterOptions(PreferencesStore prefsStore) {
        SparseBooleanArray options;
        // The legacy format kept one int under the same key that now holds the JSON map.
        String key = String.format("dvffb_%s_1", "GALLERY");

        // A result of 0 means no legacy choice exists.
        int requestedFilter = prefsStore.getInt(key, 0);
        // Clean up - old ones
        prefsStore.remove(key);

        options = new SparseBooleanArray();
        if (0 != requestedFilter) {
            options = new SparseBooleanArray();
            // Loops over as many slots as the GALLERY tab offers now. Ids 1 to 3 are marked
            // against the stored choice, and higher ids are false. With a count of 5 and a stored
            // choice of 3, the result is {1:false, 2:false, 3:true, 4:false, 5:false}.
            int len = getFilterCount("GALLERY");
            for (int i = 1; i <= len; i++) {
                switch (i) {
                    case 1:
                        putFilterOption(requestedFilter, options, i, 1);
                        break;
                    case 2:
                        putFilterOption(requestedFilter, options, i, 2);
                        break;
                    case 3:
                        putFilterOption(requestedFilter, options, i, 3);
                        break;
                    default:
                        // For the other ids, like documents and music
                        options.put(i, false);
                }
            }
            // Saving in the JSON form means later getSavedFilterOptions calls parse it directly
            // instead of migrating again.
            if (options.size() > 0) {
                // Saved into the new format
                saveFilterOptions("GALLERY", options, prefsStore);
            }
        }

        return options;
    }

    // Load the filter date range (from -- to)
    // Return: the date range
    public DateRange getDateRange() {
        return dateHelper.loadDateRange();
    }

    // SAve the requested options related to the tabID, in prefs
    // Params :
    // tabId: to save in which tab, we are currently
    // options: the SpareArray of the options popped up
    public void saveFilterOptions(String tabID, SparseBooleanArray options, PreferencesStore prefsStore) {
        // The sparse array is copied into a map so Gson writes ids as object keys, matching what
        // getSavedFilterOptions parses; map order does not matter.
        Map<Integer, Boolean> filterOptions = new HashMap<>();
        Gson gson = new Gson();
        for (int i = 0; i < options.size(); i++) {
            filterOptions.put(options.keyAt(i), options.valueAt(i));

        }
        // Replaces any earlier value for this tab.
        prefsStore.setString(String.format("dvffb_%s_1", tabID), gson.toJson(filterOptions));
    }

    // Resize the list view so that all of its items are shown
    public void setListHeightToContent(ListView list) {
        ListAdapter listAdapter = list.getAdapter();

        // Without an adapter, the layout height is left unchanged.
        if (listAdapter == null)
            return;
        int totalHeight = 0;
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each row is inflated fresh, with no recycled view. measure(0, 0) is an unspecified
            // size, so each row reports its natural height.
            View view = listAdapter.getView(i, null, list);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        // One divider is added per row. For example, 3 rows of 48 px with a 2 px divider give 144
        // + 6 = 150 px.
        params.height = totalHeight + (list.getDividerHeight() * (count));
        list.setLayoutParams(params);
    }

    // Set the videos and saved stories flags of the query from the selected filter options
    public void applyFilterToDto(List<Integer> options, ListQueryDto dto) {
        boolean bEnforceKeepAllTab = false;

        // The dto must be non-null. Null or empty options turn on both the videos and
        // saved-stories flags.
        if (null == options || options.isEmpty()) {
            bEnforceKeepAllTab = true;
            dto.setVideosFilter(true);
            dto.setSavedStoriesFilter(true);
        }

        if (!bEnforceKeepAllTab) {
            // Single ids other than 2 and 3 leave both flags as they were; this includes photos
            // and lists longer than three.
            int len = options.size();
            if (1 == len) {
                int filterID = options.get(0);
                if (2 == filterID) {
                    dto.setVideosFilter(true);
                    dto.setSavedStoriesFilter(false);
                } else if (3 == filterID) {
                    dto.setSavedStoriesFilter(true);
                    dto.setVideosFilter(false);
                }
            } else if (2 == len) {
                // Order-sensitive, like resolveFilterType: [1,2] sets videos only, [1,3] sets
                // stories only, [2,3] sets both, and any other pair changes nothing.
                int filterIDOne = options.get(0);
                int filterIDTwo = options.get(1);
                if (1 == filterIDOne && 2 == filterIDTwo) {
                    dto.setVideosFilter(true);
                    dto.setSavedStoriesFilter(false);
                } else if (1 == filterIDOne &&
                        3 == filterIDTwo) {
                    dto.setSavedStoriesFilter(true);
                    dto.setVideosFilter(false);
                } else if (2 == filterIDOne &&
                        3 == filterIDTwo) {
                    dto.setVideosFilter(true);
                    dto.setSavedStoriesFilter(true);
                }
            } else if (3 == len) {
                //Show all filters
                dto.setVideosFilter(true);
                dto.setSavedStoriesFilter(true);
            }
        }
    }
}
