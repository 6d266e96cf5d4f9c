/*
 * Cryptographic helpers backed by a native library that loads when the class initialises.
 * decryptAes derives its AES key and CBC IV through a native string transform, takes the IV from a
 * SHA-256 of build fields, and decodes Base64 input. decryptHex parses hex input and uses the
 * key's bytes directly with a cipher mode supplied by native code. Decryption failures are printed
 * and returned as null, while sha256 returns its input unchanged.
 */
package com.zenmeria.zeelosdk.lite.location.utils;

import android.os.Build;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
    static {
        // Must run before any native method. A missing library makes class initialisation fail
        // with UnsatisfiedLinkError.
        System.loadLibrary("zeelo-native-lib");
    }

    private static native String getCipherMode();
    private static native String obfuscate(String input);

    public static SecretKeySpec deriveKey(final String password) {
        // Keeps the first 16 characters of the native result, which gives a 16-byte AES key when
        // they are single-byte characters. substring throws if the result is shorter than 16.
        final String key = obfuscate(password + "A2ac3AdB09ea8E").substring(0, 16);
        return new SecretKeySpec(key.getBytes(), "AES");
    }

    public static IvParameterSpec createIv() {
        // The IV depends only on these two build fields, so the same device build always yields
        // the same IV.
        final String ivSource = obfuscate(sha256(Build.DISPLAY + Build.VERSION.INCREMENTAL));
        final String iv = ivSource.substring(0, 16);
        return new IvParameterSpec(iv.getBytes());
    }

    public static String decryptHex(final String encrypted, final String key) {
        try {
            if (encrypted == null || encrypted.trim().isEmpty()) {
                return null;
            }
            final int len = encrypted.length();
            final byte[] data = new byte[len / 2];
            // Each pair of hex characters becomes one byte, for example "1f" gives 1*16 + 15 = 31.
            // An odd length makes charAt(i + 1) throw, and the catch turns that into null.
            for (int i = 0; i < len; i += 2) {
                data[i / 2] = (byte) ((Character.digit(encrypted.charAt(i), 16) << 4)
                        + Character.digit(encrypted.charAt(i + 1), 16));
            }
            final Cipher cipher = Cipher.getInstance(getCipherMode());
            // Unlike decryptAes, the key's UTF-8 bytes are used as they are, so their length must
            // be a valid AES key size. No IV is passed to init.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String decryptAes(final String encrypted, final String key) {
        final SecretKeySpec secretKeySpec = deriveKey(key);
        String decrypted = null;
        try {
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            final IvParameterSpec iv = createIv();
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
            // NO_WRAP matches the flag that sha256 uses for encoding.
            final byte[] encryptedRawValue = Base64.decode(encrypted, Base64.NO_WRAP);
            decrypted = new String(cipher.doFinal(encryptedRawValue), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Null whenever key derivation succeeded but any later step threw.
        return decrypted;
    }

    public static String sha256(final String input) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final byte[] bytes = digest.digest(input.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only when hashing throws, handing back the raw input instead of a digest.
        return input;
    }

}
