/*
 * Inflates the tabs page indicator layout into a frame and implements the ViewPager page-change
 * and TabHost tab-change listeners; its page scroll callbacks do nothing.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.viewpager.widget.ViewPager;

import com.tracfone.simple.cloud.R;

public class TabsPageViewIndicator extends FrameLayout implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
      
    protected LayoutInflater inflater;
    /**
     * Starts at -1, which matches no tab index.
     */
    protected int selectedIndex = -1;
      
    public TabsPageViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View tabs = inflater.inflate(R.layout.tabs_page_view_indicator, null);
        addView(tabs);
    }
    
    public void onPageScrollStateChanged(int state) {}

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    public void onPageSelected(int position) {
        throw null;
    }

    public void onTabChanged(String tabId) {
        throw null;
    }
    
    /**
     * The listener is not attached to this view itself. It is set on each child of the TabWidget
     * with id android.R.id.tabs, and nothing happens if that widget is missing. Tabs added after
     * this call do not get it, so call it once the tabs exist.
     */
    public void setOnTouchListener(OnTouchListener onTouchListener) {
    	TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
    	if (tabWidget != null) {
	    	int len = tabWidget.getTabCount();
	    	for (int i = 0; i < len; i++) {
	    		View tabView = tabWidget.getChildAt(i);
	    		if (tabView!=null) {
	    			tabView.setOnTouchListener(onTouchListener);
	    		}
	    	}
    	}
    }
}
