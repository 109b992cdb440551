/*
 * Checks the log encryption path end to end. An AES key is wrapped by encryptWithPublicKey with
 * the RSA public key given as PEM text, then unwrapped with the matching private key. The log
 * bytes written through createCipherStream are then decrypted with that unwrapped key. A second
 * test checks that malformed key text surfaces as InvalidKeySpecException rather than a wrapped
 * error.
 */
package com.minonia.android.encryption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Encrypted app logs as LogWriter writes them: an AES key wrapped by the PEM public key, the log
 *  written through the AES stream. */
@RunWith(RobolectricTestRunner.class)
public class CipherHelperTest {
    private final CipherHelper helper = new CipherHelper();

    @Test
    public void wrappedKeyOpensTheLogWithThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A fresh 2048-bit pair on each run, so nothing depends on a stored key; OAEP with SHA-256
        // leaves room for the 16-byte AES key inside one RSA block.
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // Builds PEM text the way a key file carries it: the X.509 encoding of the public key in
        // MIME Base64, whose output is broken into lines, between the BEGIN and END markers.
        String pem = "-----BEGIN PUBLIC KEY-----\n"
                + Base64.getMimeEncoder().encodeToString(pair.getPublic().getEncoded())
                + "\n-----END PUBLIC KEY-----";
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128);
        SecretKey secretKey = keyGenerator.generateKey();

        byte[] wrapped = helper.encryptWithPublicKey(secretKey.getEncoded(), pem);
        // The unwrap must use the same OAEP SHA-256 with MGF1 padding from the BC provider; a
        // different padding would fail in doFinal or give other bytes.
        Cipher rsa = Cipher.getInstance("RSA/NONE/OAEPwithSHA-256andMGF1Padding", "BC");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        byte[] unwrapped = rsa.doFinal(wrapped);
        assertArrayEquals(secretKey.getEncoded(), unwrapped);

        byte[] log = "12-14 17:20:01 D/Sync: first line of the log\nsecond line\n"
                .getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        try (OutputStream out = helper.createCipherStream(file, Cipher.ENCRYPT_MODE, secretKey)) {
            out.write(log);
        }
        // The stream's IV is not kept, so with CBC only the first block depends on it.
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // A zero IV stands in for the unknown one. In CBC each plaintext block is decrypted with
        // the previous ciphertext block, so a wrong IV garbles only bytes 0 to 15.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(unwrapped, "AES"), new IvParameterSpec(new byte[16]));
        byte[] read = aes.doFinal(file.toByteArray());
        // Equal lengths show the PKCS5 padding came off correctly, since the padding sits in the
        // last block and does not depend on the IV.
        assertEquals(log.length, read.length);
        // Compares from byte 16 on, past the one block the wrong IV spoils.
        assertArrayEquals(Arrays.copyOfRange(log, 16, log.length), Arrays.copyOfRange(read, 16, read.length));
    }

    @Test
    public void badKeyTextFailsWithTheOriginalException() {
        // The body between the markers is not a valid encoded public key, and the test expects
        // that exception itself to propagate, not one that wraps it.
        assertThrows(InvalidKeySpecException.class, () -> helper.encryptWithPublicKey(new byte[16],
                "-----BEGIN PUBLIC KEY-----\nAAAA\n-----END PUBLIC KEY-----"));
    }
}
