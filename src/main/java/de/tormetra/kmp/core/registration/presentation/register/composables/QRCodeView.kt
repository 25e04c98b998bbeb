/*
 * Encodes a string as a QR code, renders it to PNG bytes, decodes those bytes to a bitmap and
 * shows it 128 dp square.
 */
package de.tormetra.kmp.core.registration.presentation.register.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import qrcode.QRCode

@Composable
fun QrCodeView(content: String) {
    // Both remember steps are keyed, so encoding and decoding rerun only when content changes.
    val pngBytes = remember(content) { generateQrPng(content) }
    val imageBitmap = remember(pngBytes) { qrImageFromBytes(pngBytes) }
    Image(
        bitmap = imageBitmap,
        contentDescription = "QR Code",
        modifier = Modifier.size(128.dp)
    )
}

fun generateQrPng(content: String): ByteArray {
    return QRCode(content).renderToBytes()
}
