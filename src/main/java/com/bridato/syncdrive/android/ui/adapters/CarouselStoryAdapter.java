/*
 * Supplies carousel pages from a list of markers, turning each StoryDescriptionItem into a
 * StoryDetailsView bound to that story. setItems must run before pages are requested, because it
 * stores both the list and the Context used to build the views, and then tells the carousel to
 * refresh.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridato.syncdrive.android.model.description.marker.Marker;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.ui.gui.widget.carousel.CarouselAdapter;
import com.bridato.syncdrive.android.ui.gui.widget.home.StoryDetailsView;

import java.util.List;

public class CarouselStoryAdapter extends CarouselAdapter {
    private List<Marker> items;
    private Context context;

    @Override
    public int getCount() {
        // Reports 0 pages until setItems has supplied a list.
        return items == null ? 0 : items.size();
    }

    @Override
    public View createPageView(ViewGroup container, int position) {
        Marker markerItem = items.get(position);
        StoryDetailsView storyDetailsView = null;
        // Markers that are not a StoryDescriptionItem leave storyDetailsView null, and that null
        // is what the carousel receives for the position.
        if (markerItem instanceof StoryDescriptionItem) {
            final StoryDescriptionItem storyItem = (StoryDescriptionItem) markerItem;
            storyDetailsView = new StoryDetailsView(context);
            storyDetailsView.bindStory(storyItem);
        }
        return storyDetailsView;
    }

    public List<Marker> getItems() {
        return items;
    }

    public void setItems(List<Marker> items, Context context) {
        this.items = items;
        this.context = context;
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        notifyDataSetChanged();
    }
}
