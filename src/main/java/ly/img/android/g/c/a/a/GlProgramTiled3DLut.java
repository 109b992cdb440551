package ly.img.android.g.c.a.a;

import java.io.IOException;

/**
 * Concrete 3D lookup-table program; all uniform setters live in GlProgramBase3DLut.
 */
public class GlProgramTiled3DLut extends GlProgramBase3DLut {
    public GlProgramTiled3DLut() throws IOException {

    }
}
