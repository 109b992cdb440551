package com.minonia.mobilecomponents.android.snc.model

/**
 * The signature information of the configuration files: one entry per file.
 */
class Signatures {
    var signature: List<Signature> = emptyList()

    override fun toString(): String = "Signatures(signature=$signature)"
}

/**
 * The signature of one configuration file and the URL of the public key that verifies it.
 */
class Signature {
    var filename: String? = null
    var publickey: String? = null
    var value: String = ""

    override fun toString(): String = "Signature(filename=$filename, publickey=$publickey)"
}
