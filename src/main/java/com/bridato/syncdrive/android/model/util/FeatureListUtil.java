/*
 * Reads subscription feature data from a preferences-style map and from feature lists: the stored
 * feature list, the first active feature's code, the cheapest eligible feature code, whether the
 * first user event accepted terms, and each feature's add-on list parsed from JSON. The methods
 * are static and keep no state of their own. getLowestPriceFeatureCode reorders the list it is
 * given, and parseAddOnLists writes a result into each feature.
 */
package com.bridato.syncdrive.android.model.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.minonia.android.features.CloudFeature;
import com.minonia.android.nabretrofit.model.common.EventInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class FeatureListUtil {

    /**
     * Returns the list stored under available_feature_codes through an unchecked cast, so the
     * caller gets the map's own list object. When the key is absent it returns a new empty list
     * rather than null.
     */
    public static List<CloudFeature> getAvailableFeatures(Map<String, Object> prf) {
        List<CloudFeature> availableFeatureList = new ArrayList<CloudFeature>();
        if (prf.containsKey("available_feature_codes")) {
            availableFeatureList = (List<CloudFeature>) prf.get("available_feature_codes");
        }
        return availableFeatureList;
    }

    /**
     * Walks the list in order and returns the code of the first feature that reports active.
     * Returns null when the list is null or empty, or when no feature is active.
     */
    public static String getActiveFeatureValue(List<CloudFeature> featureList) {
        String activeFeatureValue = null;
        if (featureList != null) {
            for (final CloudFeature cloudFeature : featureList) {
                boolean isActive = cloudFeature.isActive();
                if (isActive) {
                    activeFeatureValue = cloudFeature.getFeatureCode();
                    break;
                }
            }
        }
        return activeFeatureValue;

    }

    /**
     * Sorts the caller's list in place by parsed price, then returns the first code that does not
     * start with sncr in any letter case. For example, with prices 5, 1 and 3, the entry priced 1
     * is checked first. Returns null when every code is excluded or the list is empty. A price
     * that is not a number makes parseFloat throw.
     */
    public static String getLowestPriceFeatureCode(List<CloudFeature> featureList, String baseFeatureCode) {
        String result = null;
        Collections.sort(featureList, new Comparator() {

            @Override
            public int compare(Object arg0, Object arg1) {
                CloudFeature feature1 = ((CloudFeature) arg0);
                CloudFeature feature2 = ((CloudFeature) arg1);
                return (int)(Float.parseFloat(feature1.getPrice()) - Float.parseFloat(feature2.getPrice()));
            }
        });
        for ( final CloudFeature feature : featureList) {
            if(!feature.getFeatureCode().toLowerCase().startsWith("sncr")
                    && TextUtils.isEmpty(null)){
                    result = feature.getFeatureCode();
                    break;
            }
        }
        return result;
    }

    /**
     * A missing user_events key gives false. The stored value is cast to a list of EventInfo
     * without any check.
     */
    public static boolean isUserEventEnabled(Map<String, Object> prf) {
        if (prf.containsKey("user_events")) {
            List<EventInfo> eventList = (List<EventInfo>) prf.get("user_events");
            // An empty list returns false.
            if (eventList.isEmpty()) {
                return false;
            }
            EventInfo eventInfo = eventList.get(0); // only the first event info is checked
            return eventInfo.hasAcceptedTerms();
        }
        return false;

    }

    /**
     * Parses each feature's add-on JSON into a list of string maps and stores it on the feature. A
     * parse failure is logged and stores null, so one bad feature does not stop the rest. A null
     * list is ignored.
     */
    public static void parseAddOnLists(List<CloudFeature> featureList) {
        if(featureList!=null){
            for(final CloudFeature cf: featureList ){
                List<Map<String, String>> addOnList = null;
                try {
                    String addonString = cf.getAddOnsJson();
                    Gson gson = new Gson();
                    Type listType = new AddOnListTypeToken().getType();
                    addOnList = gson.fromJson(addonString, listType);
                } catch (Exception e) {
                    Log.d("com.bridato.syncdrive.android.model.util.a","getAddOnList exception "+e.getMessage());
                }
                 cf.setAddOnList(addOnList);
            }
        }
    }

}
