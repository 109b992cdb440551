/*
 * Top-level helpers, exposed to Java as SearchUtils. They cover a settings upsert through the
 * settings content provider, a fragment liveness check, a null-or-empty string test and a
 * selection-mode shortcut on ResultsView.
 */
@file:JvmName("SearchUtils")

package com.minonia.android.l0.search.ui.module

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import androidx.fragment.app.Fragment
import com.minonia.android.search.ui.adapter.ResultsView
import com.minonia.android.settings.provider.settings.SettingsContract

/**
 * A null value writes nothing. Otherwise the value's string form is stored with type "0" and dirty
 * "1".
 */
fun putSetting(settingName: String, value: Any?, context: Context) {
    if (value == null) {
        return
    }
    val settingsValue = ContentValues()
    settingsValue.put("name", settingName)
    settingsValue.put("value", value.toString())
    settingsValue.put("type", "0")
    settingsValue.put("dirty", "1")

    // Updates the row when a query by name finds one, and inserts a new row when the cursor is
    // null or empty.
    val cursor: Cursor? = SettingsContract.queryByName(settingName, context)
    if (cursor != null && cursor.moveToFirst()) {
        SettingsContract.updateByName(settingName, settingsValue, context)
    } else {
        context.contentResolver.insert(SettingsContract.getContentUri(context), settingsValue)
    }
    cursor?.close()
}

/**
 * True only while the fragment is added, not detached or being removed, and has both a view and a
 * context.
 */
fun Fragment.isAlive(): Boolean =
        isAdded && !isDetached && !isRemoving && view != null && context != null

fun isEmpty(str: String?): Boolean = str == null || str.isEmpty()

/**
 * Starts selection mode on the results view; enabled also redraws the items.
 */
fun ResultsView.enterSelectionMode(enabled: Boolean = false) =
        setSelectionMode(enabled)
