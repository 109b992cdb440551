/*
 * Shows the trash contents in a RecyclerView, and each row displays the name, size, a deletion
 * date text and either a loaded thumbnail or a coloured file type tile. The date text depends on
 * two configuration flags, the deletion cutoff and the retention period. The tile or thumbnail is
 * chosen by checksum, extension and content token. Callers set items, then setSelectionMode or
 * setDeletionCutoff; only setSelectionMode refreshes rows itself, and selectedNodes reads the
 * selection flags stored on the nodes.
 */
package com.minonia.android.trash.list

import android.content.Context
import android.os.Build
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.FileDescription
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper
import com.bridato.syncdrive.android.model.sdk.ThumbnailLinkFactory
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.bridato.syncdrive.android.model.util.FileContentMapper
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication
import com.bridato.syncdrive.android.ui.util.FileTypeHelper
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.syncdrive.android.image.ImageLoader
import com.tracfone.simple.cloud.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

class TrashListAdapter(private val context: Context,
                       private val imageManager: ImageLoader,
                       private val apiConfigManager: ApiConfigManager,
                       private val thumbnailBuilder: ThumbnailLinkFactory,
                       private val typeRecognized: MimeTypeHelper,
                       private val fileContentMapper: FileContentMapper,
                       private val utils: FileTypeHelper,
                       private val converter: ConverterUtil,
                       private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Assigning a new list does not notify the adapter; the caller has to trigger a refresh.
     */
    var items = listOf<FileNode>()
    private var selectionMode = false
    private var deletionCutoff: Date? = null
    private var absoluteDatesEnabled = false

    /**
     * Builds a new list on every read with the nodes whose isSelected is true, in items order; it
     * is empty when nothing is selected.
     */
    val selectedNodes: List<FileNode>
        get() {
            val result = ArrayList<FileNode>()
            for(item in items) {
                if(item.isSelected) {
                    result.add(item)
                }
            }
            return result
        }
    override fun getItemCount(): Int =
        items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates TrashItemViewHolder.
        val viewHolder = holder as TrashItemViewHolder
        val node = items[position]
        viewHolder.nameText.text = node.name
        // Outside selection mode the marker is hidden, so a node's isSelected has no visible
        // effect.
        if(selectionMode) {
            viewHolder.selectionView.visibility = View.VISIBLE
            viewHolder.selectionView.isSelected = node.isSelected
        } else {
            viewHolder.selectionView.visibility = View.GONE
        }

        var date: Date? = node.deletionDateObject
        val cutoff = deletionCutoff
        // Dates earlier than the cutoff are shown as the cutoff: a node deleted on the 1st with a
        // cutoff on the 5th is treated as deleted on the 5th.
        if (cutoff != null && date != null && date.before(cutoff)) {
            date = deletionCutoff
        }
        if (date != null) {
            // Either the configured relative-dates flag or the flag from setDeletionCutoff
            // switches to a days-left count; otherwise a relative time span is shown.
            val relativeDateText = if (apiConfigManager.isRelativeDatesEnabled || absoluteDatesEnabled) {
                val daysLeft: Long

                if (apiConfigManager.sdkVersion >= Build.VERSION_CODES.O) {
                    // Days left is the deletion day in the device zone plus retentionDays, minus
                    // today: a node deleted 3 days ago with 30 retention days gives 27.
                    val deletionDate = date.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate()
                        .plusDays(apiConfigManager.retentionDays().toLong())
                    daysLeft = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), deletionDate)
                } else {

                    // Older platforms lack java.time, so the date is written as second-precision
                    // UTC text and parsed by the backport's Instant, which drops milliseconds.
                    val sdFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                    sdFormat.timeZone = TimeZone.getTimeZone("UTC")
                    val deletionDate = Instant.parse(sdFormat.format(date)).atZone(ZoneId.systemDefault()).toLocalDate()
                        .plusDays(apiConfigManager.retentionDays().toLong())
                    daysLeft = ChronoUnit.DAYS.between(LocalDate.now(), deletionDate)

                }
                // Zero or negative counts, meaning the retention period has run out, show the
                // today text instead of a count.
                if (daysLeft > 0) {
                    context.getString(R.string.trash_days_left, daysLeft)
                } else {
                    context.getString(R.string.trash_today)
                }
            } else {
                // Time since deletion, measured to the second, in the abbreviated form of
                // DateUtils.
                DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(),
                    DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE)
            }
            viewHolder.dateText.text = relativeDateText
        } else {
            // Without a parsed date object, the node's raw deletionDate text is shown.
            viewHolder.dateText.text = node.deletionDate
        }
        writeSize(viewHolder, node.size)
        // The branches run in order: no checksum gives a fixed drawable, and a missing extension
        // or content token gives the default tile. Image, video and song extensions load a
        // thumbnail, and any other extension gets a tile coloured and iconed for its type.
        if(node.checksum == null) {
            viewHolder.itemImage.visibility = View.VISIBLE
            viewHolder.videoOverlay.visibility = View.GONE
            viewHolder.documentLayout.visibility = View.GONE
            viewHolder.itemImage.setImageDrawable(context.getDrawable(R.drawable.layerlist_nav_all_files))
        } else if(node.extension == null || node.contentToken == null) {
            viewHolder.itemImage.visibility = View.GONE
            viewHolder.videoOverlay.visibility = View.GONE
            viewHolder.documentLayout.visibility = View.VISIBLE
            viewHolder.documentLayout.setBackgroundColor(
                context.resources.getColor(R.color.default_format, context.theme))
            viewHolder.documentIcon.setImageResource(R.drawable.asset_filetype_default)
        } else if(typeRecognized.isImageExtension(node.extension)) {
            viewHolder.itemImage.visibility = View.VISIBLE
            viewHolder.videoOverlay.visibility = View.GONE
            viewHolder.documentLayout.visibility = View.GONE
            bindThumbnail(viewHolder, node)
            // bindThumbnail must run first, since loadItemPreview reads the request it stores on
            // the holder; the placeholder differs per branch.
            imageManager.loadItemPreview(context, viewHolder.imageLoadRequest,
                apiConfigManager.cloudThumbnailWidth, apiConfigManager.cloudThumbnailHeight,
                R.drawable.asset_placeholder_photo, viewHolder.itemImage);
        } else if(typeRecognized.isVideoExtension(node.extension)){
            viewHolder.itemImage.visibility = View.VISIBLE
            viewHolder.videoOverlay.visibility = View.VISIBLE
            // The extra overlay image is set only when the client attributes contain this key.
            if (node.clientAttribute?.containsKey("Real-Network-SAID") == true) {
                viewHolder.videoOverlay.setImageResource(R.drawable.asset_thumbnail_story)
            }
            viewHolder.documentLayout.visibility = View.GONE
            bindThumbnail(viewHolder, node)
            imageManager.loadItemPreview(context, viewHolder.imageLoadRequest,
                apiConfigManager.cloudThumbnailWidth, apiConfigManager.cloudThumbnailHeight,
                R.drawable.asset_thumbnail_placeholder, viewHolder.itemImage)
        } else if (typeRecognized.isConfiguredSong(node.extension)) {
            viewHolder.itemImage.visibility = View.VISIBLE
            viewHolder.videoOverlay.visibility = View.GONE
            viewHolder.documentLayout.visibility = View.GONE
            bindThumbnail(viewHolder, node)
            imageManager.loadItemPreview(context, viewHolder.imageLoadRequest,
                apiConfigManager.cloudThumbnailWidth, apiConfigManager.cloudThumbnailHeight,
                R.drawable.asset_filetype_song, viewHolder.itemImage)
        } else {
            viewHolder.itemImage.visibility = View.GONE
            viewHolder.videoOverlay.visibility = View.GONE
            viewHolder.documentLayout.visibility = View.VISIBLE
            // Colour and icon come from the extension, and getFileTypeIcon is given the default
            // icon as its fallback.
            viewHolder.documentLayout.setBackgroundColor(context.resources.getColor(utils.getFormatResource(node.extension), context.theme))
            viewHolder.documentIcon.setImageResource(SyncDriveApplication.getFileTypeIcon(
                node.extension, R.drawable.asset_filetype_default));
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching, so RecyclerView can add the row itself.
        val view = layoutInflater.inflate(R.layout.trash_list_item, parent, false)
        return TrashItemViewHolder(view)
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position becomes its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int = position

    fun setSelectionMode(enable: Boolean) {
        selectionMode = enable
        // Rebinds every row so the selection markers appear or vanish at once.
        notifyDataSetChanged()
    }

    /**
     * Stores the values without notifying; they apply on the next bind of each row.
     */
    fun setDeletionCutoff(cutoff: Date?, absoluteDates: Boolean) {
        deletionCutoff = cutoff
        absoluteDatesEnabled = absoluteDates
    }

    /**
     * Builds the thumbnail link for the configured thumbnail size and stores a FileDescription for
     * it as the holder's imageLoadRequest.
     */
    fun bindThumbnail(holder: TrashItemViewHolder, fileNode: FileNode) {
        val contentToken = fileNode.contentToken
        val thumbnailUrl = thumbnailBuilder.getThumbnailLink(fileNode.contentToken, apiConfigManager.cloudThumbnailWidth, apiConfigManager.cloudThumbnailHeight)
        holder.imageLoadRequest = FileDescription(contentToken, thumbnailUrl, fileContentMapper, false, false, null)
    }


    private fun writeSize(holder: TrashItemViewHolder, size: Long) {
        val formatter = converter.formatByteSize(size)
        val unit = formatter.unit
        val formattedSize = formatter.value
        // The text is the formatted value, a space and the unit abbreviation from resources; for
        // example, a value of 2 with an MB abbreviation gives 2 MB.
        val builder = StringBuilder(formattedSize.toString() + " ")
        builder.append(unit.getAbbrv(context.resources))
        holder.sizeText.text = builder.toString()
    }
}
