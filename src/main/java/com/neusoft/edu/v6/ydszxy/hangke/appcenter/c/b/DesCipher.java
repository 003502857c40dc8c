/*
 * Encrypts strings with Triple DES in CBC mode with PKCS5 padding, using a fixed key and IV, and
 * carries the ciphertext as uppercase hex. decrypt reverses each step. Text is encoded as UTF-8
 * before encryption and decoded as UTF-8 after, so encrypt then decrypt returns the input.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class DesCipher {
    public static String encrypt(String plainStr) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // DESedeKeySpec takes the first 24 bytes of the string's platform-default encoding as the
        // key; decrypt builds the same key, IV and transformation, so both must change together.
        DESedeKeySpec dks = new DESedeKeySpec("PLACEHOLDER_DESEDE_KEY24".getBytes());
        SecretKey secretKey = SecretKeyFactory.getInstance("desede").generateSecret(dks);
        Cipher cp = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec("01234567".getBytes()); // 设置IV偏移量
        // 1 is Cipher.ENCRYPT_MODE.
        int mode = 1;
        cp.init(mode, secretKey, iv);
        // PKCS5 pads up to the next multiple of 8 bytes and always adds at least one: 5 UTF-8
        // bytes become 8 (16 hex characters), 8 become 16 (32 characters).
        byte[] byteFina = cp.doFinal(plainStr.getBytes("utf-8"));
        return bytesToHex(byteFina);
    }

    private static String bytesToHex(byte[] bytes) {
        String finalStr = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff maps a negative byte to 0..255, and one-digit results get a
            // leading 0. Each byte thus yields exactly two characters: -1 gives FF, 10 gives 0A.
            String tempStr = Integer.toHexString(bytes[i] & 0xff);
            tempStr = tempStr.length() == 1 ? '0' + tempStr : tempStr;
            finalStr += tempStr.toUpperCase();
        }
        return finalStr;
    }

    public static String decrypt(String encryptStr) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        DESedeKeySpec dks = new DESedeKeySpec("PLACEHOLDER_DESEDE_KEY24".getBytes());
        SecretKey secretKey = SecretKeyFactory.getInstance("desede").generateSecret(dks);
        Cipher cp = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec("01234567".getBytes());
        // 2 is Cipher.DECRYPT_MODE.
        int mode = 2;
        cp.init(mode, secretKey, iv);
        // A wrong key or altered hex makes doFinal throw, typically BadPaddingException, instead
        // of returning text.
        byte[] byteFinal = cp.doFinal(hexToBytes(encryptStr));
        return new String(byteFinal, "utf-8");
    }

    private static byte[] hexToBytes(String byteStr) {
        // null or empty input gives null rather than an empty array.
        if (byteStr == null || byteStr.equals("")) {
            return null;
        }
        byteStr = byteStr.toUpperCase();
        // An odd trailing character is dropped by the integer division.
        int byteLength = byteStr.length() / 2;
        byte[] byteValues = new byte[byteLength];
        char[] hexValues = byteStr.toCharArray();
        String hexStr1 = "0123456789ABCDEF";
        byte byte1;
        byte byte2;
        for (int i = 0; i < byteLength; i++) {
            // The first character's value, shifted left 4, is ORed with the second's: F and F give
            // 0xF0 | 0x0F, the byte -1.
            byte1 = (byte) (hexStr1.indexOf(hexValues[2 * i]) << 4);
            byte2 = (byte) hexStr1.indexOf(hexValues[2 * i + 1]);
            byteValues[i] = (byte) (byte1 | byte2);
        }
        return byteValues;
    }

}
