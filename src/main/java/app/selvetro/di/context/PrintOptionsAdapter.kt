/*
 * RecyclerView adapter that lists the print options for one campaign type and listens to its own
 * rows. It fetches the options from the factory once, in the constructor, so later rebuilds in the
 * factory do not reach an existing adapter. A tap first dismisses the optional panel, then tracks
 * the option's deep link, title and analytics event id.
 */
package app.selvetro.di.context

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.selvetro.di.singletons.DismissablePanel
import com.minonia.android.hints.ui.model.HintEventTracker
import com.minonia.android.logging.Logger
import com.minonia.android.print.service.api.campaign.PrintCampaignType
import com.minonia.syncdrive.android.image.ImageLoader
import printoption.model.PrintOption

class PrintOptionsAdapter(
        private val log: Logger,
        private val listener: HintEventTracker,
        private val callback: DismissablePanel?,
        private val imageManager: ImageLoader,
        type: PrintCampaignType,
        printOptionsFactory: PrintOptionsFactory) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PrintOptionViewHolder.OptionListener {

    /**
     * Fixed for the adapter's lifetime. The item count and the row layout both come from this one
     * object.
     */
    private var options: PrintOptions = printOptionsFactory.getOptions(type)

    override fun getItemCount(): Int {
        return options.items.size
    }

    override fun onOptionSelected(printOption: PrintOption) {
        callback?.dismiss()
        listener.trackEvent(printOption.deepLink, printOption.title, printOption.analyticsEventId)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates PrintOptionViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PrintOptionViewHolder).bind(options.items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        log.debug("PrintOptionsAdapter", "in onCreateViewHolder")
        // There is only one view type. Every row uses the layout stored with the options, so
        // sticky and floating lists get different rows.
        val view = LayoutInflater.from(parent.context).inflate(options.layout, parent, false)
        return PrintOptionViewHolder(view, this, imageManager)
    }
}
