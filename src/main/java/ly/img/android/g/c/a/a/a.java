package ly.img.android.g.c.a.a;

import java.io.IOException;

/**
 * Concrete 3D lookup-table program; all uniform setters live in c_2.
 */
public class a extends c_2 {
    public a() throws IOException {

    }
}
