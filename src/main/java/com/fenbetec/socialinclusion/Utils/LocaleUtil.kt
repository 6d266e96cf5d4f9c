/*
 * Decides whether the app shows English or Chinese and builds configurations, contexts and
 * resources in that language. The choice is read from LocaleStorage: a stored "zh" or "en" wins.
 * Otherwise the JVM default language picks Chinese when it is "zh" and English for anything else.
 * getCurrentLocale feeds the code, speech, spoken-time and URL helpers, while changeLocale stores
 * a choice and then applies it. Several methods also replace the JVM default Locale as a side
 * effect, which later getCurrentLocale calls then see.
 */
package com.fenbetec.socialinclusion.Utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import androidx.core.os.ConfigurationCompat
import com.fenbetec.socialinclusion.R
import java.util.Locale

class LocaleUtil {

    companion object {

        /**
         * DEFAULT stands for following the phone; getCurrentLocale never returns it, because it
         * always resolves to ZH or EN.
         */
        enum class LOCALE_CODE {
            EN,
            ZH,
            DEFAULT
        }

        private const val LANG_EN_CODE: String = "en"
        private const val LANG_ZH_CODE: String = "zh"
        /**
         * When following the phone, only these languages are kept; any other falls back to English
         * in getLocaleFromPrefCode.
         */
        private val supportedLocales = listOf(LANG_EN_CODE, LANG_ZH_CODE)

        /**
         * The stored value that means "follow the phone language" rather than a fixed one.
         */
        const val OPTION_PHONE_LANGUAGE = "sys_def"

        fun getCurrentLanguageCode(context: Context): String {
            return when (getCurrentLocale(context)) {
                LOCALE_CODE.ZH -> LANG_ZH_CODE
                else -> LANG_EN_CODE
            }
        }

        /**
         * Chinese gives Locale.TRADITIONAL_CHINESE ("zh_TW") and English gives "en_US".
         * getCurrentLocale does not return DEFAULT, so the else branch is not reached through it.
         */
        fun getSpeechToTextLanguageCode(context: Context): String {
            return when (getCurrentLocale(context)) {
                LOCALE_CODE.ZH -> Locale.TRADITIONAL_CHINESE.toString()
                LOCALE_CODE.EN -> Locale.US.toString()
                else -> Locale.getDefault().toString()
            }
        }

        /**
         * Builds a new LocaleStorage on each call. Example: with "sys_def" stored and a JVM
         * default of zh_HK the result is ZH, and with fr_FR it is EN.
         */
        fun getCurrentLocale(context: Context): LOCALE_CODE {
            val preferredLocale = LocaleStorage(context).preferredLocale
            return when {
                preferredLocale == LANG_ZH_CODE -> LOCALE_CODE.ZH
                preferredLocale == LANG_EN_CODE -> LOCALE_CODE.EN
                Locale.getDefault().language == LANG_ZH_CODE -> LOCALE_CODE.ZH
                else -> LOCALE_CODE.EN
            }
        }

        /**
         * The preference is stored before it is applied. The Context returned by
         * applyLocalizedContext is not kept here, so below N the lasting effect comes from the
         * in-place resource update.
         */
        fun changeLocale(applicationContext: Context, localeStore: LocaleStorage, localeCode: LOCALE_CODE) {
            when (localeCode) {
                LOCALE_CODE.ZH -> {
                    localeStore.preferredLocale = LANG_ZH_CODE
                    applyLocalizedContext(applicationContext, LANG_ZH_CODE)
                }
                LOCALE_CODE.EN -> {
                    localeStore.preferredLocale = LANG_EN_CODE
                    applyLocalizedContext(applicationContext, LANG_EN_CODE)
                }
                else -> {
                    localeStore.preferredLocale = OPTION_PHONE_LANGUAGE
                    applyLocalizedContext(applicationContext, OPTION_PHONE_LANGUAGE)
                }
            }
        }

        /**
         * "en" and "zh" pass through unchanged. OPTION_PHONE_LANGUAGE takes the language of the
         * device's first locale and falls back to "en" when it is missing or unsupported. Example:
         * zh_HK gives Locale("zh") and fr_FR gives Locale("en").
         */
        private fun getLocaleFromPrefCode(prefCode: String): Locale {
            var targetPrefCode: String? = prefCode
            if (prefCode == OPTION_PHONE_LANGUAGE) {
                // Resources.getSystem() carries the device configuration, so locale overrides made
                // inside the app do not change what is read here.
                targetPrefCode = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]?.language
                if (!supportedLocales.contains(targetPrefCode)) {
                    targetPrefCode = LANG_EN_CODE
                }
            }
            return Locale(targetPrefCode)
        }

