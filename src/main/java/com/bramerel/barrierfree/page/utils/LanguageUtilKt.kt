/*
 * Applies a Locale in two ways. locale builds a new configuration-backed Context and returns it in
 * a ContextWrapper. setLanguage runs inside composition, changes the process-wide default locale
 * and pushes it into the current Context's resources.
 */
@file:JvmName("LanguageUtilKt")

package com.bramerel.barrierfree.page.utils

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

import java.util.Locale

fun Context.locale(newLocale: Locale): ContextWrapper {
    var context = this
    val configuration = resources.configuration

    // On API 24 and above the default LocaleList is also replaced, so lookups that use the locale
    // list agree with the single locale.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        //1.设置语言为新语言
        configuration.setLocale(newLocale)
        //2.更方便的方法设置 virtual LocaleList
        val localeList = LocaleList(newLocale)
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)
        //3. createConfigurationContext
        context = createConfigurationContext(configuration)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        configuration.setLocale(newLocale)
        context = createConfigurationContext(configuration)
    }

    // Below API 19 neither branch runs, so the receiver itself is wrapped with its language
    // unchanged.
    return ContextWrapper(context)
}

@Composable
fun setLanguage(locale: Locale) {
    // This changes the default for the whole process, not just this composable. Later
    // Locale.getDefault calls, such as LanguageUtil.getLocal for DEFAULT, see the new locale.
    Locale.setDefault(locale)

    val configuration = LocalConfiguration.current
    configuration.setLocale(locale)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        configuration.setLocale(
            locale
        )
    } else {
        configuration.locale = locale
    }
    val context = LocalContext.current
    val resources = context.resources
    // Writing the configuration back into the Context's resources makes later resource lookups
    // through that Context resolve against the new locale.
    resources.updateConfiguration(configuration, resources.displayMetrics)
}
