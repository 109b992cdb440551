/*
 * Fills named placeholders in string resources with values from other resources, using the Phrase
 * library's curly-brace templates. replaceAppLabel fills only "application_label", while
 * replaceAllPlaceholders also fills the customer label and the download URL. Both log a warning
 * and return the input unchanged when Phrase throws IllegalArgumentException.
 */
package com.bridato.syncdrive.android.ui.util

import android.content.res.Resources
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.StringRes
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R

class PlaceholderHelper constructor(private val resources: Resources, private val log: Logger)  {
    fun replacePlaceholdersInView(@Nullable view: TextView?) {
        if (view != null) {
            // Writes the view's current text back with the app label filled in; a null view is
            // skipped.
            view.setText(replaceAppLabel(view.getText().toString()))
        }
    }

    @NonNull
    fun getPlaceholderString(@StringRes resId: Int): String {
        return replaceAppLabel(resources.getString(resId))
    }

    @NonNull
    fun replaceAppLabel(@NonNull original: String): String {
        var message: String = original
        val applicationName: String = resources.getString(R.string.application_label)
        try {
            val phrase = com.squareup.phrase.Phrase.from(message)
            // put requires the key to be present in the pattern, so text without an
            // application_label placeholder throws and falls into the catch.
            phrase.put("application_label", applicationName)
            message = phrase.format().toString()
        } catch (e: IllegalArgumentException) {
            log.warn(TAG, "No valid placeholders found in " + message, e)
        }
        return message
    }

    @NonNull
    fun getFullPlaceholderString(@StringRes resId: Int): String {
        return replaceAllPlaceholders(resources.getString(resId))
    }

    @NonNull
    fun replaceAllPlaceholders(@NonNull original: String): String {
        var message: String = original
        val applicationName: String = resources.getString(R.string.application_label)
        val customerName: String = resources.getString(R.string.customer_label)
        val applicationUrl: String = resources.getString(R.string.application_download_url)
        try {
            val phrase = com.squareup.phrase.Phrase.from(message)
            // putOptional accepts keys the text lacks, so "Get {application_label}" still formats;
            // a placeholder outside these three still makes format throw.
            phrase.putOptional("application_label", applicationName)
            phrase.putOptional("customer_label", customerName)
            phrase.putOptional("application_download_url", applicationUrl)
            message = phrase.format().toString()
        } catch (e: IllegalArgumentException) {
            log.warn(TAG, "No valid placeholders found in " + message, e)
        }
        return message
    }

    companion object {
        private val TAG: String = PlaceholderHelper::class.java.simpleName
    }
}
