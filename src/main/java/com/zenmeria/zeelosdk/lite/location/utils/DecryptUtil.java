/*
 * Static facade that forwards hashing and both decryption paths unchanged to EncryptUtil, adding
 * no logic of its own.
 */
package com.zenmeria.zeelosdk.lite.location.utils;

public abstract class DecryptUtil {

    public static String sha256(String input) {
        return EncryptUtil.sha256(input);
    }

    public static String aesDecrypt(String hash, String key) {
        return EncryptUtil.decryptAes(hash, key);
    }

    public static String decrypt(String hash, String key) {
        return EncryptUtil.decryptHex(hash, key);
    }
}
