package com.fenbetec.socialinclusion.Utils

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.fenbetec.socialinclusion.Services.Model.ChineseStrokeData

import java.lang.reflect.Type

class StringUtil {
    companion object {
        /**
         * Appends a space after every character, including the last. For example, "705" gives "7 0
         * 5 ".
         */
        fun getLRLineVIString(context: Context, line: String): String {
            var result = ""
            for (i in 0 until line.length) {
                result += line.get(i) + " "
            }
            return result
        }

        /**
         * Only the ZH locale picks the Chinese text, and every other locale gets English. A null
         * choice yields "" without falling back to the other language.
         */
        fun getStringWithLocale(context: Context, enString: String?, tcString: String?): String {
            var locale = LocaleUtil.getCurrentLocale(context)
            return when (locale) {
                LocaleUtil.Companion.LOCALE_CODE.ZH -> tcString ?: ""
                else -> enString ?: ""
            }
        }

        fun getChineseStrokeMap(context: Context):Map<String, ChineseStrokeData>{
            val gson: Gson = GsonBuilder().create()
            val type: Type = object :
                TypeToken<Map<String, ChineseStrokeData>?>() {}.type
            val jsonString = context.assets.open("json/ChineseStrokeData" + ".json").bufferedReader().use { it.readText() }
            return gson.fromJson(jsonString, type)
        }

        internal fun encode(c: Char): String {
            return "\\u" + Integer.toHexString(c.code)
        }
        fun stringToUnicode(
            text: String,
            separator: String = "",
            truncated: String = ""
        ): String {
            // No limit is passed to joinToString, so the truncated suffix never appears in the
            // output.
            return text.toCharArray().joinToString(separator, truncated = truncated) {encode(it)}
        }

        private fun decode(s: String): Char {
            return Integer.parseInt(s, 16).toChar()
        }
        fun unicodeToString(encodeText: String): String {
            return encodeText.split("\\u").filter { it.isNotBlank() }.map { decode(it) }
                .joinToString("")
        }
    }


}
