/*
 * Decodes PNG bytes into a Compose ImageBitmap using Android's BitmapFactory.
 */
package de.tormetra.kmp.core.registration.presentation.register.composables

import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

fun qrImageFromBytes(bytes: ByteArray): ImageBitmap {
    val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    // Bytes that fail to decode give null, so this throws.
    return bmp!!.asImageBitmap()
}
