/*
 * Dismisses the family share progress dialog. It then force-refreshes the activity's existing
 * fragment, or sets up a fragment if the activity does not have one yet.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment

class FamilyShareRefreshRunnable(private val mActivity: FamilyShareActivity) : Runnable {
    override fun run() {
        mActivity.dialogFactory.dismissDialog(mActivity, mActivity.progressDialog)
        val fragment = mActivity.fragment
        if (fragment != null) {
            fragment.refreshContent(
                AbstractDataFragment.FragmentRefreshRequest.FORCE_REFRESH
            )
        } else {
            mActivity.setupFragment()
        }
    }

}
