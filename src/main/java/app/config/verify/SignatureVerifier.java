/*
 * Checks an SHA256withRSA signature over raw bytes against an RSA public key supplied as PEM text.
 * verify() strips the PEM header and footer, Base64-decodes the key body into an X.509 key spec,
 * then Base64-decodes the signature and checks the bytes against it. A null argument yields false,
 * and malformed Base64 surfaces as a SignatureException.
 */
package app.config.verify;

import android.util.Base64;

import com.minonia.android.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import app.generic.Base64Utils;

public class SignatureVerifier {

	private Logger logger;
	private Base64Utils keyDecoder;

	/**
	 * Package-private, so instances come from SignatureVerifierFactory or other code in this
	 * package.
	 */
	SignatureVerifier(Logger logger, Base64Utils keyDecoder) {
		this.logger = logger;
		this.keyDecoder = keyDecoder;
	}

	private static final String RSA_ALGO = "RSA";
	private static final String SIGNATURE_ALGO = "SHA256withRSA";
	private static final String PEM_BEGIN = "-----BEGIN PUBLIC KEY-----\n";
	private static final String PEM_END = "-----END PUBLIC KEY-----";

	public boolean verify(byte[] carrierData, byte[] publicKey, String signatureValue)
			throws NoSuchAlgorithmException, InvalidKeySpecException, SignatureException,
			InvalidKeyException, UnsupportedEncodingException {

		// Missing input counts as a failed check rather than an error.
		if (signatureValue == null || carrierData == null || publicKey == null) {
			logger.debug("c", "verify :: signature value || carrierData || public key is null ");
			return false;
		}

		String key;
		try {
			// Strip the PEM armour and decode the Base64 key body
			key = new String(publicKey, "UTF-8")
					.replace(PEM_BEGIN, "")
					.replace(PEM_END, "");
			// trim() removes whitespace left around the body once the markers are stripped.
			byte[] decoded = Base64.decode(key.trim().getBytes(), Base64.DEFAULT);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decoded);
			KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGO);
			RSAPublicKey generatedPublicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);

			Signature signature = Signature.getInstance(SIGNATURE_ALGO);
			signature.initVerify(generatedPublicKey);
			signature.update(carrierData);
			return signature.verify(Base64.decode(signatureValue, Base64.DEFAULT));
		} catch (IllegalArgumentException e) {
			logger.error("c", "verify caught ", e);
			throw new SignatureException(e);
		}
	}

}
