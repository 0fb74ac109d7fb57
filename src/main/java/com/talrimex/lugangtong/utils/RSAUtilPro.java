/*
 * Encrypts text with an RSA public key given as Base64 X.509 bytes and returns the ciphertext as
 * one-line Base64. buildEncryptedPayload applies this to the current time in milliseconds with the
 * built-in key. Input longer than one RSA block is split into chunks, each encrypted separately,
 * and the outputs are joined. Because PKCS#1 v1.5 padding is random, the same input gives a
 * different result on each call.
 */
package com.talrimex.lugangtong.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密：请求头 x-sign 的值与表单加密
 */
public class RSAUtilPro {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** 平台的 RSA 公钥，与收单表单加密所用的相同 */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCWhOz62xLBcFbeZ4Uj72GC6oc8/2oZL6uyfaVlUNjT+GKlfqAWGfn1GNmfaqn58VAP2ZHZKDAs08tVV82QIZZ35yIP9IiHaKSkdXMP0gT+PrzsSKNXw2xCRaqxJj8ITyzidX2LYfBdSMeJvP/mkThFpvtk57G3GAgV2jiz4VFzMwIDAQAB";

    /**
     * 请求头 x-sign 的值：当前毫秒时间戳，用平台公钥加密后的 Base64 文本
     */
    public static String buildEncryptedPayload() {
        return encryptWithPublicKey(String.valueOf(System.currentTimeMillis()), PUBLIC_KEY);
    }

    /**
     * 用 X.509 格式（Base64）的 RSA 公钥加密，按密钥长度分段（PKCS1 每段最多 密钥字节数-11），结果 Base64 输出
     *
     * @param data      明文（UTF-8）
     * @param base64Key Base64 编码的公钥
     */
    public static String encryptWithPublicKey(String data, String base64Key) {
        try {
            byte[] keyBytes = Base64.decode(base64Key, Base64.DEFAULT);
            RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // Usable plaintext per block is the modulus length in bytes minus the 11 bytes of
            // PKCS#1 padding; for a 1024-bit modulus that is 128 - 11 = 117 bytes.
            int blockSize = (publicKey.getModulus().bitLength() + 7) / 8 - 11;
            byte[] plain = data.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A 13-digit timestamp fits in one block, giving one modulus-sized ciphertext block;
            // empty input skips the loop and yields an empty string.
            for (int offset = 0; offset < plain.length; offset += blockSize) {
                int length = Math.min(blockSize, plain.length - offset);
                byte[] block = cipher.doFinal(plain, offset, length);
                out.write(block, 0, block.length);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Key parsing and cipher errors surface as an unchecked IllegalStateException, so
            // callers need no checked-exception handling.
            throw new IllegalStateException("RSA 加密失败", e);
        }
    }
}
