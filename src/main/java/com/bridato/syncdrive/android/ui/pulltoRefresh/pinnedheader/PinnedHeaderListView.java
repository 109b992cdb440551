package com.bridato.syncdrive.android.ui.pulltoRefresh.pinnedheader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.bridato.syncdrive.android.ui.pulltoRefresh.indexable.IndexableListView;

public class PinnedHeaderListView extends IndexableListView {

    /**
     * Adapter interface. A list adapter implements this interface to provide a pinned header.
     */
    public interface PinnedHeaderAdapter {

        /**
         * Computes the desired state of the pinned header for the given
         * position of the first visible list item: 0 hides the header,
         * 1 shows it at the top of the list and 2 pushes it up and clips it.
         */
        int getHeaderViewType(int position);

        /**
         * Creates the pinned header view for the given parent.
         */
        View createHeaderView(ViewGroup parent);

        /**
         * Configures the pinned header view to match the first visible list
         * item.
         * 
         * @param header pinned header view.
         * @param position position of the first visible list item.
         * @param alpha fading of the header view, between 0 and 255.
         */
        void configureHeader(View header, View touchableView, int position, int alpha, PinnedHeaderListView mHeaderListView);

        /**
         * Returns the part of the header that handles touches, or null if none does.
         */
        View getHeaderTouchableView(View header);
    }

    /**
     * Full opacity. Alpha handed to configureHeader runs from 0 to this.
     */
    private static final int MAX_ALPHA = 255;
    private final Rect mHeaderHitRect = new Rect();

    private View mHeaderView, mHeaderTouchableView;
    private boolean mHeaderViewVisible;

    /**
     * Includes the right padding, and is used as the right edge when laying out the header.
     */
    private int mHeaderViewWidth;

    private int mHeaderViewHeight;

    /**
     * Set true after each draw and cleared when the header is configured. This limits header
     * configuration to once per drawn frame; it stays false until the first draw.
     */
    private boolean mHeaderViewRefreshed;
    private PinnedHeaderListView.PinnedHeaderAdapter mAdapter;
    private boolean mIsHeaderTouchable;
    private boolean mIntercepted;

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    /**
     * Ignored unless a draw has happened since the last configuration, so repeated calls within
     * one frame do nothing. It re-lays out the header only when its top actually moves.
     */
    private void configurePinnedHeader(int position, int alpha, int y, boolean refresh) {
        if (mHeaderViewRefreshed) {
            mHeaderViewRefreshed = false;
            mAdapter.configureHeader(mHeaderView, mHeaderTouchableView, position, alpha, this);
            if (mHeaderView.getTop() != y) {
                mHeaderView.layout(getListPaddingLeft(), y, mHeaderViewWidth,
                        y + mHeaderViewHeight);
            }
            mHeaderViewVisible = true;
            if (refresh) {
                invalidate(mHeaderHitRect);
            }
        }
    }

    /**
     * Sets the pinned header view.
     */
    private void setPinnedHeaderView(View view) {
        // Replacing the view does not reset visibility or touch state; setAdapter refreshes the
        // touchable part afterwards.
        mHeaderView = view;

        // Disable vertical fading when the pinned header is present
        if (mHeaderView != null) {
            // A fading edge would shade the list under the pinned header, so it is turned off.
            setFadingEdgeLength(0);
        }
        // Layout is requested so onMeasure and onLayout size and place the new header.
        requestLayout();
    }

