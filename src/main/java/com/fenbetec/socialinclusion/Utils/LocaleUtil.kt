package com.fenbetec.socialinclusion.Utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import androidx.core.os.ConfigurationCompat
import java.util.Locale

class LocaleUtil {

    companion object {

        enum class LOCALE_CODE {
            EN,
            ZH,
            DEFAULT
        }

        private const val LANG_EN_CODE: String = "en"
        private const val LANG_ZH_CODE: String = "zh"
        private val supportedLocales = listOf(LANG_EN_CODE, LANG_ZH_CODE)

        const val OPTION_PHONE_LANGUAGE = "sys_def"

        fun getCurrentLanguageCode(context: Context): String {
            // Anything other than ZH, including DEFAULT, reports "en".
            return when (val currentLocale = getCurrentLocale(context)) {
                LOCALE_CODE.ZH -> LANG_ZH_CODE
                else -> LANG_EN_CODE
            }
        }

        fun getSpeechToTextLanguageCode(context: Context): String {
            return when (val currentLocale = getCurrentLocale(context)) {
                // ZH maps to "zh_TW" and EN to "en_US" for speech recognition.
                LOCALE_CODE.ZH -> Locale.TRADITIONAL_CHINESE.toString()
                LOCALE_CODE.EN -> Locale.US.toString()
                else -> Locale.getDefault().toString()
            }
        }

        fun getCurrentLocale(context: Context): LOCALE_CODE {
            val preferredLocale = LocaleStorage(context).preferredLocale
            // A stored "zh" or "en" wins. For sys_def or any other value, the device default
            // language decides, with Chinese only when it is "zh".
            return when {
                preferredLocale == LANG_ZH_CODE -> LOCALE_CODE.ZH
                preferredLocale == LANG_EN_CODE -> LOCALE_CODE.EN
                Locale.getDefault().language == LANG_ZH_CODE -> LOCALE_CODE.ZH
                else -> LOCALE_CODE.EN
            }
        }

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
                    // DEFAULT is stored as sys_def and resolved against the system locale on each
                    // lookup.
                    localeStore.preferredLocale = OPTION_PHONE_LANGUAGE
                    applyLocalizedContext(applicationContext, OPTION_PHONE_LANGUAGE)
                }
            }
        }

        /**
         * sys_def becomes the first system locale's language, limited to "en" or "zh". A system
         * language of "fr" or null gives Locale("en"). Explicit codes pass through unchecked.
         */
        private fun getLocaleFromPrefCode(prefCode: String): Locale {
            var targetPrefCode: String? = prefCode
            if (prefCode == OPTION_PHONE_LANGUAGE) {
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
            val configuration = Configuration()
            configuration.setLayoutDirection(locale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                configuration.setLocale(locale)
                val localeList = LocaleList(locale)
                // Side effect: this also replaces the process-wide default LocaleList.
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
            } else {
                configuration.setLocale(locale)
            }
            return configuration
        }

        fun getLocalizedContext(baseContext: Context, prefLocaleCode: String): Context {
            val targetLocale = getLocaleFromPrefCode(prefLocaleCode)
            val configuration = baseContext.resources.configuration
            val currentLocale = getLocaleFromConfiguration(configuration)
            // The JVM default locale changes even when the configuration already matches.
            Locale.setDefault(targetLocale)
            // Compares by toString ignoring case, so a current "en_US" and a target "en" count as
            // different.
            if (!currentLocale.toString().equals(targetLocale.toString(), ignoreCase = true)) {
                val localeConfig = getLocalizedConfiguration(targetLocale)
                baseContext.createConfigurationContext(localeConfig)
            }
            return baseContext
        }

        private fun applyLocalizedContext(baseContext: Context, prefLocaleCode: String): Context {
            val targetLocale = getLocaleFromPrefCode(prefLocaleCode)
            val configuration = baseContext.resources.configuration
            val targetContext: Context
            val previousLocale = getLocaleFromConfiguration(configuration)
            Locale.setDefault(targetLocale)
            if (!previousLocale.toString().equals(targetLocale.toString(), ignoreCase = true)) {
                val localeConfig = getLocalizedConfiguration(targetLocale)
                // Before N, the base resources are updated in place. From N on, a new context is
                // returned and baseContext keeps its old configuration.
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

        private fun getLocaleFromConfiguration(configuration: Configuration): Locale {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                configuration.locales[0]
            } else {
                configuration.locale
            }
        }

        fun getLocalizedResources(resources: Resources, prefLocaleCode: String): Resources {
            val locale = getLocaleFromPrefCode(prefLocaleCode)
            val configuration = resources.configuration
            // Mutates the configuration owned by the passed Resources and returns that same
            // instance.
            configuration.locale = locale
            configuration.setLayoutDirection(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
            return resources
        }
    }
}
