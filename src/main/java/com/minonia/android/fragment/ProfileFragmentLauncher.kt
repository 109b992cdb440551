/*
 * Each launch builds a new UserProfileView fragment and replaces whatever fills the container id
 * with it. It passes args as the fragment's arguments only when they are non-null. The transaction
 * is committed only while mShouldCommit equals 1, its starting value.
 */
package com.minonia.android.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.minonia.android.userprofileux.view.UserProfileView

class ProfileFragmentLauncher(private val mFragmentContainerId: Int, private val mFragmentManager: FragmentManager) : FragmentLauncher {
    private var mShouldCommit = 1
    override fun launch(args: Bundle?) {
        val fragment: Fragment = UserProfileView()
        if (args != null) {
            fragment.arguments = args
        }
        val transaction: FragmentTransaction = mFragmentManager.beginTransaction()
        // The fragment is added with a null tag, so it can only be found by the container id.
        transaction.replace(mFragmentContainerId, fragment, null)
        if (mShouldCommit == 1) {
            transaction.commit()
        }
    }
}
