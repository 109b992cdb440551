/*
 * Answers navigation-drawer questions from stored sign-up data and from UserType checks on
 * sellaLio, and closes the drawer's host activity. closeNavigationDrawer uses isMainMenuActivity
 * to choose between forwarding a back press and finishing the activity. isContactOnlyUser and
 * isStandAloneVersion share the same allowed-upgrade check, so every stand-alone user also counts
 * as contact-only.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.homemenu

import android.app.Activity
import com.bridato.syncdrive.android.model.nab.model.SignUpObject
import com.bridato.syncdrive.android.model.nab.utils.JsonStore
import com.bridato.syncdrive.android.model.nab.utils.SellaLio
import com.bridato.syncdrive.android.model.util.UserType
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity
import com.bridato.syncdrive.android.ui.gui.activities.StandAloneMainMenuActivity

class NabStore(private val jsonStore: JsonStore, private val sellaLio: SellaLio) {
    /**
     * In either main menu activity, the activity stays open and a back press is forwarded only
     * when backPressed is true. Any other activity is finished, whatever backPressed is.
     */
    fun closeNavigationDrawer(activity: Activity, backPressed: Boolean) {
        if (isMainMenuActivity(activity)) {
            if (backPressed) {
                activity.onBackPressed()
            }
        } else {
            activity.finish()
        }
    }

    fun isContactOnlyUser(): Boolean {
        // The object is read before the checks run, so the store is queried even when the first
        // check alone decides the result.
        val signupObject = jsonStore.getObject<SignUpObject>(
            "sign_up_object_13_5",
            SignUpObject::class.java
        )
        // The result is true if either contact-only variant holds. The second variant is evaluated
        // only when the first is false.
        return UserType.isContactOnlyUserButMediaUpgradeAllowed(sellaLio) || UserType.isContactOnlyUserButMediaUpgradeNotAllowed(
            signupObject,
            sellaLio
        )
    }

    /**
     * The stand-alone mode of the navigation drawer: a contact-only user who may still upgrade to
     * media, as HamburgerMenuFragment decides it.
     */
    val isStandAloneVersion: Boolean
        get() = UserType.isContactOnlyUserButMediaUpgradeAllowed(sellaLio)

    fun isMainMenuActivity(activity: Activity) = activity is MainMenuActivity || activity is StandAloneMainMenuActivity
}
