/*
 * Input helpers of the unlock box and the photo pickers: a typed short recovery code in its
 * canonical form, and a picked image made ready to upload (a JPEG at most 1600 px on its long
 * side, and a small thumbnail for the preview).
 */
package com.soldemex.client.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.util.Locale

object SlipHelper {
    class PreparedSlip(val jpegBytes: ByteArray, val thumbnail: Bitmap)

    /** The recovery code's form, the one ErrorLogger redacts: three groups of four. */
    private val RECOVERY_CODE = Regex("[2-9A-HJ-NP-Z]{4}-[2-9A-HJ-NP-Z]{4}-[2-9A-HJ-NP-Z]{4}")

    /** The code upper-cased as XXXX-XXXX-XXXX when raw is a recovery code, typed with or without dashes, else null. */
    fun normalizeRecoveryCode(raw: String): String? {
        val bare = raw.replace(Regex("[\\s-]"), "").uppercase(Locale.US)
        val code = if (bare.length == 12) bare.chunked(4).joinToString("-") else bare
        return code.takeIf { RECOVERY_CODE.matches(it) }
    }

    fun prepareSlipFromUri(context: Context, uri: Uri): PreparedSlip? = runCatching {
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        val scale = minOf(1f, 1600f / maxOf(bitmap.width, bitmap.height))
        val sized = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()),
            maxOf(1, (bitmap.height * scale).toInt()), true)
        val out = ByteArrayOutputStream()
        sized.compress(Bitmap.CompressFormat.JPEG, 85, out)
        val thumbScale = 160f / maxOf(sized.width, sized.height)
        PreparedSlip(out.toByteArray(), Bitmap.createScaledBitmap(sized, maxOf(1, (sized.width * thumbScale).toInt()),
            maxOf(1, (sized.height * thumbScale).toInt()), true))
    }.getOrNull()
}
