/*
 * Encrypts a string for request signing: the UTF-8 bytes are encrypted with a key and IV built
 * from the two constants, then Base64-encoded.
 */
package cn.com.norbelix.mvip.utils

import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 请求签名用的 AES 加密（AES/CBC/PKCS5Padding，固定密钥和向量，结果为不换行的 Base64）
 */
object AESUtils {

    /**
     * Each constant must encode to a legal size (16, 24 or 32 bytes for the key, exactly 16 for
     * the IV); otherwise init throws and encrypt returns null.
     */
    private const val KEY = "nbx5Sign8Key2Aes"
    private const val IV = "nbx5Sign8Iv02Aes"

    /**
     * 加密失败时返回 null
     */
    fun encrypt(content: String): String? {
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(KEY.toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(IV.toByteArray(Charsets.UTF_8))
            )
            // Key and IV never change, so equal input gives equal output; e.g. 5 input bytes pad
            // to one 16-byte block, which is 24 Base64 characters.
            Base64.getEncoder().encodeToString(cipher.doFinal(content.toByteArray(Charsets.UTF_8)))
        } catch (e: Exception) {
            null
        }
    }
}
