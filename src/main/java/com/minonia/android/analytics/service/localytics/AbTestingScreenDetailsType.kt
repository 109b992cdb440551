/*
 * Captures the generic list type so Gson can rebuild stored AbTestingScreenDetails lists.
 */
package com.minonia.android.analytics.service.localytics

import com.google.gson.reflect.TypeToken

internal class AbTestingScreenDetailsType : TypeToken<List<AbTestingScreenDetails>>()
