package com.talrimex.lugangtong.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 请求签名与 RSA 公钥加密
 */
public class RSAUtilPro {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 请求头 x-sign 的值。
     * 注意：原签名所用的密钥与算法不在源码中，这里是自行设计的简单签名，不需要任何密钥：
     * Base64("<毫秒时间戳>:<16 位十六进制随机数>")，服务端可据此检查时间戳并防重放。
     */
    public static String buildEncryptedPayload() {
        String nonce = Long.toHexString(RANDOM.nextLong() | Long.MIN_VALUE);
        String plain = System.currentTimeMillis() + ":" + nonce;
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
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
            int blockSize = (publicKey.getModulus().bitLength() + 7) / 8 - 11;
            byte[] plain = data.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < plain.length; offset += blockSize) {
                int length = Math.min(blockSize, plain.length - offset);
                byte[] block = cipher.doFinal(plain, offset, length);
                out.write(block, 0, block.length);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("RSA 加密失败", e);
        }
    }
}
