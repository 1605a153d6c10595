/*
 * Encrypts text with Triple DES in CBC mode with PKCS5 padding, using a fixed key and IV, and
 * returns the ciphertext as a single line of Base64.
 */
package com.belnevia.jslibrary;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/** 3DES (CBC, PKCS5) with the key shared with the hybrid server; output is Base64. */
public class Des3 {

    private final static String secretKey = "belnevia@hybrid#2015$key";
    private final static String iv = "01234567";
    private final static String encoding = "utf-8";

    public static String encode(String plainText) throws Exception {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // DESedeKeySpec takes the first 24 key bytes and the IV must be 8 bytes, the DES block
        // size; both are taken from the strings encoded as UTF-8.
        cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generateSecret(new DESedeKeySpec(secretKey.getBytes(encoding))),
                new IvParameterSpec(iv.getBytes(encoding)));
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes(encoding)), Base64.NO_WRAP);
    }
}
