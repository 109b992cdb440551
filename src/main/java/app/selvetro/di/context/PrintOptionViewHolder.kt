/*
 * Shows one print option in a list row as a title and an icon, and reports taps on that row to a
 * listener. bind must be called for each item shown. Each call replaces the row's click listener,
 * so a tap always reports the option bound most recently.
 */
package app.selvetro.di.context

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tracfone.simple.cloud.R
import com.minonia.syncdrive.android.image.ImageLoader
import printoption.model.PrintOption

class PrintOptionViewHolder(
        itemView: View,
        private val listener: OptionListener,
        private val imageManager: ImageLoader) : RecyclerView.ViewHolder(itemView) {

    /**
     * Both views are looked up once per holder, so the item layout must contain R.id.title and
     * R.id.image.
     */
    private var titleView: TextView = itemView.findViewById(R.id.title)
    private var imageView: ImageView = itemView.findViewById(R.id.image)

    fun bind(printOption: PrintOption) {
        titleView.text = printOption.title
        imageView.setImageResource(printOption.iconRes)
        // The lambda captures this printOption, so a recycled row reports whatever item it was
        // last bound to.
        itemView.setOnClickListener { listener.onOptionSelected(printOption) }
    }

    interface OptionListener {
        fun onOptionSelected(printOption: PrintOption)
    }
}
