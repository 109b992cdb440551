package com.minonia.android.userprofileux.customview

/**
 * Class containing the fields or components of a user's profile and the measurements and
 * background color to use to draw an oval image.
 */
class UserProfile {
    /**
     * The names whose initials are drawn in the circle.
     */
    lateinit var firstName: String
    /**
     * Reading either name before it is assigned throws UninitializedPropertyAccessException.
     * setUserProfile reads both.
     */
    lateinit var lastName: String

    /**
     * Font size to be used to draw the text.
     */
    var textSize: Float = 20f

    /**
     * Paint color for the circle.
     */
    var color: Int = 0xff000000.toInt()
}
