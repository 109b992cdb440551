/*
 * Holds a parsed signature response together with a cache of public key bytes keyed by string.
 * Lookups by filename scan the Signatures list to find the public key URL or signature value for a
 * file. setSignatures must therefore supply a non-null value before getPublicKeyUrl or
 * getSignatureValue is called.
 */
package com.minonia.mobilecomponents.android.snc.model

import java.util.HashMap

class SignatureResponseHolder {

    private var signatures: Signatures? = null
    private var signatureVerificationRequired: Boolean = false
    private var signatureUrl: String? = null

    fun getSignatures(): Signatures? = signatures

    fun setSignatures(signatures: Signatures?) {
        this.signatures = signatures
    }

    fun isSignatureVerificationRequired(): Boolean = signatureVerificationRequired

    fun setSignatureVerificationRequired(required: Boolean) {
        signatureVerificationRequired = required
    }

    fun getSignatureUrl(): String? = signatureUrl

    fun setSignatureUrl(signatureUrl: String?) {
        this.signatureUrl = signatureUrl
    }

    /**
     * The cache starts empty, and setPublicKey overwrites any earlier bytes stored under the same
     * key.
     */
    private val publicKeyMap: MutableMap<String, ByteArray>

    init {
        publicKeyMap = HashMap()
    }

    // Returns the last signature entry whose filename matches.
    private fun getSignature(fileName: String): Signature? {
        var signature: Signature? = null
        for (signatureObj in signatures!!.signature) {
            // Entries with a null filename are skipped rather than compared.
            if (signatureObj.filename != null && fileName == signatureObj.filename) {
                signature = signatureObj
            }
        }
        return signature
    }

    fun getPublicKey(key: String): ByteArray? {
        return publicKeyMap[key]
    }

    fun setPublicKey(key: String, publicKey: ByteArray) {
        publicKeyMap[key] = publicKey
    }

    fun getPublicKeyUrl(fileName: String): String? {
        val sign = getSignature(fileName)
        return sign?.publickey
    }

    fun getSignatureValue(fileName: String): String {

        val signatureVal: String
        val sign = getSignature(fileName)
        // When no entry matches the filename, the literal "invalid" is returned instead of null.
        if (sign != null)
            signatureVal = sign.value
        else
            signatureVal = "invalid"

        return signatureVal
    }
}
