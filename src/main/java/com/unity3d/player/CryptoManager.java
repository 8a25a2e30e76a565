/*
 * Encrypts and decrypts strings with AES through a single shared instance, which the holder class
 * creates lazily. Both public methods first call initIfNeeded to build the cipher and key spec on
 * demand. encrypt returns Base64 text and decrypt returns UTF-8 text. Any failure yields null
 * rather than an exception.
 */
package com.unity3d.player;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoManager {

    private String secretKey = "REPLACE_WITH_KEY";
    private Cipher cipher;
    private SecretKeySpec secretKeySpec;

    private CryptoManager() {

    }

    public static CryptoManager getInstance() {
        return ClassHolder.INSTANCE;
    }

    private static class ClassHolder {
        private static final CryptoManager INSTANCE = new CryptoManager();
    }

    /**
     * If Cipher.getInstance throws, cipher stays null. The cipher.init call in encrypt or decrypt
     * then throws, and their catch blocks turn that into a null result.
     */
    @SuppressLint("GetInstance")
    private void initIfNeeded() {
        try {
            if (cipher == null) {
                cipher = Cipher.getInstance("AES");
            }
        } catch (Exception e) {
            cipher = null;
        }
        if (secretKeySpec == null) {
            if (TextUtils.isEmpty(secretKey)) {
                secretKey = "这里是 secretKey ";
            }
            secretKeySpec = new SecretKeySpec(secretKey.getBytes(), "AES");
        }

    }

    public String decrypt(String strToDecrypt) {
        initIfNeeded();
        try {
            byte[] encrypted = Base64.decode(strToDecrypt.getBytes(), Base64.DEFAULT);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decrypt = cipher.doFinal(encrypted);
            return new String(decrypt, Charset.forName("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    public String encrypt(String strToEncrypt) {
        initIfNeeded();

        try {
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] bytes = cipher.doFinal(strToEncrypt.getBytes());
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

}
