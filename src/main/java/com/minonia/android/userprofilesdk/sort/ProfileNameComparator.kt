package com.minonia.android.userprofilesdk.sort

import com.minonia.android.userprofilesdk.model.UserProfileData
import java.util.Comparator
import java.util.Locale

@Suppress("REDUNDANT_VISIBILITY_MODIFIER")
public class ProfileNameComparator : Comparator<UserProfileData> {

    /**
     * Converts the char to a string and uppercases it in the default locale.
     */
    private fun Char.uppercase(): String = this.toString().uppercase(Locale.getDefault())

    /**
     * Builds a "sort key" based on combo of profile's uppercased first, and last names.
     * @return A string that combines the uppercased first character of the first and last names.
     */
    private fun buildSortKey(profile: UserProfileData): String =
        with(StringBuilder()) {
            // first() throws NoSuchElementException on an empty first or last name.
            append(profile.firstName!!.first().uppercase())
            append(profile.lastName!!.first().uppercase())
            toString()
        }

    /**
     * Only the two initials are compared, so "Ann Lee" and "Al Li" both give "AL" and return 0.
     * Keys compare by char code, not by locale collation.
     */
    override fun compare(firstProfile: UserProfileData, secondProfile: UserProfileData): Int =
        buildSortKey(firstProfile).compareTo(buildSortKey(secondProfile))
}
