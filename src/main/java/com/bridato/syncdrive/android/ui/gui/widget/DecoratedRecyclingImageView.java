/*
 * Draws a square image tile and paints decorations over it: a label strip with an ellipsized title
 * and subtitle, corner icons, a badge, one leading label icon, a centered highlight bitmap and a
 * selection tint. Styling comes from two styled-attribute sets read in the constructor. When the
 * text set is empty, the text paint and layout stay null and the label bit is cleared. Setters
 * only store a value or flip a bit in flags and then invalidate. onDraw reads all of that state on
 * every pass in a fixed order, so later layers paint over earlier ones.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bridato.syncdrive.android.model.descriptioncache.view.StyledTextView;
import com.tracfone.simple.cloud.R;
import app.ui.widget.style.attrs.MosaicAttrs;

public class DecoratedRecyclingImageView extends RecyclingImageView implements StyledTextView {
    /**
     * Bit in flags that gates the label strip background in onDraw; the other bits onDraw tests
     * are 1 (top-left icon), 2 (badge) and 4 (top-right icon).
     */
    private static final int LABELS_VISIBLE_FLAG = 8;
    protected CharSequence subtitle;
    protected CharSequence title;
    protected Typeface titleTypeface;
    protected Typeface subtitleTypeface = Typeface.DEFAULT;
    Drawable extraDrawable;
    Drawable facebookIcon;
    Paint paint;
    Rect iconBounds;
    Rect clipRect;
    protected boolean highlighted;
    protected boolean compact;
    protected boolean showExtra;
    boolean showFacebook;
    protected boolean showFavorite;
    private BoringLayout textLayout;
    /**
     * Starts with every bit set; the constructor then clears bits 1, 2, 4, 16 and 32, and clears
     * bit 8 as well when no text attributes were given.
     */
    protected int flags = -1;
    /**
     * Shared output object for every BoringLayout measurement here, so each isBoring call
     * overwrites the previous result.
     */
    private BoringLayout.Metrics metrics = new BoringLayout.Metrics();
    private Drawable topLeftDrawable;
    private float topLeftIconHeight;
    private float topLeftIconWidth;
    private float topLeftIconMargin;
    private int topLeftGravity;
    private Drawable topRightDrawable;
    private float topRightMargin;
    private float iconLeftBound;
    private float iconRightBound;
    private int topRightGravity;
    private Drawable badgeBackground;
    private Drawable centerDrawable;
    private Drawable badgeDrawable;
    private float iconInset;
    private int selectedColor;
    private Drawable selectedDrawable;
    private int overlayColor;
    private TextPaint textPaint;
    private int labelHeight;
    private float titleTextSize;
    private int titleColor;
    private float titleBottomSpacing;
    private float lineSpacing;
    private float titleInset;
    private float subtitleTextSize;
    private int subtitleColor;
    private int titleLineHeight;
    private Drawable favoriteIcon;
    private Bitmap centerBitmap;
    private Paint bitmapPaint;

    @SuppressLint("UseCompatLoadingForDrawables")
    public DecoratedRecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index into this styleable set; an absent dimension reads as 0,
        // and the corner gravities default to 1, which computeIconBounds treats as top-left.
        TypedArray a = context.obtainStyledAttributes(attrs, MosaicAttrs.decoratedImageView);
        topLeftDrawable = a.getDrawable(7);
        selectedDrawable = a.getDrawable(15);
        topLeftIconWidth = a.getDimension(6, 0);
        topLeftIconHeight = a.getDimension(10, 0);
        topLeftIconMargin = a.getDimension(8, 0);
        topLeftGravity = a.getInt(9, 1);

        topRightDrawable = a.getDrawable(5);
        extraDrawable = a.getDrawable(1);
        topRightMargin = a.getDimension(0, 0);
        iconRightBound = a.getDimension(2, 0);
        iconLeftBound = a.getDimension(4, 0);
        topRightGravity = a.getInt(3, 1);

        badgeDrawable = a.getDrawable(11);
        badgeBackground = a.getDrawable(12);
        centerDrawable = a.getDrawable(14);
        iconInset = a.getDimension(13, 0);
        selectedColor = a.getColor(16, 0);

        a.recycle();

        a = context.obtainStyledAttributes(attrs, MosaicAttrs.decoratedImageViewText);
        // Only a layout that sets at least one text attribute gets the text paint, the label
        // height and the two label icons; onDraw skips the text through the null textLayout.
        if (a.getIndexCount() > 0) {
            titleColor = a.getColor(7, 0);
            int isBold = a.getInt(6, 0);
            int typefaceStyle = a.getInt(9, 0);
            // Index 6 picks the base family and index 9 the style; a value outside 0 to 3 leaves
            // titleTypeface null.
            switch (isBold) {
                case 0:
                    titleTypeface = Typeface.create(Typeface.DEFAULT, typefaceStyle);
                    break;
                case 1:
                    titleTypeface = Typeface.create(Typeface.SANS_SERIF, typefaceStyle);
                    break;
                case 2:
                    titleTypeface = Typeface.create(Typeface.SERIF, typefaceStyle);
                    break;
                case 3:
                    titleTypeface = Typeface.create(Typeface.MONOSPACE, typefaceStyle);
                    break;
            }
            titleTextSize = a.getDimension(8, 0);
            titleInset = a.getDimension(3, 0);
            overlayColor = a.getColor(2, 0);
            titleBottomSpacing = a.getDimension(5, 0);
            lineSpacing = a.getDimension(4, 0);
            subtitleTextSize = a.getDimension(1, 0);
            subtitleColor = a.getColor(0, 0);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            labelHeight = computeLabelHeight();

            favoriteIcon = getContext().getResources().getDrawable(R.drawable.asset_thumbnail_favorite);
            facebookIcon = getContext().getResources().getDrawable(R.drawable.asset_thumbnail_facebook);
            favoriteIcon.setColorFilter(getContext().getResources().getColor(R.color.text_white), PorterDuff.Mode.MULTIPLY);
            // measured with the maximum height any character would have - if the actual one is a descendant or ascendant, this is bigger
            textLayout = BoringLayout.make("Py", textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 0, 0, metrics, false);
        } else {
            flags &= ~LABELS_VISIBLE_FLAG;
        }
        a.recycle();
        paint = new Paint();
        paint.setColor(selectedColor);
        paint.setStyle(Paint.Style.FILL);
        iconBounds = new Rect();
        clipRect = new Rect();
        // 0x37 covers bits 1, 2, 4, 16 and 32, so the corner icons and the badge start hidden
        // until setVisible, setBadgeVisible or setLabelsVisible turn them on; bit 8 is kept.
        flags &= ~0x37;
        // The center drawable is rasterized once at its intrinsic size, so onDraw blits the cached
        // bitmap instead of drawing the drawable on each pass.
        if (centerDrawable != null) {
            int w = centerDrawable.getIntrinsicWidth(), h = centerDrawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            centerDrawable.setBounds(0, 0, w, h);
            centerDrawable.draw(canvas);
            centerBitmap = bitmap;
        }
        bitmapPaint = new Paint();
    }

    /**
     * Sums the height of "Py" in the title style, the height of "Py" in the subtitle style, and
     * lineSpacing. Both measurements write into the shared metrics, so titleLineHeight is taken
     * before the second call. The text paint is left in subtitle style afterwards.
     */
    private int computeLabelHeight() {
        textPaint.setTypeface(titleTypeface);
        textPaint.setTextSize(titleTextSize);
        textPaint.setColor(titleColor);
        BoringLayout.Metrics titleDimensions = BoringLayout.isBoring("Py", textPaint, metrics);
        titleLineHeight = Math.abs(titleDimensions.bottom - titleDimensions.top);
        textPaint.setTypeface(subtitleTypeface);
        textPaint.setTextSize(subtitleTextSize);
        textPaint.setColor(subtitleColor);
        BoringLayout.Metrics subtitleDimensions = BoringLayout.isBoring("Py", textPaint, metrics);
        int newHeight = (int) (titleLineHeight + Math.abs(subtitleDimensions.bottom - subtitleDimensions.top) + lineSpacing);
        // Compact mode without a favorite or extra icon drops a third using integer division: 60
        // becomes 60 - 20 = 40, and 61 becomes 61 - 20 = 41.
        return (compact && !showFavorite && !showExtra) ? newHeight - newHeight / 3 : newHeight;
    }

    @Override
    public void setText(CharSequence text) {
        // Stored as subtitle, the second, smaller line drawn below the title.
        subtitle = text;
        invalidate();
    }

    @Override
    public void setBold(boolean isBold) {
        // Stored as compact, which shrinks the label strip in computeLabelHeight.
        compact = isBold;
        invalidate();
    }

    @Override
    public void setTypeface(Typeface font) {
        titleTypeface = font;
        invalidate();
    }

    @Override
    public void setUnderlined(boolean newVal) {
        highlighted = newVal;
        invalidate();
    }

    @Override
    public void setVisible(boolean isVisible) {
        // Toggles bit 4, which gates the top-right corner drawable; -5 is every bit except 4.
        flags = isVisible ? flags | 4 : flags & -5;
        invalidate();
    }

    @Override
    public void setSubtitle(CharSequence title) {
        // Stored as title, the first line; the strip background is drawn only while this is
        // non-empty.
        this.title = title;
        invalidate();
    }

    public void setBadgeVisible(boolean enabled) {
        flags = enabled ? flags | 2 : flags & -3;
        invalidate();
    }

    // Places an icon of the given size in the corner selected by the anchor flags; false if no corner matches.
    boolean computeIconBounds(int left, int top, int right, int bottom, int anchorType, float iconLeftBound, float iconRightBound, float iconInset, Rect iconBounds) {
        // Bit 1 selects the left edge and wins over bit 2; within a side, bit 4 selects the top
        // and wins over bit 8. iconLeftBound is used as the width and iconRightBound as the
        // height, each measured from an edge pulled in by iconInset. A bare 1 also means top-left,
        // while a right anchor with neither vertical bit returns false.
        if (1 == (anchorType & 1)) {
            if (4 == (anchorType & 4) || 1 == anchorType) {
                int inset = (int) iconInset;
                iconBounds.left = left + inset;
                iconBounds.right = (int) (left + iconInset + iconLeftBound);
                iconBounds.top = inset + top;
                iconBounds.bottom = (int) (top + iconInset + iconRightBound);
                return true;
            }
            if (8 == (anchorType & 8)) {
                iconBounds.left = (int) iconInset + left;
                iconBounds.right = (int) (left + iconInset + iconLeftBound);
                float bottomEdge = bottom - iconInset;
                iconBounds.top = (int) (bottomEdge - iconRightBound);
                iconBounds.bottom = (int) bottomEdge;
                return true;
            }
        } else if (2 == (anchorType & 2)) {
            if (4 == (anchorType & 4) || 4 == anchorType) {
                float rightEdge = right - iconInset;
                iconBounds.left = (int) (rightEdge - iconLeftBound);
                iconBounds.right = (int) rightEdge;
                iconBounds.top = (int) iconInset + top;
                iconBounds.bottom = (int) (top + iconInset + iconRightBound);
                return true;
            }
            // Example with anchor 10, right 200, bottom 200, inset 8 and a 24 by 24 icon: both
            // edges become 192, so the bounds run from 168 to 192 on each axis.
            if (8 == (anchorType & 8)) {
                float rightEdge = right - iconInset;
                iconBounds.left = (int) (rightEdge - iconLeftBound);
                iconBounds.right = (int) rightEdge;
                float bottomEdge = bottom - iconInset;
                iconBounds.top = (int) (bottomEdge - iconRightBound);
                iconBounds.bottom = (int) bottomEdge;
                return true;
            }
        }
        return false;
    }

    public void setShowExtra(boolean showExtra) {
        this.showExtra = showExtra;
        invalidate();
    }

    public void setSubtitleTypeface(Typeface typeface) {
        subtitleTypeface = typeface;
        invalidate();
    }

    public void setLabelsVisible(boolean visible) {
        // 50 is bits 2, 16 and 32, so this also shows or hides the badge; bit 8 is left as it is.
        flags = visible ? flags | 50 : flags & -51;
        invalidate();
    }

    public void setShowFacebook(boolean showFacebook) {
        this.showFacebook = showFacebook;
        invalidate();
    }

    public void setShowFavorite(boolean showFavorite) {
        this.showFavorite = showFavorite;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every decoration below is positioned against these clip edges, captured before the image
        // itself is drawn.
        canvas.getClipBounds(clipRect);
        int left = clipRect.left;
        int top = clipRect.top;
        int right = clipRect.right;
        int bottom = clipRect.bottom;
        super.onDraw(canvas);
        if (8 == (flags & 8) && !TextUtils.isEmpty(title)) {
            // Recomputed on each pass so that changes to compact, showFavorite or showExtra take
            // effect; the text and leading icons below reuse this value.
            labelHeight = computeLabelHeight();
            iconBounds.left = 0;
            iconBounds.right = clipRect.width();
            iconBounds.top = 0;
            iconBounds.bottom = clipRect.height() - labelHeight;
            // A fully opaque overlay fills the strip edge to edge; a translucent one is drawn
            // inside the left, right and bottom padding instead.
            if (255 == Color.alpha(overlayColor)) {
                paint.setColor(overlayColor);
                canvas.drawRect((float) left, bottom - labelHeight, (float) right, (float) bottom, paint);
            } else {
                iconBounds.left = getPaddingLeft();
                iconBounds.right = clipRect.width() - getPaddingRight();
                iconBounds.top = clipRect.height() - labelHeight;
                iconBounds.bottom = clipRect.height() - getPaddingBottom();
                paint.setColor(overlayColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(iconBounds, paint);
            }
        }
        if (2 == (flags & 2)) {
            // An intrinsic size of -1 means the drawable has none and cannot be placed. Example:
            // right 200, width 24 and inset 8 put the badge from x 168 to 192, starting 8 below
            // the top.
            if (badgeDrawable != null && -1 != badgeDrawable.getIntrinsicHeight() && -1 != badgeDrawable.getIntrinsicWidth()) {
                int x = (right - badgeDrawable.getIntrinsicWidth()) - (int) iconInset,
                        y = ((int) iconInset) + top;
                badgeDrawable.setBounds(x, y, x + badgeDrawable.getIntrinsicWidth(), y + badgeDrawable.getIntrinsicHeight());
                // The background covers the whole clip area and is drawn first, so the badge sits
                // on top of it.
                if (badgeBackground != null) {
                    badgeBackground.setBounds(left, top, right, bottom);
                    badgeBackground.draw(canvas);
                }
                badgeDrawable.draw(canvas);
            }
        }
        if (1 == (flags & 1) && topLeftDrawable != null && computeIconBounds(left, top, right, bottom, topLeftGravity, topLeftIconHeight, topLeftIconMargin, topLeftIconWidth, iconBounds)) {
            topLeftDrawable.setBounds(iconBounds);
            topLeftDrawable.draw(canvas);
        }
        if (4 == (flags & 4) && topRightDrawable != null && computeIconBounds(left, top, right, bottom, topRightGravity, iconLeftBound, iconRightBound, topRightMargin, iconBounds)) {
            topRightDrawable.setBounds(iconBounds);
            topRightDrawable.draw(canvas);
        }
        // Only one leading icon is drawn, in priority favorite, then Facebook, then extra. Its
        // left and right are the absolute x values iconLeftBound and iconRightBound. Example:
        // bottom 300, labelHeight 60, inset 8 and left 10 give top 248 and bottom 248 + 30 - 5 =
        // 273.
        if (showFavorite) {
            int iconTop = bottom - labelHeight + ((int) iconInset);
            int iconLeft = (int) iconLeftBound;
            int iconSize = (int) iconRightBound;
            if (favoriteIcon != null) {
                this.favoriteIcon.setBounds(
                        iconLeft,
                        iconTop,
                        iconSize,
                        iconTop + (labelHeight / 2) - (iconLeft / 2));
                this.favoriteIcon.draw(canvas);
            }
        } else if (showFacebook) {
            this.facebookIcon.setBounds(
                    (int) iconLeftBound,
                    bottom - labelHeight + (int) iconInset,
                    (int) iconRightBound,
                    bottom - labelHeight + (int) iconInset + (labelHeight / 2) - (facebookIcon.getIntrinsicWidth() / 2));
            this.facebookIcon.draw(canvas);
        } else if (showExtra && extraDrawable != null) {
            int iconTop = bottom - labelHeight + ((int) iconInset);
            int iconLeft = (int) iconLeftBound;
            int iconSize = (int) iconRightBound;
            this.extraDrawable.setBounds(iconLeft, iconTop, iconSize, iconTop + (labelHeight / 2) - (iconLeft / 2));
            this.extraDrawable.draw(canvas);
        }
        // Centered on the whole canvas rather than on the clip, above the icons but under the text
        // and the selection tint.
        if (highlighted && centerDrawable != null) {
            canvas.drawBitmap(centerBitmap, (canvas.getWidth() - centerBitmap.getWidth()) / 2, (canvas.getHeight() - centerBitmap.getHeight()) / 2, bitmapPaint);
        }
        // Text drawing does not test bit 8; it depends only on the text attributes and on title
        // and subtitle being non-empty.
        if (textLayout != null) {
            if (!TextUtils.isEmpty(title)) {
                CharSequence stringToDraw = title;
                textPaint.setTypeface(titleTypeface);
                textPaint.setTextSize(titleTextSize);
                textPaint.setColor(titleColor);
                // isBoring returns null for text that cannot be laid out as one simple line, and
                // such a title is skipped.
                BoringLayout.Metrics textDimensions = BoringLayout.isBoring(stringToDraw, textPaint, metrics);
                if (textDimensions != null) {
                    float inset = titleInset;
                    // The left inset widens to leave room for the leading icon, while the right
                    // margin stays titleInset. With titleInset 8, the inset is 20 beside a
                    // favorite icon, and a width of 200 leaves 200 - 20 - 8 = 172 before the end
                    // is ellipsized.
                    inset = (showFavorite || showExtra) ? (float) (inset * 2.5) : showFacebook ? (float) (inset * 2.2) : inset;
                    int i = (int) (clipRect.width() - inset - titleInset);
                    textLayout = textLayout.replaceOrMake(title, textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 0, 0, metrics, false, TextUtils.TruncateAt.END, i);
                    // The translation is undone straight after drawing, so the subtitle and
                    // selection layers are not offset.
                    canvas.translate(inset, bottom - labelHeight + lineSpacing + titleBottomSpacing);
                    textLayout.draw(canvas, null, null, 0);
                    canvas.translate(-inset, -(bottom - labelHeight + lineSpacing + titleBottomSpacing));
                }
            }
            if (!TextUtils.isEmpty(subtitle)) {
                CharSequence stringToDraw = subtitle;
                textPaint.setTypeface(subtitleTypeface);
                textPaint.setTextSize(subtitleTextSize);
                textPaint.setColor(subtitleColor);
                BoringLayout.Metrics textDimensions = BoringLayout.isBoring(stringToDraw, textPaint, metrics);
                if (textDimensions != null) {
                    // The subtitle is never shifted for the leading icon; it keeps titleInset on
                    // both sides, so a width of 200 with inset 8 leaves 184.
                    int i = (int) (clipRect.width() - (titleInset * 2.0f));
                    textLayout = textLayout.replaceOrMake(subtitle, textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 0, 0, metrics, false, TextUtils.TruncateAt.END, i);
                    // The origin is one title line below the top of the strip plus lineSpacing,
                    // without titleBottomSpacing.
                    canvas.translate(titleInset, bottom - (labelHeight - titleLineHeight) + lineSpacing);
                    textLayout.draw(canvas, null, null, 0);
                    canvas.translate(-titleInset, -(bottom - (labelHeight - titleLineHeight) + lineSpacing));
                }
            }
        }
        // Selection paints last: drawPaint floods the clip with selectedColor over every layer,
        // and selectedDrawable sits in the bottom-right corner, inset by iconInset.
        if (isSelected()) {
            paint.setColor(selectedColor);
            canvas.drawPaint(paint);
            if (selectedDrawable != null) {
                int x = (right - selectedDrawable.getIntrinsicWidth()) - (int) iconInset,
                        y = (bottom - selectedDrawable.getIntrinsicHeight()) - (int) iconInset;
                selectedDrawable.setBounds(x, y, x + selectedDrawable.getIntrinsicWidth(), y + selectedDrawable.getIntrinsicHeight());
                selectedDrawable.draw(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes the view square, with its height
        // following its width.
        measureSquare(widthMeasureSpec);
    }

    @SuppressLint("WrongCall")
    protected void measureSquare(int dimensions) {
        super.onMeasure(dimensions, dimensions);
    }
}
