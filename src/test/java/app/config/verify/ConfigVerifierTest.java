/*
 * Checks that ConfigVerifier returns downloaded config bytes only when an SHA256withRSA signature
 * over exactly those bytes verifies against the public key stored for the file name in a
 * SignatureResponseHolder, and throws SncException otherwise. signedHolder signs the fixed config
 * with a new key pair and stores the signature and a PEM copy of the public key under "app". Each
 * test then wraps bytes in a ByteArrayInputStream and calls verifyConfigData. A holder that asks
 * for no verification lets the bytes through unchecked.
 */
package app.config.verify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.minonia.mobilecomponents.android.snc.model.Signature;
import com.minonia.mobilecomponents.android.snc.model.SignatureResponseHolder;
import com.minonia.mobilecomponents.android.snc.model.Signatures;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.generic.Base64Utils;
import app.generic.StreamUtils;

/** A downloaded config file checked against its data center's key, as SncNetworkManager does it. */
@RunWith(RobolectricTestRunner.class)
public class ConfigVerifierTest {
    /**
     * A silent Logger made as a dynamic proxy: int-returning methods answer 0, boolean ones false,
     * and all others null, so the code under test can log without any real logger.
     */
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    /**
     * Built through the same factories the object graph uses; the nested SignatureVerifierFactory
     * gets the same silent logger and Base64Utils' constructor, and StreamUtils' constructor
     * supplies the stream reading.
     */
    private final ConfigVerifier verifier = (ConfigVerifier) new ConfigVerifierFactory(() -> LOG,
            () -> (SignatureVerifier) new SignatureVerifierFactory(() -> LOG, Base64Utils::new).get(),
            StreamUtils::new).get();

    /**
     * The exact bytes that are signed and later compared; changing any one of them must break
     * verification.
     */
    private final byte[] config = "{\"version\":2}".getBytes(StandardCharsets.UTF_8);

    /** A holder as downloadSignatures leaves it: key and signature of file "app" by the given pair. */
    private SignatureResponseHolder signedHolder(KeyPair pair) throws Exception {
        // The signature covers the config bytes only, so the verifier must hash the stream content
        // unchanged to match.
        java.security.Signature signer = java.security.Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(config);
        Signature signature = new Signature();
        signature.setFilename("app");
        // The signature is stored as standard Base64 text, the form the holder carries it in.
        signature.setValue(Base64.getEncoder().encodeToString(signer.sign()));
        Signatures signatures = new Signatures();
        signatures.setSignature(Collections.singletonList(signature));
        SignatureResponseHolder holder = new SignatureResponseHolder();
        // Without this flag the holder is treated like the bare one at 99, and nothing would be
        // checked.
        holder.setSignatureVerificationRequired(true);
        holder.setSignatures(signatures);
        // The PEM body uses MIME Base64, which wraps lines at 76 characters, between the header
        // and footer lines; it is stored as UTF-8 bytes under the same name "app" that the
        // signature carries.
        String pem = "-----BEGIN PUBLIC KEY-----\n"
                + Base64.getMimeEncoder().encodeToString(pair.getPublic().getEncoded())
                + "\n-----END PUBLIC KEY-----";
        holder.setPublicKey("app", pem.getBytes(StandardCharsets.UTF_8));
        return holder;
    }

    /**
     * Each call makes a new 2048-bit RSA pair, so keys from two calls never match each other's
     * signatures.
     */
    private static KeyPair newPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    @Test
    public void returnsSignedConfigAndRejectsAnAlteredOne() throws Exception {
        SignatureResponseHolder holder = signedHolder(newPair());

        // The result must be the same bytes that were read from the stream.
        assertArrayEquals(config, verifier.verifyConfigData(holder, new ByteArrayInputStream(config), "app"));

        // One digit differs from the signed config, so the signature no longer matches and the
        // expected error code is "55".
        byte[] altered = "{\"version\":3}".getBytes(StandardCharsets.UTF_8);
        assertEquals("55", assertThrows(SncException.class,
                () -> verifier.verifyConfigData(holder, new ByteArrayInputStream(altered), "app")).getCode());
    }

    @Test
    public void rejectsAnotherKeyAMissingKeyAndABrokenKey() throws Exception {
        SignatureResponseHolder holder = signedHolder(newPair());
        // Public key of a different pair, in plain Base64 without PEM lines.
        String otherKey = Base64.getEncoder().encodeToString(newPair().getPublic().getEncoded());

        // Replaces the matching key; the signature made with the first pair cannot verify against
        // it, so an exception is expected, though its code is not checked here.
        holder.setPublicKey("app", otherKey.getBytes(StandardCharsets.UTF_8));
        assertThrows(SncException.class, () -> verifier.verifyConfigData(
                holder, new ByteArrayInputStream(config), "app"));
        // No key for this file: verify answers false.
        assertThrows(SncException.class, () -> verifier.verifyConfigData(
                holder, new ByteArrayInputStream(config), "other"));
        // Base64 that is no X.509 key: a key failure, code 55.
        holder.setPublicKey("app", "AAAA".getBytes(StandardCharsets.UTF_8));
        // "AAAA" is valid Base64 but does not parse as a key, and the test expects that failure to
        // surface as code "55" as well.
        assertEquals("55", assertThrows(SncException.class, () -> verifier.verifyConfigData(
                holder, new ByteArrayInputStream(config), "app")).getCode());
    }

    @Test
    public void passesBytesUncheckedWhenNoVerificationIsAsked() throws Exception {
        // A holder with no flag, signatures or keys set: the test expects the input bytes back
        // unchanged.
        SignatureResponseHolder holder = new SignatureResponseHolder();

        assertArrayEquals(config, verifier.verifyConfigData(holder, new ByteArrayInputStream(config), "app"));
    }
}
