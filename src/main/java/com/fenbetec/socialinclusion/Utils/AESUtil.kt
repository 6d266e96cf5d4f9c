/*
 * Gives app-wide AES helpers through a companion object. Each call derives the cipher key from the
 * configured secret with SHA256, then delegates to one shared CryptLib.
 */
package com.fenbetec.socialinclusion.Utils

import com.fenbetec.socialinclusion.LSConfigKey
import com.fenbetec.socialinclusion.LSConfigWrapper

class AESUtil {
  companion object {
    private var cryptLib = CryptLib()
    private var encryptionKey = LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.ADMIN_CONSOLE_AES_KEY)
    /**
     * 32 hex characters encode to 32 UTF-8 bytes, which exactly fills CryptLib's 256-bit key
     * buffer.
     */
    private var encryptionKeyLength = 32


    fun encrypt(cleartext: String): String {
      val encryptionHashKey = cryptLib.SHA256(
        encryptionKey,
        encryptionKeyLength
      )
      return cryptLib.encrypt(
        cleartext, encryptionHashKey, ""
      ) ?: ""
    }

    fun decrypt(encrypted: String): String {
      val encryptionHashKey = cryptLib.SHA256(encryptionKey, encryptionKeyLength)
      return cryptLib.decrypt(
        encrypted, encryptionHashKey, ""
      ) ?: ""
    }
  }
}
