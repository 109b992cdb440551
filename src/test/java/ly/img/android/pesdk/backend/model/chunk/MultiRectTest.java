package ly.img.android.pesdk.backend.model.chunk;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import ly.img.android.pesdk.backend.model.constant.RectEdge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The crop rectangle's rules: fit and cover, a fixed aspect, a minimum size and the image bounds. */
@RunWith(RobolectricTestRunner.class)
public class MultiRectTest {

    @Test
    public void fitsOrCoversAndKeepsTheAspectWhileTheMinimumGrowsItAndTheBoundsCapIt() {
        assertRect(0, 25, 100, 75, MultiRect.fitRect(MultiRect.obtain(), 200, 100, 100, 100, true));
        assertRect(-50, 0, 150, 100, MultiRect.fitRect(MultiRect.obtain(), 200, 100, 100, 100, false));

        MultiRect crop = MultiRect.obtainFromFloats(0, 0, 200, 100);
        // A square crop keeps the shorter side, around the same center.
        crop.setAspectRatio(1.0);
        assertRect(50, 0, 150, 100, crop);
        crop.setMinSize(150);
        assertRect(25, -25, 175, 125, crop);
        // The bounds win over the minimum, and the rect moves inside them.
        crop.setBoundsF(new RectF(0, 0, 120, 300));
        assertRect(0, 0, 120, 120, crop);

        // Dragging a corner keeps the opposite corner and the square shape.
        MultiRect dragged = MultiRect.obtainFromFloats(0, 0, 100, 100).setAspectRatio(1.0);
        dragged.setEdge(RectEdge.BOTTOM_RIGHT, 300, 200);
        assertRect(0, 0, 200, 200, dragged);
        dragged.setEdge(RectEdge.TOP_LEFT, 150, 120);
        assertRect(150, 150, 200, 200, dragged);
    }

    private static void assertRect(float l, float t, float r, float b, RectF rect) {
        assertEquals(l, rect.left, 1e-3f);
        assertEquals(t, rect.top, 1e-3f);
        assertEquals(r, rect.right, 1e-3f);
        assertEquals(b, rect.bottom, 1e-3f);
    }
}
