package app.ui.widget.style.attrs;

import com.tracfone.simple.cloud.R;

/**
 * The attribute arrays of the app's own views, as the resources declare them in R.styleable;
 * each view passes its array to obtainStyledAttributes.
 */
public final class MosaicAttrs {
    public static final int[] pattern = R.styleable.pattern;
    public static final int[] tile = R.styleable.tile;
    public static final int[] grid = R.styleable.grid;
    public static final int[] fontAttrs = R.styleable.fontAttrs;
    public static final int[] musicControlsView = R.styleable.musicControlsView;
    public static final int[] BackupActionView = R.styleable.BackupActionView;
    public static final int[] DialogButtons = R.styleable.DialogButtons;
    public static final int[] DialogTitle = R.styleable.DialogTitle;
    public static final int[] SnapshotView = R.styleable.SnapshotView;
    public static final int[] CarouselView = R.styleable.CarouselView;
    public static final int[] decoratedImageView = R.styleable.decoratedImageView;
    public static final int[] decoratedImageViewText = R.styleable.decoratedImageViewText;

    private MosaicAttrs() {
    }
}
