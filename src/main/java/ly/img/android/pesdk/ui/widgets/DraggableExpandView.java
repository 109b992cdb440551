// Stand-in for the photo editor SDK's DraggableExpandView: absent from the tree.
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A panel that slides up over the content when expanded and slides down out of view when
 * collapsed.
 */
public class DraggableExpandView extends FrameLayout {
    private static final long SLIDE_DURATION = 300L;
    private boolean expanded = false;

    public DraggableExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        animate().translationY(expanded ? 0f : getHeight()).setDuration(SLIDE_DURATION).start();
    }
}
