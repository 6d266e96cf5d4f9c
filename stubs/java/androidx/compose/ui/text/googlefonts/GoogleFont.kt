/*
 * Stand-in for androidx.compose.ui:ui-text-google-fonts, which the registry does not serve.
 * Only the members the app calls: GoogleFont(name), GoogleFont.Provider(...) and
 * Font(googleFont, provider, weight, style). Nothing is downloaded: the font is asked of the device
 * by its family name, and text falls back to the default font when the device has none.
 */
package androidx.compose.ui.text.googlefonts

import androidx.annotation.ArrayRes
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

class GoogleFont(val name: String) {
    class Provider(
        val providerAuthority: String,
        val providerPackage: String,
        @ArrayRes val certificates: Int
    )
}

@Suppress("UNUSED_PARAMETER")
fun Font(
    googleFont: GoogleFont,
    fontProvider: GoogleFont.Provider,
    weight: FontWeight = FontWeight.W400,
    style: FontStyle = FontStyle.Normal
): Font = Font(DeviceFontFamilyName(googleFont.name), weight, style)
