/*
 * Holds the views of a story row, looked up by id once in the constructor and replaceable through
 * setters. It implements SelectableItemView so the row can carry an item tag. Views whose ids are
 * missing from the inflated layout stay null.
 */
package com.bridato.syncdrive.android.model.descriptioncache.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tracfone.simple.cloud.R;

public class StoryViewHolder extends RecyclerView.ViewHolder
        implements SelectableItemView {

    private ImageView storyHeroView;
    /**
     * Not looked up in the constructor, so it stays null until setThumbnail is called.
     */
    private ImageView thumbnail;
    private TextView titleView;
    private TextView subTitleView;
    /**
     * Public layouts that callers read directly; unlike the views behind getters, they have no
     * setters.
     */
    public FrameLayout storyLayout;
    public RelativeLayout mainLayout;
    private View selectionView;
    public String itemTag;

    public StoryViewHolder(View v) {
        super(v);

        // Lookups run once per holder; later binding reuses these references instead of searching
        // the view tree again.
        storyLayout = v.findViewById(R.id.story_layout);
        mainLayout = v.findViewById(R.id.main_layout);
        // This id is the shared "title" id of the merged R. If the inflated layout has no
        // view with that id, findViewById returns null and titleView is null.
        titleView = v
                .findViewById(com.tracfone.simple.cloud.R.id.title);
        subTitleView = v.findViewById(R.id.subTitle);
        selectionView = v.findViewById(R.id.selection);
        storyHeroView = v.findViewById(R.id.story_hero);
    }

    @Override
    public void setAlpha(float value) {
    }

    @Override
    public void setItemTag(String itemTag) {
        // Stores the tag in the public itemTag field, which callers can also read directly.
        this.itemTag = itemTag;
    }

    @Override
    public void setSelected(boolean selected) {
    }

    public ImageView getStoryHero() {
        return storyHeroView;
    }

    public void setStoryHero(ImageView storyHero) {
        this.storyHeroView = storyHero;
    }

    public ImageView getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(ImageView thumbnail) {
        this.thumbnail = thumbnail;
    }

    public TextView getTitle() {
        return titleView;
    }

    public void setTitle(TextView title) {
        this.titleView = title;
    }

    public TextView getSubTitle() {
        return subTitleView;
    }

    public void setSubTitle(TextView subTitle) {
        this.subTitleView = subTitle;
    }

    public View getSelectionView(){
        return selectionView;
    }
}
