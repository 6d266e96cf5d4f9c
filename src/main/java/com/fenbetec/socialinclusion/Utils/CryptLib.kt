/*
 * Performs AES in CBC mode with PKCS5 padding on UTF-8 strings: encryption returns Base64 text,
 * and decryption takes Base64 text. The constructor creates one Cipher and fixed 32-byte key and
 * 16-byte IV buffers. Every call refills those buffers from the given key and IV strings, cutting
 * longer input short and zero-padding shorter input. Because the cipher and buffers are shared
 * instance state, encryptDecrypt locks the instance. SHA256 and generateRandomIV produce lowercase
 * hex strings trimmed to a requested length, and AESUtil uses SHA256 to build its key strings.
 */
package com.fenbetec.socialinclusion.Utils

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/*********************************************************************
 * This class provide utility functions for encryption and decryption.
 *
 **********************************************************************/
class CryptLib {

  var _cx: Cipher? = null
  lateinit var _key: ByteArray
  lateinit var _iv: ByteArray

  constructor() {
    cryptLib()
  }

  private fun cryptLib() {
    _cx = Cipher.getInstance("AES/CBC/PKCS5Padding") // cipher is not thread safe
    _key = ByteArray(32) //256 bit key space
    _iv = ByteArray(16) //128 bit IV
  }

  @Synchronized
  private fun encryptDecrypt(
    _inputText: String, _encryptionKey: String,
    _mode: EncryptMode, _initVector: String
  ): String {
    var _resultText = ""
    // For example, a 40-byte key uses only its first 32 bytes, while a 20-byte key leaves the
    // buffer's last 12 bytes zero.
    val key = _encryptionKey.toByteArray(charset("UTF-8"))
    val _keylength = key.size
    // Copy no more bytes than the key buffer holds
    val keyCopyLength = if (_encryptionKey.toByteArray(charset("UTF-8")).size > _key.size) {
      _key.size
    } else {
      _keylength
    }

    val IV = _initVector.toByteArray(charset("UTF-8"))
    val _ivlength = IV.size
    // Copy no more bytes than the IV buffer holds
    val ivCopyLength = if (_initVector.toByteArray(charset("UTF-8")).size > _iv.size) {
      _iv.size
    } else {
      _ivlength
    }

    // Clearing first stops bytes left by an earlier, longer key or IV from mixing into this call's
    // shorter one.
    _key.fill(0)
    _iv.fill(0)
    System.arraycopy(_encryptionKey.toByteArray(charset("UTF-8")), 0, _key, 0, keyCopyLength)
    System.arraycopy(_initVector.toByteArray(charset("UTF-8")), 0, _iv, 0, ivCopyLength)

    val keySpec = SecretKeySpec(_key, "AES")
    val ivSpec = IvParameterSpec(_iv)

    if (_mode == EncryptMode.ENCRYPT) {
      //Encryption
      _cx?.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
      val results = _cx!!.doFinal(_inputText.toByteArray(charset("UTF-8")))

      // Base64.DEFAULT inserts line breaks and a trailing newline, so callers comparing output
      // must allow for them.
      _resultText =
        Base64.encodeToString(results, Base64.DEFAULT) // it returns the result as a String
    }
    if (_mode == EncryptMode.DECRYPT) {
      //Decryption
      _cx!!.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
      // Malformed Base64 or a wrong key can make decode or doFinal throw instead of returning
      // text.
      val decodedValue = Base64.decode(_inputText.toByteArray(), Base64.DEFAULT)
      val decryptedVal = _cx!!.doFinal(decodedValue)
      // String(bytes) uses the platform default charset, which is UTF-8 on Android and so matches
      // the encoding used on the way in.
      _resultText = String(decryptedVal)
    }
    return _resultText
  }

  fun SHA256(text: String, length: Int): String {
    val md = MessageDigest.getInstance("SHA-256")

    md.update(text.toByteArray(charset("UTF-8"))) // Change this to UTF-16 if needed

    val digest = md.digest()
    val result = StringBuffer()

    for (b in digest) {
      result.append(String.format("%02x", b)) //convert to hex
    }
    // For example, a length of 32 keeps the first 32 of the 64 hex characters, and any length
    // above 64 returns all 64.
    return if (length > result.toString().length) {
      result.toString()
    } else {
      result.toString().substring(0, length)
    }
  }

  /**
   * This method is not itself synchronized, but encryptDecrypt is, so encryption and decryption
   * still share one lock.
   */
  fun encrypt(_plainText: String, _key: String, _iv: String): String? {
    return encryptDecrypt(_plainText, _key, EncryptMode.ENCRYPT, _iv)
  }

  @Synchronized
  fun decrypt(_encryptedText: String, _key: String, _iv: String): String? {
    return encryptDecrypt(_encryptedText, _key, EncryptMode.DECRYPT, _iv)
  }

  //Encryption mode enumeration
  private enum class EncryptMode {
    ENCRYPT, DECRYPT
  }

  fun generateRandomIV(length: Int): String {
    val ranGen = SecureRandom()
    // Sixteen random bytes give 32 hex characters, so the length argument can only shorten the
    // result, never lengthen it.
    val ivBytes = ByteArray(16)
    ranGen.nextBytes(ivBytes)
    val result = StringBuffer()
    for (b in ivBytes) {
      result.append(String.format("%02x", b)) //convert to hex
    }
    return if (length > result.toString().length) {
      result.toString()
    } else {
      result.toString().substring(0, length)
    }
  }
}
