/*
 * Keeps the user's language choice under preferred_locale in the private "sp" SharedPreferences.
 * An unset value reads as LocaleUtil.OPTION_PHONE_LANGUAGE, and writes are applied asynchronously.
 */
package com.fenbetec.socialinclusion.Utils

import android.content.Context
import android.content.SharedPreferences

class LocaleStorage(context: Context) {
    private var preferences: SharedPreferences = context.getSharedPreferences("sp",
        Context.MODE_PRIVATE
    )

    var preferredLocale: String
        get() = preferences.getString("preferred_locale", LocaleUtil.OPTION_PHONE_LANGUAGE)!!
        set(lang) = preferences.edit().putString("preferred_locale", lang).apply()
}
