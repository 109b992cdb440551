/*
 * Displays the details of one story item: a hero image, title, subtitle and type icon. The
 * constructor injects dependencies and inflates the layout into this view, collecting its child
 * views into a StoryViewHolder. bindStory then lets the injected StoryDescriptionView fill that
 * holder and makes the hero image clickable. Injection must finish before bindStory runs, because
 * bindStory uses descriptionBinder.
 */
package com.bridato.syncdrive.android.ui.gui.widget.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bridato.syncdrive.android.model.descriptioncache.view.StoryViewHolder
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache
import com.bridato.syncdrive.android.model.localcache.StoryDescriptionView
import com.minonia.android.di.ViewInjector
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.events.contract.strings.EventStringResources
import com.minonia.android.events.contract.strings.PhotosScreenStringResources
import com.tracfone.simple.cloud.R
import app.compat.TaskExecutor
import app.options.Options
import app.album.cache.StoryNameHelper
import javax.inject.Inject

/**
 * The Story Details View.
 */
class StoryDetailsView(context: Context) : LinearLayout(context), PhotosScreenStringResources, EventStringResources {
    /** The Fetcher Binder.  */

    @Inject
    internal lateinit var taskExecutor: TaskExecutor

    /** The Event Tracker.  */

    @Inject
    internal lateinit var clickTracker: AnalyticsService

    /** The Story Description String Helper.  */

    @Inject
    internal lateinit var storyNameHelper: StoryNameHelper

    /** The User Preferences.  */

    @Inject
    internal lateinit var options: Options

    /** The Local Story Description.  */

    @Inject
    internal lateinit var localDescription: StoryDescriptionCache

    /** The Story Description View Binder.  */

    @Inject
    internal lateinit var descriptionBinder: StoryDescriptionView

    /** The Story Hero Image View Holder.  */

    private var holder: StoryViewHolder
    init {
        // Injects the dependencies of this view.
        (context.applicationContext as ViewInjector).injectWidgetViewHolder(this)

        // Inflate the layout.
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // attachToRoot is true, so the layout becomes a child of this view and the returned view
        // is this view itself; that is why the lookups below find the layout's children.
        val view = inflater.inflate(R.layout.recent_stories_details, this, true)
        val heroImageView = view.findViewById<View>(R.id.heroImage) as ImageView
        // The holder is built from the inflated view, then its hero, title, subtitle and icon
        // views are assigned one by one.
        holder = StoryViewHolder(view)
        holder.storyHero = heroImageView
        val titleTextView = view.findViewById<View>(com.tracfone.simple.cloud.R.id.title) as TextView
        holder.title = titleTextView
        val subTitleTextView = view.findViewById<View>(R.id.subtitle) as TextView
        holder.setSubTitle(subTitleTextView)
        val imageView = view.findViewById<View>(R.id.type_icon) as ImageView
        holder.thumbnail = imageView
    }

    /**
     * A method to handle the Story Binding and Styling.
     *
     * @param story the story item instance.
     */
    fun bindStory(story: StoryDescriptionItem?) {
        // A null story leaves the previous content and click listener in place.
        if (story == null) {
            return
        }
        descriptionBinder.showStoryDetails(story, holder)
        // Each bind sets a new listener holding this view and the current story, replacing the
        // listener from the previous bind.
        holder.storyHero.setOnClickListener(StoryCardClickListener(this, story))
    }
}
