/*
 * Merges JSON configuration strings key by key and reshapes a keyed "features" object into an
 * array. merge() parses both strings and hands them to mergeJsonObjects(), which writes the second
 * object's keys into the first and recurses where both sides hold objects. normalizeFeatures()
 * works apart from merging. Parse failures are logged, not thrown, so callers get a string back in
 * every case.
 */
package app.config.merge;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.minonia.android.logging.Logger;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigMerger {
	private final Logger logger;

	public ConfigMerger(Logger logger, Gson gson) {
		this.logger = logger;
	}

	// Turns a "features" object keyed by name into an array whose entries carry a "name" field
	String normalizeFeatures(String inputData) {
		if (TextUtils.isEmpty(inputData)) {
			return null;
		}
		JSONObject parentObj = null;
		try {
			parentObj = new JSONObject(inputData);
			// Only an object-valued "features" is converted; an array is left as it is. Example:
			// {"features":{"a":{}}} becomes {"features":[{"name":"a"}]}.
			if (parentObj.has("features") && parentObj.optJSONArray("features") == null) {
				JSONObject features = parentObj.getJSONObject("features");
				Iterator<?> iterator = features.keys();
				JSONArray jsonArray = new JSONArray();
				while (iterator.hasNext()) {
					String current = (String) iterator.next();
					JSONObject obj = features.getJSONObject(current);
					obj.put("name", current);
					jsonArray.put(obj);
				}
				parentObj.remove("features");
				parentObj.put("features", jsonArray);
			} else {
				logger.debug("ConfigMerger", "features is already an array");
			}
		} catch (JSONException e) {
			logger.error("ConfigMerger", "alteringMergeJSONResponses(), exception : %s", e);
		}
		// If parsing failed, parentObj is still null and the input comes back unchanged; once
		// parsing succeeded, its text is returned even if a later step threw.
		return parentObj != null ? parentObj.toString() : inputData;
	}

	public String merge(String srcFrom, String mergeTo) {
		// A null mergeTo returns srcFrom as is, and an empty srcFrom returns mergeTo.
		if (mergeTo != null) {
			if (TextUtils.isEmpty(srcFrom)) {
				logger.debug("ConfigMerger", "SNC_Conf : merge : srcFrom is null returning, mergeTo ");
				return mergeTo;
			}else {
				logger.debug("ConfigMerger", "SNC_Conf : merging started ");
				try {
					// mergeTo is parsed as the base, so srcFrom's values win on shared keys. If
					// either string fails to parse, srcFrom is returned unmerged.
					srcFrom =
							mergeJsonObjects(new JSONObject(mergeTo), new JSONObject(srcFrom)).toString();
				} catch (Exception e) {
					logger.error("ConfigMerger", "mergeJSONResponses(), exception : ", e);
				}
			}
		}
		return srcFrom;
	}

	// Copies every key of mergeTo into base, merging nested objects recursively
	public JSONObject mergeJsonObjects(JSONObject base, JSONObject mergeTo) {
		Object nextFromValue;
		Object nextToValue;
		for (Iterator<?> iterator = mergeTo.keys(); iterator.hasNext(); ) {
			try {
				String current = (String) iterator.next();
				nextFromValue = mergeTo.get(current);
				// Keys that exist only in mergeTo are copied as they are and need no further work.
				if (base.has(current)) {
					nextToValue = base.get(current);
				} else {
					base.put(current, nextFromValue);
					continue;
				}
				// Nested values merge only when both sides are objects; otherwise mergeTo's value,
				// an array included, replaces base's. Example: base {"a":{"x":1}} and mergeTo
				// {"a":{"y":2}} give {"a":{"x":1,"y":2}}.
				if (nextFromValue instanceof JSONObject && nextToValue instanceof JSONObject) {
					nextFromValue = mergeJsonObjects((JSONObject) nextToValue, (JSONObject) nextFromValue);
				}
				base.put(current, nextFromValue);
			} catch (JSONException e) {
				// A key that fails is skipped, and the loop goes on with the rest.
				logger.error("ConfigMerger", "mergeJsonObjects(), exception : %s", e);
			}
		}
		return base;
	}

}
