/*
 * Turns the theme held by BFConfig into Compose Material values: a light or dark Colors palette,
 * single colors for extra roles such as success, hint and divider, and a Typography. Each getter
 * calls BFConfig.getTheme() again when it runs, so its result follows the config at that moment.
 * Unset values are marked with -1L for colors, -1 for font resources and -1f for sizes, and a
 * built-in default is used in their place. Most color getters return a Compose Color, but
 * secondaryColor, onSecondaryColor and onSurfaceColor return a raw ARGB Int.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.material.darkColors as materialDarkColors
import androidx.compose.material.lightColors as materialLightColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont
import androidx.compose.ui.unit.sp
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.ui.theme.AppColors
import com.bramerel.barrierfree.service.BFConfig
import java.util.Locale

/**
 * Builds Material colors and typography from BFConfig.getTheme(). Each configured value falls back to a
 * built-in default when it is -1. A configured color is read by Color(Long) as 0xAARRGGBB in its
 * low 32 bits, so the alpha byte must be included: 0xFF5371AC is opaque, while 0x5371AC has alpha
 * 0. Opaque white (0xFFFFFFFF) is 4294967295, not -1L, so white can still be configured.
 */
object AppTheme {

    // A configured color of -1 means "not set": the built-in default is used instead.
    fun lightColors(): Colors = materialLightColors(
        primary = if (BFConfig.getTheme().colors.primary == -1L) AppColors.Primary else Color(BFConfig.getTheme().colors.primary),
        primaryVariant = if (BFConfig.getTheme().colors.primaryVariant == -1L) AppColors.Primary else Color(BFConfig.getTheme().colors.primaryVariant),
        secondary = if (BFConfig.getTheme().colors.secondary == -1L) AppColors.Secondary else Color(BFConfig.getTheme().colors.secondary),
        secondaryVariant = if (BFConfig.getTheme().colors.secondaryVariant == -1L) AppColors.SecondaryVariant else Color(
            BFConfig.getTheme().colors.secondaryVariant
        ),
        background = if (BFConfig.getTheme().colors.background == -1L) AppColors.OnSurface else Color(BFConfig.getTheme().colors.background),
        surface = if (BFConfig.getTheme().colors.surface == -1L) AppColors.OnSurface else Color(BFConfig.getTheme().colors.surface),
        error = if (BFConfig.getTheme().colors.error == -1L) AppColors.Background else Color(BFConfig.getTheme().colors.error),
        onPrimary = if (BFConfig.getTheme().colors.onPrimary == -1L) AppColors.Surface else Color(BFConfig.getTheme().colors.onPrimary),
        onSecondary = if (BFConfig.getTheme().colors.onSecondary == -1L) AppColors.Surface else Color(BFConfig.getTheme().colors.onSecondary),
        onBackground = if (BFConfig.getTheme().colors.onBackground == -1L) AppColors.PrimaryVariant else Color(BFConfig.getTheme().colors.onBackground),
        onSurface = if (BFConfig.getTheme().colors.onSurface == -1L) AppColors.PrimaryVariant else Color(BFConfig.getTheme().colors.onSurface),
        onError = if (BFConfig.getTheme().colors.onError == -1L) AppColors.PrimaryVariant else Color(BFConfig.getTheme().colors.onError)
    )

