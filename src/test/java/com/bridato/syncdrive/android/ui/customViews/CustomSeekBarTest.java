/*
 * Draws the storage bar with no usage segments set and checks that its thumb is still drawn.
 */
package com.bridato.syncdrive.android.ui.customViews;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The storage bar before its usage segments arrive. */
@RunWith(RobolectricTestRunner.class)
public class CustomSeekBarTest {

    @Test
    public void withoutSegmentsTheBarStillDrawsItsThumb() {
        CustomSeekBar bar = new CustomSeekBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        boolean[] thumbDrawn = {false};
        // The thumb only records that its draw ran, so the check needs no pixels.
        bar.setThumb(new ColorDrawable(Color.BLUE) {
            @Override
            public void draw(Canvas canvas) {
                thumbDrawn[0] = true;
            }
        });
        // Laying the bar out at 400 by 40 first gives it a size to draw into.
        bar.layout(0, 0, 400, 40);
        // Drawing into a bitmap canvas of the same size runs the bar's own draw path, thumb
        // included.
        bar.draw(new Canvas(Bitmap.createBitmap(400, 40, Bitmap.Config.ARGB_8888)));
        assertTrue(thumbDrawn[0]);
    }
}
