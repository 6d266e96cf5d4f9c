package com.fenbetec.socialinclusion

import android.app.Application
import android.content.Context
import com.fenbetec.socialinclusion.Utils.LocaleStorage
import com.fenbetec.socialinclusion.Utils.LocaleUtil

class App: Application(){

    val localeStorage by lazy { LocaleStorage(this) }

    /**
     * The lazy localeStorage cannot be used here because this application has no base context yet,
     * so a separate LocaleStorage reads from base.
     */
    override fun attachBaseContext(base: Context) {
        /**
         * Wraps the base context with the locale the user prefers
         */
        super.attachBaseContext(LocaleUtil.getLocalizedContext(base, LocaleStorage(base).preferredLocale))
    }
}
