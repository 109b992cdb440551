/*
 * Keeps running event statistics inside a shared EventParameters store. Each recorded event looks
 * up its weight in the feedback config, keyed by event name. It then updates a per-event sum
 * entry, a per-event count entry and a global "total[ALL]" entry. Config and parameters are read
 * fresh on every call, so config changes take effect on the next recorded event.
 */
package com.bridato.syncdrive.android.model.appfeedback.appevent;

import android.text.TextUtils;

import app.common.CommonHelpers;

import com.bridato.syncdrive.android.model.appfeedback.config.FeedbackConfigManager;
import com.bridato.syncdrive.android.model.appfeedback.param.EventParameters;

import java.util.TreeMap;

public class AppEventTracker {

  private final FeedbackConfigManager configManager;
  private final EventParameters eventParams;

  public AppEventTracker(FeedbackConfigManager configManager, EventParameters eventParams) {
    this.configManager = configManager;
    this.eventParams = eventParams;
    // Seeds the global total with 0 only when it is absent, so an existing total survives creation
    // of a new tracker.
    if (!eventParams.getParams().containsKey("total[ALL]")) {
      eventParams.putInt("total[ALL]", 0);
    }
  }

  private String countKey(String eventName) {
    // Keys are built from "count[", the event name and "]" by CommonHelpers.concatThree; sumKey
    // below does the same with "sum[".
    return CommonHelpers.concatThree("count[", eventName, "]");
  }

  private String sumKey(String eventName) {
    return CommonHelpers.concatThree("sum[", eventName, "]");
  }

  public void recordEvent(String eventName) {
    long ts = System.currentTimeMillis();
    // Timestamp is taken before the config lookup, and weight defaults to 0 when no weight is
    // configured for the event.
    int weight = 0;

    TreeMap<String, String> config = configManager.getConfig();
    // A missing config or missing entry keeps weight 0, and an empty value is parsed as "0". A
    // non-numeric value makes Integer.parseInt throw NumberFormatException, e.g. config
    // {"login":"5"} gives weight 5, {"login":""} gives 0.
    if (config != null && config.containsKey(eventName)) {
      String weightValue = config.get(eventName);
      weight = Integer.parseInt(TextUtils.isEmpty(weightValue) ? "0" : weightValue);
    }

    AppEvent e = new AppEvent(eventName, ts, weight);

    // Scores are skipped only when dontIncrementEventScores is set to "1"
    if (!configManager.getConfig().getDontIncrementEventScores()) {
      // The sum and total entries are incremented by the event's weight and the count entry by 1,
      // so a zero-weight event still moves the count.
      eventParams.incrementInt(sumKey(e.getName()), e.getWeight());
      eventParams.incrementInt(countKey(e.getName()), 1);
      eventParams.incrementInt("total[ALL]", e.getWeight());
    }
  }

  public void resetEvents(String... events) {
    // Each named event's sum and count entries are read from getParams() and written back through
    // putString; an empty argument list leaves the parameters untouched.
    for (String e : events) {
      eventParams.putString(sumKey(e), eventParams.getParams().get(sumKey(e)));
      eventParams.putString(countKey(e), eventParams.getParams().get(countKey(e)));
    }
  }
}
