/*
 * Encrypts and decrypts strings with an AES-GCM key kept under the alias "data" in the Android key
 * store, which is opened, and the key created, on first use. encrypt outputs Base64 of the
 * generated IV followed by the ciphertext. decrypt goes through decryptBytes, which tries that
 * IV-prefixed layout first and otherwise decrypts the whole input under a fixed parameter spec.
 */
package com.minonia.android.encryption

import android.annotation.TargetApi
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.minonia.android.logging.Logger
import java.security.KeyStore
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

@TargetApi(Build.VERSION_CODES.M)
class KeyStoreEncryption(private val log: Logger) : CipherService {

  // Opens the Android key store on first use and creates the AES key if missing
  private val keyStore: KeyStore? by lazy {
    // Stays null if any step throws, and lazy caches that null, so every later encrypt and
    // decryptBytes call throws IllegalStateException without retrying.
    var keyStore: KeyStore? = null
    try {
      keyStore = KeyStore.getInstance("AndroidKeyStore")
      keyStore.load(null)

      // The key is created only when the alias is missing, so one key is kept across launches and
      // earlier ciphertext stays decryptable.
      if (!keyStore.containsAlias("data")) {
        val keyGenerator = KeyGenerator
          .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        keyGenerator.init(
          KeyGenParameterSpec.Builder(
            "data", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
          )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setRandomizedEncryptionRequired(false)
            .build()
        )
        keyGenerator.generateKey()
      }
    } catch (e: Exception) {
      log.e("KeyStoreEncryption", "getAndroidKeyStore", e)
    }
    return@lazy keyStore
  }

  override fun encrypt(text: String?): String? {
    if (text.isNullOrEmpty()) return text

    val bytesToEncrypt = text.toByteArray(charset("UTF-8"))
    keyStore?.let { keyStore ->
      val cipher = Cipher.getInstance("AES/GCM/NoPadding")

      val key = keyStore.getKey("data", null)

      cipher.init(Cipher.ENCRYPT_MODE, key)
      // This is the IV the cipher generated at init; decryptWithPrefixedIv expects it to be 12
      // bytes.
      val iv = cipher.iv
      val encrypted = cipher.doFinal(bytesToEncrypt)
      // Example: 5 UTF-8 bytes give 12 IV + 5 + 16 tag = 33 bytes, which is 44 Base64 characters.
      return Base64.encodeToString(iv + encrypted, Base64.NO_PADDING)
    } ?: throw IllegalStateException("no android key store")
  }

  override fun decrypt(text: String?): String? {
    if (text.isNullOrEmpty()) return text

    try {
      val encryptedStringBytes = Base64.decode(text, Base64.NO_PADDING)
      return decryptBytes(encryptedStringBytes).toString(Charsets.UTF_8)
    } catch (e: Exception) {
      // Any failure, including a missing key store, is logged and turned into null, whereas
      // encrypt throws.
      log.e("KeyStoreEncryption", "decrypt", e)
      return null
    }
  }

  fun decryptBytes(encryptedStringBytes: ByteArray): ByteArray {
    keyStore?.let { keyStore ->
      val key = keyStore.getKey("data", null)

      // Null here means the input is too short, or its tag did not match when read as IV-prefixed
      // data.
      decryptWithPrefixedIv(key, encryptedStringBytes)?.let { return it }

      val cipher = Cipher.getInstance("AES/GCM/NoPadding")

      val gcmParameterSpec = GCMParameterSpec(128, "abc123efg456".toByteArray(charset("UTF-8")))

      cipher.init(Cipher.DECRYPT_MODE, key, gcmParameterSpec)
      return cipher.doFinal(encryptedStringBytes)
    } ?: throw IllegalStateException("no android key store")
  }

  // Decrypts data laid out as a 12 byte IV followed by the GCM ciphertext, or returns null
  private fun decryptWithPrefixedIv(key: java.security.Key, bytes: ByteArray): ByteArray? {
    val ivLength = 12
    // 28 bytes is the 12-byte IV plus the 16-byte (128-bit) tag.
    if (bytes.size < ivLength + 16) return null
    return try {
      val cipher = Cipher.getInstance("AES/GCM/NoPadding")
      cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, ivLength))
      cipher.doFinal(bytes, ivLength, bytes.size - ivLength)
    } catch (e: AEADBadTagException) {
      null
    }
  }
}
