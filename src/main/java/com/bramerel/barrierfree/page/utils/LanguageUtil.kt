/*
 * Maps each Language value to a java.util.Locale. DEFAULT returns whatever the JVM default is at
 * call time, so Locale.setDefault elsewhere changes its result.
 */
package com.bramerel.barrierfree.page.utils

import com.bramerel.barrierfree.service.Language

import java.util.Locale

/**
 * 语言工具类
 */
object LanguageUtil {

    /**
     * 获取[Locale]目标
     */
    fun getLocal(language: Language) = when (language) {
        Language.DEFAULT -> Locale.getDefault()

        Language.en -> Locale.ENGLISH

        Language.zh_CN -> Locale.CHINA

        Language.zh_HK -> Locale.TRADITIONAL_CHINESE

        Language.ja -> Locale.JAPAN

        Language.ko -> Locale.KOREA

    }

}
