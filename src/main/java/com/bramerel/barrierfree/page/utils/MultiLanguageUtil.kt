package com.bramerel.barrierfree.page.utils

import java.util.Locale

/**
 * 多语言类型获取
 */
object MultiLanguageUtil {
    /**
     * Returns true if the default locale language code is "zh"
     */
    fun isZh(): Boolean {
        val language: String = Locale.getDefault().language
        // Any Chinese variant returns true, whether simplified or traditional, because the region
        // is ignored.
        return language.equals("zh")
    }
}
