package com.bramerel.barrierfree.page.ui.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

/**
 * The module's built-in colours. AppTheme maps them onto the Material slots wherever BFConfig's
 * theme leaves a colour unset (-1).
 */
object AppColors {
    /** Top bars and status bar. */
    val Primary = Color(0xFF1F3A68)
    /** Text and icons on the light background. */
    val PrimaryVariant = Color(0xFF151515)
    /** Main buttons. */
    val Secondary = Color(0xFF5371AC)
    /** Disabled main buttons. */
    val SecondaryVariant = Color(0xFFB5BFD3)
    /** Error tips (light red, so the dark text on it stays readable). */
    val Background = Color(0xFFF5B7B1)
    /** Text on primary and on secondary. */
    val Surface = Color(0xFFFFFFFF)
    /** Hints, unselected labels. */
    val OnPrimary = Color(0xFF5C5C5C)
    /** Page background and surfaces. */
    val OnSurface = Color(0xFFFFFFFF)
    /** Dividers. */
    val Error = Color(0xFFD6D6D6)
    /** Success tips. */
    val White = Color(0xFFFFFFFF)
}

/** Lines between list rows and the route-type toggle. */
val Colors.primaryColor: Color get() = primary

/** Secondary labels: hints, unselected bottom-bar buttons. */
val Colors.onPrimaryColor: Color get() = AppTheme.hintColor(isLight)

/** Text on a success tip. */
val Colors.secondaryColor: Color get() = AppTheme.onSucceedColor(isLight)

/** Background of a success tip (reconnected, recalibrated). */
val Colors.onSecondaryColor: Color get() = AppTheme.succeedColor(isLight)

/** Default divider colour. */
val Colors.dividerColor: Color get() = AppTheme.dividerColor(isLight)
