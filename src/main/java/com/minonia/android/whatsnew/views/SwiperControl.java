/*
 * Compound view that pairs a ViewPager of panels with a page indicator and two buttons: Next moves
 * forward one page, and Dismiss calls the listener's onDismiss. When the last page is selected,
 * Next becomes a Done button that calls onAction and Dismiss is hidden; selecting an earlier page
 * restores both. setAdapter must be called before any paging, and setAccessibilityHelper before
 * the first page change, because both paths use the adapter and the helper directly. Each page
 * change is announced as a one-based page count.
 */
package com.minonia.android.whatsnew.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.bridato.syncdrive.android.ui.nab.customViews.CirclePageIndicator;
import com.minonia.android.accessibility.AccessibilityFeatureManager;
import com.minonia.android.whatsnew.views.events.WhatsNewListener;
import com.tracfone.simple.cloud.R;

public class SwiperControl extends LinearLayout implements ViewPager.OnPageChangeListener {
    private AccessibilityFeatureManager accessibilityHelper;
    private Context context;
    private WhatsNewListener listener;
    private FontButtonView nextButton;
    private FontButtonView dismissButton;
    private ViewPager viewPager;
    /**
     * Kept as a field so onPageSelected can put it back after the last page has swapped in the
     * Done handler.
     */
    View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SwiperControl.this.advanceToNextPage();
        }
    };

    /**
     * Left empty, like onPageScrolled; only page selection drives this view.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public SwiperControl(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        synchronized (this) {
            // Inflating with attachToRoot true adds the layout to this view and returns this view,
            // so the lookups below search its children.
            View inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.swiper_control, this, true);
            ViewPager viewPager = (ViewPager) inflate.findViewById(R.id.swipe_flipper);
            this.viewPager = viewPager;
            viewPager.setClickable(false);
            FontButtonView fontButtonView = (FontButtonView) inflate.findViewById(R.id.next);
            this.nextButton = fontButtonView;
            fontButtonView.setOnClickListener(this.nextClickListener);
            FontButtonView dismissButtonView = (FontButtonView) inflate.findViewById(R.id.dismiss);
            this.dismissButton = dismissButtonView;
            // The listener is read at click time, so one set after construction is used; with none
            // set, the click does nothing.
            dismissButtonView.setOnClickListener(view -> {
                if (this.listener != null) {
                    this.listener.onDismiss();
                }
            });
        }
    }

    /**
     * Moves forward only while a later page exists. With 3 pages and current item 1, 2 > 1 holds,
     * so it moves to item 2; at item 2 the test fails and nothing happens.
     */
    void advanceToNextPage() {
        int p = this.viewPager.getCurrentItem();
        if (this.viewPager.getAdapter().getCount() - 1 > p) {
            this.viewPager.setCurrentItem(p + 1);
            announcePageNumber();
        }
    }

    protected void announcePageNumber() {
        // Formats the current item as one-based against the total, so item 0 of 3 gives 1 and 3,
        // and sends the text from the Next button.
        this.accessibilityHelper.sendAccessibilityEvent(this.nextButton, 16384, getResources().getString(R.string.whats_new_page_number, Integer.valueOf(this.viewPager.getCurrentItem() + 1), Integer.valueOf(this.viewPager.getAdapter().getCount())));
    }

    public void setAccessibilityHelper(AccessibilityFeatureManager accessibilityFeatureManager) {
        this.accessibilityHelper = accessibilityFeatureManager;
    }

    public void setAdapter(androidx.viewpager.widget.PagerAdapter adapter) {
        this.viewPager.setAdapter(adapter);
        // This view is registered as the page listener through the indicator rather than on the
        // ViewPager directly.
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        circlePageIndicator.setViewPager(this.viewPager);
        circlePageIndicator.setOnPageChangeListener(this);
        // Fewer than two pages, zero included, hide the indicator.
        if (2 > adapter.getCount()) {
            circlePageIndicator.setVisibility(View.GONE);
        }
        // With a single page the ViewPager starts on it without a page change, so the Done state
        // is set here instead of in onPageSelected.
        if (1 == adapter.getCount()) {
            this.dismissButton.setVisibility(View.INVISIBLE);
            this.nextButton.setText(getResources().getString(R.string.whats_new_done));
            this.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SwiperControl.this.listener != null) {
                        SwiperControl.this.listener.onAction();
                    }
                }
            });
        }
    }

    public void setListener(WhatsNewListener whatsNewListener) {
        this.listener = whatsNewListener;
    }

    @Override
    public void onPageSelected(int position) {
        // The listener hears every selection before the buttons are switched.
        if (this.listener != null) {
            this.listener.onPageSelected(position);
        }
        // On the last page Dismiss is hidden and Next gets a Done handler that calls onAction.
        if (this.viewPager.getAdapter().getCount() - 1 == position) {
            this.dismissButton.setVisibility(View.INVISIBLE);
            this.nextButton.setText(getResources().getString(R.string.whats_new_done));
            this.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SwiperControl.this.listener != null) {
                        SwiperControl.this.listener.onAction();
                    }
                }
            });
            // The button's new role is spoken only when the button already holds accessibility
            // focus; the page number is announced either way.
            if (this.nextButton.isAccessibilityFocused()) {
                this.accessibilityHelper.announceResource(this.nextButton, 16384, R.string.whats_new_done_button);
            }
            announcePageNumber();
            return;
        }
        // Any earlier page restores Dismiss, the Next label and the advancing handler, which
        // undoes the last-page state when the user swipes back.
        this.dismissButton.setVisibility(View.VISIBLE);
        this.nextButton.setText(getResources().getString(R.string.whats_new_next));
        this.nextButton.setOnClickListener(this.nextClickListener);
        if (this.nextButton.isAccessibilityFocused()) {
            this.accessibilityHelper.announceResource(this.nextButton, 16384, R.string.whats_new_next_button);
        }
        announcePageNumber();
    }
}
