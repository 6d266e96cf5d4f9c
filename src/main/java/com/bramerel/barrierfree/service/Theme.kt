/*
 * Groups a theme's color and font values into immutable nested data classes, so a default Theme()
 * holds Colors, Fonts and FontSize whose fields are all -1. Changed variants come from copy, e.g.
 * theme.copy(colors = theme.colors.copy(primary = x)).
 */
package com.bramerel.barrierfree.service

/**
 * Represents the visual theme, made of colors and fonts.
 */
data class Theme(
    /**
     * Defines the color palette.
     */
    val colors: Colors = Colors(),
    /**
     * Defines the font settings.
     */
    val fonts: Fonts = Fonts(),
) {
    /**
     * Each color is a Long and defaults to -1 when not given.
     */
    data class Colors(
        val primary: Long = -1,
        val primaryVariant: Long = -1,
        val secondary: Long = -1,
        val secondaryVariant: Long = -1,
        val background: Long = -1,
        val surface: Long = -1,
        val error: Long = -1,
        val succeed: Long = -1,
        val onPrimary: Long = -1,
        val onSecondary: Long = -1,
        val onBackground: Long = -1,
        val onSurface: Long = -1,
        val onError: Long = -1,
        val onSucceed: Long = -1,
        val divider: Long = -1,
        val hint: Long = -1,
    )

    /**
     * Font entries are Ints defaulting to -1, while font_size nests a whole FontSize.
     */
    data class Fonts(
        val font_regular: Int = -1,
        val font_bold: Int = -1,
        val font_size: FontSize = FontSize(),
    )

    /**
     * Sizes are Floats defaulting to -1f, and equality compares all five.
     */
    data class FontSize(
        val heading_1: Float = -1f,
        val heading_2: Float = -1f,
        val body_1: Float = -1f,
        val body_2: Float = -1f,
        val caption: Float = -1f,
    )
}
