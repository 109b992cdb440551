package com.bridato.syncdrive.android.model.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Captures List<Map<String, String>> as a full generic type, so Gson can read a feature's add-on
 * list from its JSON array despite erasure.
 */
final class AddOnListTypeToken extends TypeToken<List<Map<String, String>>> {
}
