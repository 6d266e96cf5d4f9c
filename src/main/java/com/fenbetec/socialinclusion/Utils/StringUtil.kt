package com.fenbetec.socialinclusion.Utils

import android.content.Context
import android.net.Uri

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.fenbetec.socialinclusion.Services.Model.ChineseStrokeData
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.TrustedSites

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
         * The index of the first character of sub in text and of its last character, e.g. "lo" in
         * "hello" gives (3, 4). When sub is absent, (0, -1): a span from 0 to 0 marks nothing.
         */
        fun getStartAndEndOfSubstring(text: String, sub: String): Pair<Int, Int> {
            val start = text.indexOf(sub)
            if (start < 0 || sub.isEmpty()) return Pair(0, -1)
            return Pair(start, start + sub.length - 1)
        }

        /**
         * True when url is on none of the trusted sites, so the web view must not open it. A site
         * matches when url has the same host, or starts with its address when that has no host.
         */
        fun urlCheck(url: String, trustedSites: List<TrustedSites>): Boolean {
            val host = Uri.parse(url).host
            return trustedSites.none { site ->
                val siteUrl = site.url
                !siteUrl.isNullOrEmpty() && Uri.parse(siteUrl).host.let { siteHost ->
                    (url.startsWith(siteUrl) && (siteHost == null || host == siteHost)) || (host != null && host == siteHost)
                }
            }
        }

        /**
         * Checks a transit card number against the check digit printed after it: the Luhn digit
         * of the number's digits. Non-digit input fails.
         */
        fun checkOctopusCheckDigit(number: String, checkDigit: String?): Boolean {
            if (number.isEmpty() || !number.all(Char::isDigit) || checkDigit?.length != 1 || !checkDigit[0].isDigit()) return false
            var sum = 0
            number.reversed().forEachIndexed { index, c ->
                var d = c - '0'
                if (index % 2 == 0) {
                    d *= 2
                    if (d > 9) d -= 9
                }
                sum += d
            }
            return (10 - sum % 10) % 10 == checkDigit[0] - '0'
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
