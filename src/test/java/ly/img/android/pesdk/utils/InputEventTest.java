package ly.img.android.pesdk.utils;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import ly.img.android.pesdk.backend.model.chunk.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A touch on the editor: two fingers down, the first lifted, and the finger that stays drags; the
 * drag is measured from where that finger was when the other one left.
 */
@RunWith(RobolectricTestRunner.class)
public class InputEventTest {

    @Test
    public void theFingerLeftAfterAPinchDragsFromWhereItWas() {
        touch(MotionEvent.ACTION_DOWN, 0, 100f, 100f);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 100f, 100f, 300f, 300f);
        touch(MotionEvent.ACTION_POINTER_UP, 0, 100f, 100f, 300f, 300f);
        InputEvent.Gesture drag = touch(MotionEvent.ACTION_MOVE, 1, 340f, 330f).obtainTransformDifference();
        assertEquals(40f, drag.getDx(), 1e-3f);
        assertEquals(30f, drag.getDy(), 1e-3f);
    }

    /** The event with the pointers' x, y pairs, ids from firstId on, through an identity canvas. */
    private static InputEvent touch(int action, int firstId, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = firstId + i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[i * 2];
            coords[i].y = xy[i * 2 + 1];
        }
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        return InputEvent.obtain(event, Transformation.permanent());
    }
}
