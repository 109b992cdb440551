/*
 * Adapts a CarouselAdapter to a ViewPager, wrapping each page view in a CarouselItem tagged on
 * that view so isViewFromObject can match them. When the source holds more pages than
 * CarouselView.visibleCount, getCount reports 2n+2 positions and getVirtualPosition maps each back
 * into 0..n-1. Source changes reach the pager through the observer that setAdapter moves from the
 * old adapter to the new one.
 */
package com.bridato.syncdrive.android.ui.gui.widget.carousel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.tracfone.simple.cloud.R;

public class CarouselPagerAdapter extends PagerAdapter {
    
    private CarouselAdapter adapter;
    
    /**
     * Both a change and an invalidation trigger a full pager refresh.
     */
    private DataSetObserver observer = new DataSetObserver() {
        
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
        
        @Override
        public void onInvalidated() {
            notifyDataSetChanged();
        }
        
    };
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((CarouselItem) object).getView());
    }

    @Override
    public int getCount() {
        int count = 0;
        if (adapter != null) {
            count = adapter.getCount();
        }
        boolean infinite =  CarouselView.visibleCount < count;
        if (infinite) {
            // For example, 5 source pages with visibleCount 3 give 12 pager positions.
            count = count * 2 + 2;
        }
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = adapter.createPageView(container, getVirtualPosition(position));
        container.addView(view);
        CarouselItem item = new CarouselItem(adapter.getCount(), view);
        view.setTag(R.id.carousel_page_descriptor, item);
        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view.getTag(R.id.carousel_page_descriptor); 
    }
    
    public CarouselAdapter getAdapter() {
        return adapter;
    }
    
    protected int getVirtualPosition(int position) {
        int count = 0;
        if (adapter != null) {
            count = adapter.getCount();
        }
        boolean infinite =  CarouselView.visibleCount < count;
        if (infinite) {
            // Shifted by one so that position 0 shows the last page: with 5 pages, 0→4, 1→0, 6→0
            // and 11→0.
            return (position + count - 1) % count;
        }
        return position;
    }
    
    public void setAdapter(final CarouselAdapter adapter) {
        // Unregistering first stops the old adapter from refreshing this pager.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(observer);
        }
    }
    
}
