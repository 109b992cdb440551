package ly.img.android.pesdk.utils;

import static org.junit.Assert.assertEquals;

import ly.img.android.pesdk.backend.model.chunk.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A layer's position between the image (source) and the screen (destination): each side follows
 * the other through the context's transformation; a new context keeps the side that is current.
 */
@RunWith(RobolectricTestRunner.class)
public class TransformedVectorTest {

    @Test
    public void mapsBothWaysAndANewContextKeepsTheCurrentSide() {
        Transformation screen = Transformation.permanent();
        screen.setScale(2f, 2f);
        screen.postTranslate(10f, 20f);
        TransformedVector vector = new TransformedVector();
        vector.setContext(screen, 1000.0, 500.0);

        vector.setSourceRect(100f, 50f, 40f, 20f, 30f);
        assertEquals(210f, vector.getDestinationX(), 1e-3f);
        assertEquals(120f, vector.getDestinationY(), 1e-3f);
        assertEquals(80f, vector.getDestinationWidth(), 1e-3f);
        assertEquals(40f, vector.getDestinationHeight(), 1e-3f);
        assertEquals(30f, vector.getDestinationRotation(), 1e-3f);
        // Positions relative to the context's sides, sizes to its shorter side.
        assertEquals(0.1, vector.getRelativeSourceX(), 1e-6);
        assertEquals(0.08, vector.getRelativeSourceWidth(), 1e-6);

        // Dragging on the screen moves the source through the inverse.
        vector.setDestinationPosition(410f, 220f);
        assertEquals(200f, vector.getSourceX(), 1e-3f);
        assertEquals(100f, vector.getSourceY(), 1e-3f);

        // A new context keeps the source once it has been read (the image position stays)...
        vector.setContext(Transformation.permanent(), 1000.0, 500.0);
        assertEquals(200f, vector.getDestinationX(), 1e-3f);
        assertEquals(40f, vector.getDestinationWidth(), 1e-3f);
        // ...and a screen position written last and not yet read.
        vector.setDestinationPosition(50f, 60f);
        vector.setContext(screen, 1000.0, 500.0);
        assertEquals(50f, vector.getDestinationX(), 1e-3f);
        assertEquals(20f, vector.getSourceX(), 1e-3f);
        assertEquals(20f, vector.getSourceY(), 1e-3f);
    }
}
