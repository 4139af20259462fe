/*
 * Encrypts text to Base64, or decrypts Base64 back to text, with DES in ECB mode and PKCS5
 * padding; both the text and the key are handled as UTF-8.
 */
package com.ixravel.android.framework.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密，密文以 Base64 传输；密钥取前 8 个字节
 */
public class DES {

    /**
     * operation 为 "ENCODE" 时加密，为 "DECODE" 时解密；失败时返回 null
     */
    public String authcode(String content, String operation, String key) {
        try {
            Cipher mCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // Any operation other than "ENCODE", including null, decrypts.
            int mode = "ENCODE".equals(operation) ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
            // DESKeySpec takes the first 8 bytes of the UTF-8 key; a key shorter than 8 bytes
            // throws InvalidKeyException, which ends in null.
            mCipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.encodeToString(mCipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
            }
            // Bad Base64 throws IllegalArgumentException, and text that fails to decrypt throws a
            // security exception; the catch below turns both into null.
            return new String(mCipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), "UTF-8");
        } catch (GeneralSecurityException | UnsupportedEncodingException | IllegalArgumentException e) {
            Csslog.e("DES", e.getMessage());
            return null;
        }
    }
}
