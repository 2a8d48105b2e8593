/*
 * Renders a string as a square black-and-white QR bitmap, or null if encoding throws.
 */
package com.soldemex.client.ui

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

object QrBitmap {
    fun generate(content: String, size: Int = 560): Bitmap? = runCatching {
        // Margin 1 keeps a thin quiet zone; UTF-8 lets non-ASCII content encode.
        val hints = mapOf(EncodeHintType.MARGIN to 1, EncodeHintType.CHARACTER_SET to "UTF-8")
        val bitMatrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        val width = bitMatrix.width
        val height = bitMatrix.height
        // Row-major layout: pixel (x, y) sits at y * width + x, so (3, 2) with width 560 is index
        // 1123.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }.getOrNull()
}
