package com.evdazo.android.util;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密/解码
 */

public class DESUtil {

    /**
     * DES加密 - 基于UTF-8编码
     */
    public static String encrypt(String secret, String key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        // Create a DES random number source.
        SecureRandom random = new SecureRandom();
        // Create a DESKeySpec object using the key data.
        DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
        // Create a SecretKeyFactory object.
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // Create a SecretKey object using the SecretKeyFactory.
        SecretKey secretKey = keyFactory.generateSecret(keySpec);
        // Return a Cipher object for encryption.
        Cipher cipher = Cipher.getInstance("DES");
        // Set the mode of the Cipher object to encryption.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, random);

        // DESKeySpec reads only the first 8 key bytes and rejects shorter keys. Keys that share
        // those 8 bytes therefore encrypt alike. The result is Base64 text, and decrypt must undo
        // it with the same key and the same default DES mode and padding.
        byte[] result = cipher.doFinal(secret.getBytes("UTF-8"));
        return new BASE64Encoder().encode(result);
    }

    /**
     * DES解密
     */
    public static String decrypt(String secret, String key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, IOException, IllegalBlockSizeException, BadPaddingException {
        // Create a DES random number source.
        SecureRandom random = new SecureRandom();
        // Create a DESKeySpec object using the key data.
        DESKeySpec keySpec = new DESKeySpec(key.getBytes());
        // Create a SecretKeyFactory object.
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // Create a SecretKey object using the SecretKeyFactory.
        SecretKey secretKey = keyFactory.generateSecret(keySpec);
        // Return a Cipher object for decryption.
        Cipher cipher = Cipher.getInstance("DES");
        // Set the mode of the Cipher object to decryption.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, random);

        // secret must be Base64 text as made by encrypt. A different key or altered text usually
        // fails the padding check with BadPaddingException.
        byte[] result = cipher.doFinal(new BASE64Decoder().decodeBuffer(secret));
        return new String(result, "UTF-8");
    }

}