    /**
     * Every slot takes the same config value and the same fallback as in lightColors, so the only
     * difference is Material's dark builder, which marks the palette as not light. Fallbacks are
     * chosen slot by slot rather than by matching name: background and surface both fall back to
     * AppColors.OnSurface, and error falls back to AppColors.Background. Editing one AppColors
     * entry can therefore change several slots in both palettes.
     */
    fun darkColors(): Colors = materialDarkColors(
        primary = if (BFConfig.getTheme().colors.primary == -1L) AppColors.Primary else Color(BFConfig.getTheme().colors.primary),
        primaryVariant = if (BFConfig.getTheme().colors.primaryVariant == -1L) AppColors.Primary else Color(BFConfig.getTheme().colors.primaryVariant),
        secondary = if (BFConfig.getTheme().colors.secondary == -1L) AppColors.Secondary else Color(BFConfig.getTheme().colors.secondary),
        secondaryVariant = if (BFConfig.getTheme().colors.secondaryVariant == -1L) AppColors.SecondaryVariant else Color(BFConfig.getTheme().colors.secondaryVariant),
        background = if (BFConfig.getTheme().colors.background == -1L) AppColors.OnSurface else Color(BFConfig.getTheme().colors.background),
        surface = if (BFConfig.getTheme().colors.surface == -1L) AppColors.OnSurface else Color(BFConfig.getTheme().colors.surface),
        error = if (BFConfig.getTheme().colors.error == -1L) AppColors.Background else Color(BFConfig.getTheme().colors.error),
        onPrimary = if (BFConfig.getTheme().colors.onPrimary == -1L) AppColors.Surface else Color(BFConfig.getTheme().colors.onPrimary),
        onSecondary = if (BFConfig.getTheme().colors.onSecondary == -1L) AppColors.Surface else Color(BFConfig.getTheme().colors.onSecondary),
        onBackground = if (BFConfig.getTheme().colors.onBackground == -1L) AppColors.PrimaryVariant else Color(BFConfig.getTheme().colors.onBackground),
        onSurface = if (BFConfig.getTheme().colors.onSurface == -1L) AppColors.PrimaryVariant else Color(BFConfig.getTheme().colors.onSurface),
        onError = if (BFConfig.getTheme().colors.onError == -1L) AppColors.PrimaryVariant else Color(BFConfig.getTheme().colors.onError)
    )

    /**
     * Both branches are identical, so isLight does not change the result. An unset onSucceed falls
     * back to AppColors.PrimaryVariant, the same default used for onBackground, onSurface and
     * onError.
     */
    fun onSucceedColor(isLight: Boolean) = if (isLight) {
        if (BFConfig.getTheme().colors.onSucceed == -1L) AppColors.PrimaryVariant else Color(BFConfig.getTheme().colors.onSucceed)
    } else {
        if (BFConfig.getTheme().colors.onSucceed == -1L) AppColors.PrimaryVariant else Color(BFConfig.getTheme().colors.onSucceed)
    }

    /**
     * As in onSucceedColor, isLight does not change the result, and an unset succeed color falls
     * back to AppColors.White.
     */
    fun succeedColor(isLight: Boolean) = if (isLight){
        if (BFConfig.getTheme().colors.succeed == -1L) AppColors.White else Color(BFConfig.getTheme().colors.succeed)
    }else {
        if (BFConfig.getTheme().colors.succeed == -1L) AppColors.White else Color(BFConfig.getTheme().colors.succeed)
    }

    /**
     * Returns an ARGB Int for callers that take Int colors. toInt() keeps the low 32 bits of the
     * Long, so a configured 0xFF5371AC becomes a negative Int with the same bits and alpha. The
     * fallback is a literal, not AppColors.Secondary, so it does not follow changes to the default
     * used by the palettes.
     */
    fun secondaryColor(isLight: Boolean) =
        if (isLight) if (BFConfig.getTheme().colors.secondary != -1L)
            BFConfig.getTheme().colors.secondary.toInt() else 0xff5371ac.toInt() else if (BFConfig.getTheme().colors.secondary != -1L)
            BFConfig.getTheme().colors.secondary.toInt() else 0xff5371ac.toInt()

    /**
     * Here the Int result -1 means opaque white (0xffffffff), not "unset". The sentinel test runs
     * on the Long before conversion, so the two never clash.
     */
    fun onSecondaryColor(isLight: Boolean) =
        if (isLight) if (BFConfig.getTheme().colors.onSecondary != -1L)
            BFConfig.getTheme().colors.onSecondary.toInt() else 0xffffffff.toInt() else if (BFConfig.getTheme().colors.onSecondary != -1L)
            BFConfig.getTheme().colors.onSecondary.toInt() else 0xffffffff.toInt()

