/*
 * Binds a fixed list of themes to row views and highlights one selected row. Each row's container
 * carries its position as a tag. A tap reads that tag, tells the presenter which theme was picked,
 * moves the local selection and rebinds every row.
 */
package com.minonia.android.cache.injection.entries

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.slideshows.ui.themes.model.Theme
import com.minonia.android.slideshows.themes.presenter.ThemesPresentable
import com.tracfone.simple.cloud.R

class ThemesAdapter(
    private val list: List<Theme>,
    private var selectedPosition: Int,
    private val themesPresentable: ThemesPresentable
) :
    RecyclerView.Adapter<ThemesAdapter.ThemeViewHolder>(), View.OnClickListener {

    class ThemeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val selectedLayout: LinearLayout = itemView.findViewById(R.id.selectedLayout)
        val themeContainer: RelativeLayout = itemView.findViewById(R.id.themeContainer)
        val themeName: TextView = itemView.findViewById(R.id.themeName)
        val themeImage: ImageView = itemView.findViewById(R.id.themeImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.slideshows_theme_row_layout, parent, false)

        return ThemeViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        // Only the row equal to selectedPosition shows the selection layout; every other row hides
        // it, which also clears the highlight on recycled holders.
        holder.selectedLayout.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
        holder.themeName.text = list[position].name
        holder.themeImage.setImageResource(list[position].imageResource)
        holder.themeContainer.tag = position
        holder.themeContainer.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // A missing tag falls back to position 0. Example: with row 2 selected, tapping row 0
        // calls selectTheme(0) and sets selectedPosition to 0, and the full rebind shows row 0's
        // highlight and hides row 2's.
        val position = if (view.tag != null) view.tag as Int else 0
        themesPresentable.selectTheme(position)
        selectedPosition = position
        notifyDataSetChanged()
    }
}