    /**
     * Refresh the header view.
     * @param refreshing Whether to invalidate the header area after configuring it
     */
    public void configureHeaderView(int position, boolean refreshing) {

        // Without an adapter-supplied header there is nothing to position.
        if (mHeaderView == null) {
            return;
        }

        int section;
        // Positions inside the list's own header views get no pinned header. With 2 header views
        // and first visible position 5, the adapter is asked about section 3.
        if (position < getHeaderViewsCount()) {
            mHeaderViewVisible = false;
        } else {
            section = position - getHeaderViewsCount();
            int state = mAdapter.getHeaderViewType(section);
            // States other than 0, 1 and 2 leave visibility as it was.
            switch (state) {
                // header hidden
                case 0: {
                    mHeaderViewVisible = false;
                    break;
                }

                // header shown at the top
                case 1: {
                    configurePinnedHeader(section, MAX_ALPHA, 0, refreshing);
                    break;
                }

                // header pushed up by the first visible item
                case 2: {
                    View firstView = getChildAt(0);
                    // With no children, nothing changes and the header keeps its previous state.
                    if (firstView != null) {
                        int bottom = firstView.getBottom();
                        int headerHeight = mHeaderView.getHeight();
                        int y;
                        int alpha;
                        // The header slides up as the first item's bottom passes it. Example:
                        // height 40 and bottom 30 give y -10 and alpha 255*30/40 = 191 in integer
                        // division.
                        if (bottom < headerHeight) {
                            y = (bottom - headerHeight);
                            // The divisor guard avoids division by zero for an unmeasured header.
                            alpha = MAX_ALPHA * (headerHeight + y) / (headerHeight > 0 ? headerHeight : 1);
                        } else {
                            y = 0;
                            alpha = MAX_ALPHA;
                        }
                        configurePinnedHeader(section, alpha, y, refreshing);
                    }
                    break;
                }
            }
        }
    }

    /**
     * The header is drawn after the list rows so it sits on top. The pass is then marked done so
     * the next configuration may run.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
        mHeaderViewRefreshed = true;
    }

    /**
     * The touch is claimed only for a visible header with a touchable part and a hit inside its
     * rect. The whole gesture then goes to onTouchEvent instead of the list.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mHeaderViewVisible && mIsHeaderTouchable) {
            mHeaderTouchableView.getHitRect(mHeaderHitRect);
            int x = (int) event.getX();
            int y = (int) event.getY();
            mIntercepted = mHeaderHitRect.contains(x, y);
            if (mIntercepted) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * The header is first placed at the top, then moved and faded to match the current first
     * visible position. No invalidate is needed because layout precedes drawing.
     */
    @SuppressLint("WrongCall")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            mHeaderView.layout(getListPaddingLeft(), 0,
                    mHeaderViewWidth, mHeaderViewHeight);
            configureHeaderView(getFirstVisiblePosition(), false);
        }
    }

    /**
     * When true, the list measures to the full height of its content instead of its given bounds.
     */
    boolean expanded;

    @SuppressLint("WrongCall")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits.
            // AT_MOST with that size lets every row be measured.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            // The parent must give FrameLayout params, or this cast throws ClassCastException.
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) this.getLayoutParams();
            param.height = this.getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        if (mHeaderView != null) {
            // The header is measured with the list's own specs.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth() + getPaddingRight();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    /**
     * Claimed events are shifted by the hit rect origin so the touchable view gets coordinates
     * local to itself. The event object is changed in place. Once that view returns false, the
     * claim ends and later events go back to the list.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mIntercepted) {
            ev.offsetLocation(-mHeaderHitRect.left, -mHeaderHitRect.top);
            mIntercepted = mHeaderTouchableView.onTouchEvent(ev);
            if (mIntercepted) {
                invalidate(mHeaderHitRect);
            }

            return mIntercepted;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Only adapters implementing PinnedHeaderAdapter get a pinned header. A null header view
     * leaves the previous header in place.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);

        if (adapter instanceof PinnedHeaderAdapter) {
            mAdapter = (PinnedHeaderListView.PinnedHeaderAdapter) adapter;
            View headerView = mAdapter.createHeaderView(this);
            if (headerView != null) {
                setPinnedHeaderView(headerView);

                mHeaderTouchableView = mAdapter.getHeaderTouchableView(headerView);
                // Without a touchable part, all touches go to the list as usual.
                mIsHeaderTouchable = mHeaderTouchableView != null;
            }
        }
    }
}
