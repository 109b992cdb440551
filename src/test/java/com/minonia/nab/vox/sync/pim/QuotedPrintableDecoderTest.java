/*
 * Decodes parts of a quoted-printable vCard line and reads the bytes as UTF-8: hex escapes in
 * either case, a soft line break and the range's bounds.
 */
package com.minonia.nab.vox.sync.pim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.minonia.android.logging.Logger;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Quoted-printable vCard values (ENCODING=QUOTED-PRINTABLE) decoded to their bytes. */
public class QuotedPrintableDecoderTest {
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    /**
     * Decodes from index from up to to, exclusive; a null result, as for an empty range, stays
     * null.
     */
    private static String decode(String value, int from, int to) {
        byte[] out = new QuotedPrintableDecoder().decode(LOG, value.getBytes(StandardCharsets.US_ASCII), from, to);
        return out == null ? null : new String(out, StandardCharsets.UTF_8);
    }

    @Test
    public void decodesEscapesSoftBreaksAndRange() {
        String line = "N:Ren=C3=A9e;Caf=c3=a9=\r\n 12=3D3";
        // Starting at 2 skips the name; =C3=A9 and =c3=a9 both become é, =\r\n vanishes but the
        // space after it stays, and =3D gives =.
        assertEquals("Renée;Café 12=3", decode(line, 2, line.length()));
        assertEquals("Ren", decode(line, 2, 5));
        // an '=' cut off by the end of the range is dropped
        assertEquals("Ren", decode(line, 2, 7));
        assertNull(decode(line, 5, 5));
    }
}
