/*
 * Settings screen with a tagging switch and a description text. Switch taps send the new checked
 * state to the presenter. The description gets a link to presenter.showDescription when a marked
 * range is found. The presenter is notified after the view is created and on every resume.
 */
package com.minonia.android.tagging.spm.ui.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.minonia.android.tagging.optin.text.TaggingTextHelper
import com.minonia.android.tagging.spm.presenters.SettingTaggingViewPresenter
import com.tracfone.simple.cloud.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class TaggingSettingsFragment : Fragment() {

    @Inject
    lateinit var presenter: SettingTaggingViewPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.tagging_spm_settings_fragment, container, false)

        // An OnClickListener fires only on user taps, not on programmatic setChecked calls.
        // CompoundButton toggles before invoking it, so isChecked is already the new state.
        view.findViewById<Switch>(R.id.tagging_switch).setOnClickListener {
            // view is the local inflated root captured by the lambda, so this finds the same
            // switch that was clicked.
            view?.findViewById<Switch>(R.id.tagging_switch)?.let {
                presenter.onTaggingSwitched(it.isChecked)
            }
        }

        val description =
                getString(R.string.tagging_spm_settings_description)

        val parsed = TaggingTextHelper.parse(description)

        val context = context
        // If there is no range or no context, the TextView keeps the text it was inflated with.
        if (parsed.range != null && context != null) {
            // The marked part of the text becomes a link that opens the description
            val spannable = TaggingTextHelper.buildSpannable(context, parsed.text, parsed.range, presenter::showDescription)
            val descriptionText = view.findViewById<TextView>(R.id.tagging_description)
            descriptionText.setText(spannable, TextView.BufferType.SPANNABLE)
            // This lets taps on the span reach showDescription.
            descriptionText.movementMethod = LinkMovementMethod.getInstance()
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // This is called on every resume, not only the first.
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // By this point onCreateView has returned, so the switch and its listener already exist
        // when the presenter is told.
        presenter.onViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