        fun getLocalizedConfiguration(prefLocaleCode: String): Configuration {
            return getLocalizedConfiguration(getLocaleFromPrefCode(prefLocaleCode))
        }

        //Builds a configuration carrying the given locale
        private fun getLocalizedConfiguration(locale: Locale): Configuration {
            // Starts from an empty Configuration, so only the locale and layout direction are set.
            // createConfigurationContext applies it as an override over the base configuration.
            val configuration = Configuration()
            configuration.setLayoutDirection(locale)
            // From O on, the one-locale list also becomes the process-wide LocaleList default, a
            // side effect beyond the returned value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                configuration.setLocale(locale)
                val localeList = LocaleList(locale)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
            } else {
                configuration.setLocale(locale)
            }
            return configuration
        }

        /**
         * The JVM default is set in every case. A new context is made only when the locales'
         * toString differs, ignoring case. Example: a base of en_US against target Locale("en")
         * compares "en_US" with "en", so a new context is returned.
         */
        fun getLocalizedContext(baseContext: Context, prefLocaleCode: String): Context {
            val targetLocale = getLocaleFromPrefCode(prefLocaleCode)
            val configuration = baseContext.resources.configuration
            val currentLocale = getLocaleFromConfiguration(configuration)
            Locale.setDefault(targetLocale)
            if (!currentLocale.toString().equals(targetLocale.toString(), ignoreCase = true)) {
                val localeConfig = getLocalizedConfiguration(targetLocale)
                return baseContext.createConfigurationContext(localeConfig)
            }
            return baseContext
        }

        /**
         * Works like getLocalizedContext, but below N it changes baseContext's own resources in
         * place with the deprecated updateConfiguration and returns baseContext itself.
         */
        private fun applyLocalizedContext(baseContext: Context, prefLocaleCode: String): Context {
            val targetLocale = getLocaleFromPrefCode(prefLocaleCode)
            val configuration = baseContext.resources.configuration
            val targetContext: Context
            val previousLocale = getLocaleFromConfiguration(configuration)
            Locale.setDefault(targetLocale)
            if (!previousLocale.toString().equals(targetLocale.toString(), ignoreCase = true)) {
                val localeConfig = getLocalizedConfiguration(targetLocale)
                targetContext = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    baseContext.resources.updateConfiguration(localeConfig, baseContext.resources.displayMetrics)
                    baseContext
                } else {
                    baseContext.createConfigurationContext(localeConfig)
                }
            } else {
                targetContext = baseContext
            }
            return targetContext
        }

        /**
         * Returns the configuration's first locale: locales[0] from O on, and the deprecated
         * single locale field before that.
         */
        private fun getLocaleFromConfiguration(configuration: Configuration): Locale {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                configuration.locales[0]
            } else {
                configuration.locale
            }
        }

        // A string resource in English or in Chinese, whatever language the app shows
        fun getLanguageEn(context: Context, resId: Int): String = getStringIn(context, resId, LANG_EN_CODE)

        fun getLanguageZH(context: Context, resId: Int): String = getStringIn(context, resId, LANG_ZH_CODE)

        /**
         * Copies the configuration so the caller's context is unchanged, swaps only the locale,
         * and reads resId from a separate context. A string with no translation resolves from the
         * default resources.
         */
        private fun getStringIn(context: Context, resId: Int, languageCode: String): String {
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(Locale(languageCode))
            return context.createConfigurationContext(configuration).getString(resId)
        }

        // What a screen reader says for a button, a field to edit, a (not) selected item and a link
        fun getBtnTip(context: Context, text: String): String =
            context.getString(R.string.vi_tip_button).replace("%text%", text)

        /**
         * As in getBtnTip, every "%text%" in the localized string is replaced by text; a string
         * without the placeholder comes back unchanged.
         */
        fun getEditTip(context: Context, text: String): String =
            context.getString(R.string.vi_tip_edit).replace("%text%", text)

        fun getSelectTip(context: Context, text: String): String =
            context.getString(R.string.vi_tip_selected).replace("%text%", text)

        fun getUnSelectEditTip(context: Context, text: String): String =
            context.getString(R.string.vi_tip_unselected).replace("%text%", text)

        fun getLink(context: Context, text: String): String =
            context.getString(R.string.vi_tip_link).replace("%text%", text)

        // Digits read one by one: "12345678" becomes "1 2 3 4 5 6 7 8"
        fun getNumber(text: String): String = text.toCharArray().joinToString(" ")

        /**
         * A "HH:mm" time as it is spoken: "14:05" is "2:05 p.m." in English and "下午2時05分" in
         * Chinese. Text that is not such a time is returned as it is.
         */
        fun getViTime(context: Context, time: String): String {
            val parts = time.trim().split(":")
            val hour = parts.getOrNull(0)?.toIntOrNull() ?: return time
            // The minute must be exactly two digits, so "9:5" is returned as it is. Anything after
            // a second colon is ignored, so "14:05:30" reads as 14:05.
            val minute = parts.getOrNull(1)?.takeIf { it.length == 2 && it.all(Char::isDigit) } ?: return time
            // Midnight and noon both become 12: "00:30" is 12:30 a.m. and "12:00" is 12:00 p.m.
            val hour12 = if (hour % 12 == 0) 12 else hour % 12
            return if (getCurrentLocale(context) == LOCALE_CODE.ZH) {
                (if (hour < 12) "上午" else "下午") + hour12 + "時" + minute + "分"
            } else {
                "$hour12:$minute " + if (hour < 12) "a.m." else "p.m."
            }
        }

        /**
         * Sets the sign-in page's ui_locales query parameter to the app's language ("en" or
         * "zh-HK"), adding it when the URL has none.
         */
        fun processUserAccessUrlLang(context: Context, url: String): String {
            val lang = if (getCurrentLocale(context) == LOCALE_CODE.ZH) "zh-HK" else LANG_EN_CODE
            val uri = android.net.Uri.parse(url)
            // Clearing the query and re-adding every other parameter keeps all their values,
            // grouped by name in order of first appearance. All old ui_locales values are dropped,
            // so exactly one is added last. Example in Chinese: "a?x=1&ui_locales=en" becomes
            // "a?x=1&ui_locales=zh-HK".
            val builder = uri.buildUpon().clearQuery()
            uri.queryParameterNames.filter { it != "ui_locales" }.forEach { name ->
                uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
            }
            return builder.appendQueryParameter("ui_locales", lang).build().toString()
        }

        /**
         * Sets the locale on resources.configuration and pushes it back with the deprecated
         * updateConfiguration. The passed Resources is therefore changed and returned, not a new
         * one, and the JVM default Locale is not touched.
         */
        fun getLocalizedResources(resources: Resources, prefLocaleCode: String): Resources {
            val locale = getLocaleFromPrefCode(prefLocaleCode)
            val configuration = resources.configuration
            configuration.locale = locale
            configuration.setLayoutDirection(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
            return resources
        }
    }
}
