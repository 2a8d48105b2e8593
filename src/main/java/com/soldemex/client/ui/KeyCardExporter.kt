/*
 * Exports the key card as a picture in the gallery: the recovery code's QR with the account name,
 * the code and a footer under it, saved as a PNG through MediaStore.
 */
package com.soldemex.client.ui

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.provider.MediaStore

object KeyCardExporter {
    fun saveToGallery(context: Context, username: String, recoveryCode: String, footer: String): Boolean = runCatching {
        val qr = QrBitmap.generate(recoveryCode, 520) ?: return false
        val card = Bitmap.createBitmap(600, 780, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(card)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(qr, 40f, 40f, null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 30f; textAlign = Paint.Align.CENTER }
        canvas.drawText(username, 300f, 620f, paint)
        canvas.drawText(recoveryCode, 300f, 670f, paint)
        paint.textSize = 22f
        canvas.drawText(footer, 300f, 730f, paint)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "key-card-$username.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        context.contentResolver.openOutputStream(uri)?.use { card.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: return false
        true
    }.getOrDefault(false)
}
