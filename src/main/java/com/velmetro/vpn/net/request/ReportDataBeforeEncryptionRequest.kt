/*
 * Carries a report event's fields and wraps a caller-supplied JSON string into an encrypted
 * ReportDataRequest; the conversion never reads these fields.
 */
package com.velmetro.vpn.net.request

import com.blankj.utilcode.util.EncryptUtils
import java.nio.charset.Charset

/**
 * 上报信息请求
 */
data class ReportDataBeforeEncryptionRequest(
    val event: Int,
    val event_value: String = "",
    val guid: String = "",
    val version: String,
    val cid: Int,
    val os: String = "Android",
    val mac: String = "",
    val device: String = "",
    val imei: String = "",
    val android_id: String = "",
    val oaid: String = ""
) {
    fun asReportDataRequest(fromDataJson: String): ReportDataRequest {

        // The same key bytes also serve as the IV
        val key = "YOUR_AES_KEY_16B".toByteArray()
        val data = fromDataJson.toByteArray()
        // Uses AES in CBC mode with PKCS7 padding, then Base64, giving the ciphertext as bytes.
        val b = EncryptUtils.encryptAES2Base64(data, key, "AES/CBC/PKCS7Padding", key)
        // Base64 bytes are ASCII, so the default charset decodes them intact.
        return ReportDataRequest(String(b!!, Charset.defaultCharset()))
    }
}