    /**
     * The literal fallback here is separate from the AppColors.PrimaryVariant default that the
     * palettes use for onSurface. When onSurface is unset, the Color form and the Int form can
     * therefore differ.
     */
    fun onSurfaceColor(isLight: Boolean) =
        if (isLight) if (BFConfig.getTheme().colors.onSurface != -1L)
            BFConfig.getTheme().colors.onSurface.toInt() else 0xff151515.toInt() else if (BFConfig.getTheme().colors.onSurface != -1L)
            BFConfig.getTheme().colors.onSurface.toInt() else 0xff151515.toInt()

    /**
     * isLight has no effect here. An unset hint falls back to AppColors.OnPrimary.
     */
    fun hintColor(isLight: Boolean) = if (isLight) {
        if (BFConfig.getTheme().colors.hint == -1L) AppColors.OnPrimary else Color(BFConfig.getTheme().colors.hint)
    } else {
        if (BFConfig.getTheme().colors.hint == -1L) AppColors.OnPrimary else Color(BFConfig.getTheme().colors.hint)
    }

    /**
     * isLight has no effect here. An unset divider falls back to AppColors.Error.
     */
    fun dividerColor(isLight: Boolean) = if (isLight) {
        if (BFConfig.getTheme().colors.divider == -1L) AppColors.Error else Color(BFConfig.getTheme().colors.divider)
    } else {
        if (BFConfig.getTheme().colors.divider == -1L) AppColors.Error else Color(BFConfig.getTheme().colors.divider)
    }

    fun typography(): Typography {
        val fonts = BFConfig.getTheme().fonts
        // Downloadable fonts come through the Google Play services font provider. The certificates
        // array lets the platform check the provider package before any font is fetched.
        val provider = GoogleFont.Provider(
            providerAuthority = "com.google.android.gms.fonts",
            providerPackage = "com.google.android.gms",
            certificates = R.array.com_google_android_gms_fonts_certs
        )
        val language = Locale.getDefault().language
        // Any language code containing "zh" gets the Traditional Chinese Noto font. A zh-CN device
        // reports language "zh", so it gets this font too, and every other language gets Ubuntu.
        val fontsName =
            if (language.contains("zh")) "Noto Sans Traditional Chinese" else "Ubuntu"
        val font = GoogleFont(fontsName)
        // Regular and bold are resolved separately, so a configured regular resource can sit
        // beside a downloaded bold face. The family always holds exactly these two entries.
        val fontList = mutableListOf<Font>()
        // A font resource of -1 means "not set": the downloadable Google font is used instead.
        if (fonts.font_regular == -1) {
            fontList.add(Font(font, provider, FontWeight.Normal, FontStyle.Normal))
        } else {
            fontList.add(Font(fonts.font_regular, FontWeight.Normal, FontStyle.Normal))
        }
        if (fonts.font_bold == -1) {
            fontList.add(Font(font, provider, FontWeight.Bold, FontStyle.Normal))
        } else {
            fontList.add(Font(fonts.font_bold, FontWeight.Bold, FontStyle.Normal))
        }
        val fontFamily = FontFamily(fontList)
        // A configured size such as 18f becomes 18.sp directly, with no scaling applied here.
        val fontSize = fonts.font_size
        // Only h1, h2, body1, body2, button and caption get this family and these sizes, and the
        // other Typography styles keep Material's defaults. h1 and h2 both default to 20sp and
        // differ only by weight, and button reuses the body_1 size. includeFontPadding = false
        // removes the platform's extra padding above and below text.
        return Typography(
            h1 = TextStyle(
                fontSize = if (fontSize.heading_1 == -1f) 20.sp else fontSize.heading_1.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            h2 = TextStyle(
                fontSize = if (fontSize.heading_2 == -1f) 20.sp else fontSize.heading_2.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            body1 = TextStyle(
                fontSize = if (fontSize.body_1 == -1f) 16.sp else fontSize.body_1.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            body2 = TextStyle(
                fontSize = if (fontSize.body_2 == -1f) 14.sp else fontSize.body_2.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            button = TextStyle(
                fontSize = if (fontSize.body_1 == -1f) 16.sp else fontSize.body_1.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            caption = TextStyle(
                fontSize = if (fontSize.caption == -1f) 12.sp else fontSize.caption.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }
}
