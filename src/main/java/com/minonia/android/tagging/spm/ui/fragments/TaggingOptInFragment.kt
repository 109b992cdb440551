/*
 * Builds the opt-in screen. The OK and cancel views forward taps to the presenter's accept and
 * decline handlers. The explanatory text gets a tappable span that calls presenter.showDescription
 * when TaggingTextHelper finds a marked range; otherwise it is shown as plain text. Each view
 * creation also sets the analytics screen level and logs a "Presented" opt-in step.
 */
package com.minonia.android.tagging.spm.ui.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.logging.Logger
import com.minonia.android.tagging.optin.text.TaggingTextHelper
import com.minonia.android.tagging.spm.presenters.EnableTaggingPresenter
import com.tracfone.simple.cloud.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class TaggingOptInFragment : Fragment() {

    @Inject
    lateinit var injector: Logger

    @Inject
    lateinit var presenter: EnableTaggingPresenter

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must precede onCreateView, which uses presenter and analyticsService.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.tagging_spm_tagging_opt_in_fragment, container, false)

        // The buttons are plain TextViews with click listeners; the fragment only forwards the
        // choice, and the presenter handles its outcome.
        view.findViewById<TextView>(R.id.spm_tagging_opt_in_button_ok)
            .setOnClickListener { presenter.onAcceptClicked() }

        view.findViewById<TextView>(R.id.spm_tagging_opt_in_button_cancel)
            .setOnClickListener { presenter.onDeclineClicked() }

        // The app name is formatted into the opt-in string first, so the parser works on the final
        // wording.
        val description =
            getString(R.string.tagging_spm_tagging_opt_in_text, getString(R.string.tagging_spm_app_name))

        val parsed = TaggingTextHelper.parse(description)

        // Fragment.context is null while the fragment is detached. Copying it to a local lets the
        // else branch smart-cast it to non-null.
        val context = context
        if (parsed.range == null || context == null) {
            // The fallback shows the unparsed description, not parsed.text.
            view.findViewById<TextView>(R.id.spm_tagging_opt_in_text).text = description
        } else {
            // The marked part of the text becomes a link that opens the description
            val spannable = TaggingTextHelper.buildSpannable(context, parsed.text, parsed.range, presenter::showDescription)
            val descriptionText = view.findViewById<TextView>(R.id.spm_tagging_opt_in_text)
            descriptionText.setText(spannable, TextView.BufferType.SPANNABLE)
            // Without LinkMovementMethod the clickable span is drawn but taps on it never reach
            // showDescription.
            descriptionText.movementMethod = LinkMovementMethod.getInstance()
        }

        analyticsService.setLevel(R.string.screen_opt_in)
        // This fires on every onCreateView, so a view recreated after going back logs the step
        // again.
        analyticsService.trackEventWithParams(R.string.event_opt_in_step, mapOf("Step" to "Presented"))

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
