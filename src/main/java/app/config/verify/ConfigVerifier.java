/*
 * Reads a config payload fully into memory. When the response asks for it, the code checks the
 * payload's signature with the data center's public key before returning the bytes. Any failure
 * during the check becomes an SncException: code 55 for a bad signature, key or signature error,
 * and 552 for anything else. When no check is needed, the bytes come back unverified.
 */
package app.config.verify;

import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.minonia.mobilecomponents.android.snc.model.SignatureResponseHolder;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

import org.apache.commons.io.IOUtils;

import app.generic.StreamUtils;

public class ConfigVerifier{

	private Logger logger;
	private SignatureVerifier signatureVerifier;
	private StreamUtils streamUtils;
    private final String tag = "ConfigVerifier";

	public ConfigVerifier(Logger logger,
						  SignatureVerifier signatureVerifier,
						  StreamUtils streamUtils) {
		this.logger = logger;
		this.signatureVerifier = signatureVerifier;
		this.streamUtils = streamUtils;
	}

	public byte[] verifyConfigData(SignatureResponseHolder response,
										   InputStream inputStream,
										   String dataCenter) throws IOException, SncException {
		byte[] carrierDataOriginal;
		// The stream is drained first, so the bytes that are checked are the same bytes returned;
		// read errors here escape as IOException, not SncException.
		carrierDataOriginal = IOUtils.toByteArray(inputStream);
		if (response.isSignatureVerificationRequired()) {
			try {
				byte[] publicKey = response.getPublicKey(dataCenter);
				String signatureValue = response.getSignatureValue(dataCenter);
				// A false result is thrown as code 55 and then caught below, where it is rethrown
				// as a new 55 with the same message.
				if (!signatureVerifier.verify(carrierDataOriginal, publicKey, signatureValue)) {
					throw new SncException(55, "Config Data is not valid");
				}
			} catch (Exception e) {
				logger.error(tag, "ERROR in verifyConfigData() ", e);
				// Invalid data, key and signature failures map to 55, anything else to 552
				if (e instanceof SncException || e instanceof InvalidKeyException
						|| e instanceof InvalidKeySpecException
						|| e instanceof SignatureException) {
					throw new SncException(55, e.getMessage());
				} else {
					// Any other failure, such as a missing algorithm, maps to 552.
					throw new SncException(552, e.getMessage());
				}
			}
		} else {
			logger.debug(tag, "Signature Validation not required = %b ",
					response.isSignatureVerificationRequired());
		}
		return carrierDataOriginal;
	}

}
