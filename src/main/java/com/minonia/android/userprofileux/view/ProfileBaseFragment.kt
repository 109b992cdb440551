/*
 * Base fragment that has Dagger fill its @Inject fields in onAttach, after super.onAttach, so
 * subclasses can use them from view creation onward.
 */
package com.minonia.android.userprofileux.view

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

abstract class ProfileBaseFragment : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
