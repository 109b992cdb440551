/*
 * Pager listener that updates the orientation for the current page once a scroll settles. When a
 * page is selected, it logs a screen view for gallery-style adapter types whose tab item type has
 * a title resource. The flashbacks and stories tabs also get a gallery-open event. Separate
 * tab-opened events are sent for those tabs when the matching feature flag on the pager is false.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import androidx.viewpager.widget.ViewPager;

import com.tracfone.simple.cloud.R;

import java.util.HashMap;

import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.TabInfo;

class GridPageChangeListener implements ViewPager.OnPageChangeListener {
    final GridListViewPager pager;

    GridPageChangeListener(GridListViewPager pager) {
        this.pager = pager;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
        pager.log.d("GridListViewPager", "onPageScrollStateChanged");
        // State 0 is ViewPager.SCROLL_STATE_IDLE, so orientation updates once scrolling stops, not
        // on every frame.
        if (state == 0) {
            pager.updateOrientationForPosition(pager.viewPager.getCurrentItem());
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        pager.log.d("GridListViewPager", "ViewPager.OnPageChangeListener.onPageScrolled, position: %d, positionOffset: %f, positionOffsetPixels: %d", Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels));
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        boolean galleryType;
        pager.log.d("GridListViewPager", "ViewPager.OnPageChangeListener.onPageSelected, position: %d", Integer.valueOf(position));
        boolean isFragmentParamNameEqualsAtPosition = this.pager.isFragmentParamNameEqualsAtPosition(position, R.string.fragment_params_picture_flashbacks);
        boolean isFragmentParamNameEqualsAtPosition2 = this.pager.isFragmentParamNameEqualsAtPosition(position, R.string.fragment_params_picture_stories);
        TabInfo tabInfo = this.pager.fragmentParams.get(position);
        // A missing tab gives item type 0, which gets no screen view unless the title map has an
        // entry for 0.
        byte itemType = tabInfo != null ? tabInfo.getItemType() : (byte) 0;
        String adapterType = this.pager.adapterType;
        // Five adapter types count as gallery. Any other type, for example CALL_LOGS, skips screen
        // tracking but still reaches the tab-opened checks below.
        if (!("GALLERY".equals(adapterType) || "MOVIE".equals(adapterType) || "PICTURE".equals(adapterType) || "GALLERY_FLASHBACKS".equals(adapterType) || "GALLERY_STORIES".equals(adapterType))) {
            galleryType = false;
        } else {
            galleryType = true;
        }
        if (galleryType && GridListViewPager.titleResIdByType.containsKey(itemType)) {
            int intValue = GridListViewPager.titleResIdByType.get(itemType).intValue();
            // The flashbacks and stories tabs also log a gallery-open event naming their page
            // source before the screen view.
            if (isFragmentParamNameEqualsAtPosition) {
                HashMap hashMap = new HashMap();
                hashMap.put("Page", this.pager.getString(R.string.screen_source_gallery_flashbacks));
                this.pager.analytics.trackEvent(R.string.event_media_gallery_open, hashMap);
                this.pager.analytics.trackScreen(intValue);
            } else if (isFragmentParamNameEqualsAtPosition2) {
                HashMap hashMap = new HashMap();
                hashMap.put("Page", this.pager.getString(R.string.screen_source_gallery_stories));
                this.pager.analytics.trackEvent(R.string.event_media_gallery_open, hashMap);
                this.pager.analytics.trackScreen(intValue);
            } else {
                this.pager.analytics.trackScreen(intValue);
            }
        }
        // Tab-opened events fire only while the matching enabled flag on the pager is false.
        if (isFragmentParamNameEqualsAtPosition && !this.pager.flashbackEnabled) {
            this.pager.trackSourceEvent(R.string.event_flashback_tab_opened);
        }
        if (isFragmentParamNameEqualsAtPosition2 && !this.pager.storiesEnabled) {
            this.pager.trackSourceEvent(R.string.event_stories_tab_opened);
        }
        // The flashback flag is cleared after every selection, so its tab-opened event fires on
        // each later visit to that tab. storiesEnabled is not touched here.
        this.pager.flashbackEnabled = false;
    }
}
