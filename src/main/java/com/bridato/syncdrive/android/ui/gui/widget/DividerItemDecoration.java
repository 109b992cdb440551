/*
 * Draws a themed divider after each visible RecyclerView child and reserves room for it. The
 * constructor reads the theme's android listDivider drawable once. getItemOffsets then adds that
 * drawable's intrinsic width to the right of each item (orientation 0) or its intrinsic height
 * below it (orientation 1). onDrawOver paints the drawable into exactly that gap. Orientation is
 * fixed at construction, and any value other than 0 or 1 makes both callbacks throw
 * IllegalStateException.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * A single-attribute array, so the drawable is read back from index 0 of the TypedArray.
     */
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    private Drawable divider;

    private int orientation;
    
    public DividerItemDecoration( Context ctx, int orientation ){
        final TypedArray a = ctx.obtainStyledAttributes( ATTRS );
        divider = a.getDrawable( 0 );
        // The TypedArray must be recycled once read; the Drawable taken from it beforehand stays
        // usable.
        a.recycle();
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state ){
        switch ( orientation ){
            case 0:
                // Horizontal case: a 2px-wide drawable gives offsets (0, 0, 2, 0), pushing the
                // next item 2px to the right.
                outRect.set( 0, 0, divider.getIntrinsicWidth(), 0 );
                break;
            case 1:
                outRect.set( 0, 0, 0, divider.getIntrinsicHeight() );
                break;
            default:
                throw new IllegalStateException( "unsupported orientation("
                        + orientation
                        + "). this should never happen" );
        }
    }

    @Override
    public void onDrawOver( Canvas c, RecyclerView parent, RecyclerView.State state ){
        int chid;
        View child;
        switch ( orientation ){
            case 0:
            {
                // The divider spans the parent's height minus its vertical padding, the same for
                // every child.
                final int top = parent.getPaddingTop();
                final int bottom = parent.getHeight()
                        - parent.getPaddingBottom();

                final int childCount = parent.getChildCount();
                // Only attached children are visited, and the last one also gets a divider after
                // it.
                for ( chid=0; chid<childCount; chid++ ){
                    child = parent.getChildAt( chid );
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                            .getLayoutParams();
                    // Starts past the child's right margin: with right edge 100, rightMargin 8 and
                    // a 2px drawable, it covers x 108 to 110.
                    final int left = child.getRight() + params.rightMargin;
                    final int right = left + divider.getIntrinsicWidth();

                    divider.setBounds( left, top, right, bottom );
                    divider.draw( c );
                }
                break;
            }
            case 1:
            {
                final int left = parent.getPaddingLeft();
                final int right = parent.getWidth() - parent.getPaddingRight();

                final int childCount = parent.getChildCount();
                for ( chid=0; chid<childCount; chid++ ){
                    child = parent.getChildAt( chid );
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                            .getLayoutParams();
                    // Starts below the bottom margin: with bottom 300, bottomMargin 0 and a 4px
                    // drawable, it covers y 300 to 304.
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + divider.getIntrinsicHeight();

                    divider.setBounds( left, top, right, bottom );
                    divider.draw( c );
                }
                break;
            }
            default:
                throw new IllegalStateException( "unsupported orientation("
                        + orientation
                        + "). this should never happen" );
        }
    }
}
