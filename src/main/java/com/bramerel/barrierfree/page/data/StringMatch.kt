package com.bramerel.barrierfree.page.data

import android.content.Context
import androidx.annotation.StringRes

// Localization Functions
// Checks whether text contains the string resource; expression names the lookup in the null-check message.
fun containsLocalizedString(
    context: Context,
    @StringRes resId: Int,
    expression: String,
    text: String,
    ignoreCase: Boolean
): Boolean {
    // Resolved in the context's current locale, so a match depends on the active language.
    val string: String = context.getString(resId)
        ?: throw NullPointerException("$expression must not be null")
    return text.contains(string, ignoreCase)
}
