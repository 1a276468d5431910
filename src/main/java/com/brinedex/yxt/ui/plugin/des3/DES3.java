/*
 * Encrypts a string with 3DES under a text key and returns printable Base64, so the result can be
 * carried as plain text.
 */
package com.brinedex.yxt.ui.plugin.des3;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DES3 {
    /**
     * 3DES (DESede/ECB/PKCS5Padding) of the data's UTF-8 bytes, as Base64 text without line breaks.
     * The key is its UTF-8 bytes zero-padded (or cut) to the 24 bytes 3DES takes.
     */
    public static String encryptDES(String data, String key) throws Exception {
        // Example: a 16-byte key gets 8 zero bytes appended; a 30-byte key keeps only its first 24
        // bytes, and the last 6 are ignored.
        byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"));
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
