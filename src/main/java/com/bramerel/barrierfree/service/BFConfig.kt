/*
 * Holds process-wide settings in one singleton: the nested Config builder writes the private
 * fields and returns itself for chaining, and the getters read them back. Any setting never passed
 * to Config keeps its default.
 */
package com.bramerel.barrierfree.service

object BFConfig {

    private var theme: Theme = Theme()
    private var isDebug = false
    private var isCrashHandle = false
    private var language: Language = Language.DEFAULT

    fun getTheme(): Theme = theme

    fun getDebug(): Boolean = isDebug

    fun getCrashHandle(): Boolean = isCrashHandle

    fun getLanguage(): Language = language

    /**
     * Every Config instance writes the same BFConfig fields, so the last call wins whichever
     * instance made it.
     */
    class Config {
        fun debug(isDebug: Boolean): Config {
            BFConfig.isDebug = isDebug
            return this
        }

        fun theme(theme: Theme): Config {
            BFConfig.theme = theme
            return this
        }

        fun crashHandle(isCrashHandle: Boolean): Config {
            BFConfig.isCrashHandle = isCrashHandle
            return this
        }

        fun language(language: Language): Config {
            BFConfig.language = language
            return this
        }
    }

    /**
     * Shared builder, used as config.debug(true).language(lang); each call takes effect at once,
     * with no build step.
     */
    val config: Config = Config()
}
