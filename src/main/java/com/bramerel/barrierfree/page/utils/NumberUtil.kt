package com.bramerel.barrierfree.page.utils

/**
 * Chinese numerals for step counts.
 */
object NumberUtil {

    private val digits = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    private val units = arrayOf("", "十", "百", "千")

    /**
     * Writes 0..9999 in Chinese numerals, e.g. 3 -> 三, 10 -> 十, 12 -> 十二, 105 -> 一百零五.
     * Numbers outside that range give "".
     */
    fun numberToChineseNum(number: Int): String {
        if (number !in 0..9999) return ""
        if (number == 0) return digits[0]
        val text = StringBuilder()
        val numberText = number.toString()
        var pendingZero = false
        numberText.forEachIndexed { index, c ->
            val digit = c - '0'
            val unit = units[numberText.length - 1 - index]
            if (digit == 0) {
                pendingZero = true
            } else {
                if (pendingZero) text.append(digits[0])
                pendingZero = false
                // 10..19 are read 十, 十一 …, without a leading 一.
                if (!(digit == 1 && unit == "十" && index == 0)) text.append(digits[digit])
                text.append(unit)
            }
        }
        return text.toString()
    }
}
