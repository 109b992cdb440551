/*
 * Exposes two event string resource ids as interface constants; a static method fills each one, so
 * they are not compile-time constants and callers read them at run time.
 */
package com.minonia.android.events.contract.strings;

import com.tracfone.simple.cloud.R;

/**
 * Event string resource ids.
 */

public interface EventStringResources {

  static int beginAccountDeletedStep() {
    return R.string.event_account_deleted_step;
  }

  int accountDeletedStep = beginAccountDeletedStep();

  static int beginAttributeStoriesSdkName() {
    return R.string.event_attribute_stories_sdk_name;
  }

  int attributeStoriesSdkName = beginAttributeStoriesSdkName();

}
