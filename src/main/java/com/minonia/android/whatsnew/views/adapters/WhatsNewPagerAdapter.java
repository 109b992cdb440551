/*
 * PagerAdapter that serves a freshly built view for each page from a WhatsNewPanelLoader. The
 * adapter fills that loader by calling loadPanels in its constructor, and its page count is the
 * loader's panel count.
 */
package com.minonia.android.whatsnew.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.minonia.android.whatsnew.data.WhatsNewPanelLoader;
import com.minonia.android.whatsnew.views.WhatsNewViewFactory;

public class WhatsNewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    private final Context context;
    private final WhatsNewPanelLoader panelLoader;
    private final WhatsNewViewFactory viewFactory;

    public WhatsNewPagerAdapter(Context context, WhatsNewPanelLoader whatsNewPanelLoader, WhatsNewViewFactory whatsNewViewFactory) {
        this.context = context;
        this.panelLoader = whatsNewPanelLoader;
        this.viewFactory = whatsNewViewFactory;
        whatsNewPanelLoader.loadPanels();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.panelLoader.getPanelCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built on every call. Only a view without a parent is added, since a
        // ViewGroup rejects a child that already has one.
        LinearLayout panelView = this.viewFactory.create(this.context, this.panelLoader.getPanel(position));
        if (panelView.getParent() == null) {
            container.addView(panelView);
        }
        return panelView;
    }

    public String getPanelName(int position) {
        // Returns the panel's title, not its panelName.
        return this.panelLoader.getPanel(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so the key and the view are the same object.
        return view == object;
    }
}
