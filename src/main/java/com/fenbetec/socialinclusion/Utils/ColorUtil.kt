/*
 * Parses hex colour text and computes contrast ratios between colours from their relative
 * luminance. Hex input is normalised to eight lowercase ARGB digits, split by getRGB into decimal
 * channel strings, and reduced by luminance to a 0..1 value. checkColorContrast and setNewColor
 * then combine two luminances into a ratio. Results are left in the shared constrast and colorRgb
 * fields instead of being returned, so each holds only the latest call's output. Fixed banner
 * colours are also picked from a type code.
 */
package com.fenbetec.socialinclusion.Utils

import android.graphics.Color
import android.util.Log

import java.util.Locale

import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class ColorUtil {

    companion object {
        /**
         * Latest ratio from checkColorContrast or setNewColor, between 1.0 and 21.0 because each
         * luminance lies in 0..1.
         */
        var constrast: Double = 0.0
        var colorRgb: List<String> = listOf()
        /**
         * Lengths 5 and 7 pass this pattern but are rejected by normalizeColorHex.
         */
        private val colorHexRegex = Regex("#?([0-9a-f]{3,8})", RegexOption.IGNORE_CASE)

        /**
         * Returns eight lowercase ARGB digits or throws IllegalArgumentException: "#F00" becomes
         * "f00", then "ff00", then "ffff0000"; "336699" becomes "ff336699".
         */
        fun normalizeColorHex(colorHex: String): String {
            val matchResult = colorHexRegex.matchEntire(colorHex)
                ?: throw IllegalArgumentException(
                    "The provided colorHex '$colorHex' is not a valid color hex")

            var normalizedArgb = matchResult.groups[1]!!.value.lowercase(Locale.US)
            when (normalizedArgb.length) {
                // expand short-hand RGB by including an opaque alpha component and duplicating each individual hex digit in the RGB values
                3 -> {
                    val prefix = "f" + normalizedArgb
                    normalizedArgb = expandToTwoDigitsPerComponent(prefix)
                }
                // expand short-hand ARGB by duplicating each individual hex digit in the ARGB values
                4 -> {
                    normalizedArgb = expandToTwoDigitsPerComponent(normalizedArgb)
                }
                // include an opaque alpha value
                6 -> {
                    normalizedArgb = "ff$normalizedArgb"
                }
                8 -> {

                } //no conversion required
                else -> throw IllegalArgumentException(
                    "The provided colorHex '$colorHex' is not in a supported format")
            }

            return normalizedArgb
        }

        // A colour int from a hex text such as "#F00" or "ff336699" (see normalizeColorHex)
        fun getColor(colorHex: String?): Int {
            // Eight hex digits can exceed Int.MAX_VALUE, so they are parsed as Long and truncated:
            // "ffff0000" is 4294901760, giving -65536, which has the bits of 0xFFFF0000.
            return normalizeColorHex(colorHex ?: "").toLong(16).toInt()
        }

        /** Duplicates each character of the string, e.g. "f00" becomes "ff0000". */
        fun expandToTwoDigitsPerComponent(hexValue: String): String {
            return hexValue.asSequence().map { "$it$it" }.reduce { acc, it -> acc + it }
        }

        fun getARGB(hex: Int) : ArrayList<Int> {
            // The mask is 0xff000000, and ushr keeps alpha in 0..255 even when the sign bit is
            // set, so -65536 yields [255, 255, 0, 0].
            val alpha = (hex and 0x00ffffff.inv()) ushr 24
            val red = (hex and 0x00ff0000) shr 16
            val green = (hex and 0x0000ff00) shr 8
            val blue = hex and 0x000000ff
            return arrayListOf(alpha, red, green, blue)
        }

        fun getRGB(hex: Int) : ArrayList<Int> {
            val red = (hex and 0x00ff0000) shr 16
            val green = (hex and 0x0000ff00) shr 8
            val blue = hex and 0x000000ff
            return arrayListOf(red, green, blue)
        }

        /**
         * Needs at least six hex characters with no '#': "ff8000" gives ["255", "128", "0"], which
         * is also stored in colorRgb.
         */
        fun getRGB(rgb: String) : ArrayList<String> {
            var red = rgb.substring(0, 2).toInt(16).toString()
            var green = rgb.substring(2, 4).toInt(16).toString()
            var blue = rgb.substring(4, 6).toInt(16).toString()

            colorRgb = arrayListOf(red, green, blue)
            return arrayListOf(red, green, blue)
        }

        /**
         * WCAG relative luminance from three decimal channel strings: channels up to 0.03928 are
         * divided by 12.92 (3294.6 is 255 × 12.92), others go through the 2.4 power curve; white
         * gives 1.0, black 0.0.
         */
        fun luminance(rgbColor: ArrayList<String>) : Double {
            val actual = ArrayList<Double>()

            for (i in rgbColor.indices) {
                val actualDivided = rgbColor[i].toInt() / 255.0

                if (actualDivided <= 0.03928) {
                    actual.add(rgbColor[i].toInt() / 3294.6)
                } else {
                    actual.add((((actualDivided + 0.055) / 1.055).pow(2.4)))
                }
            }

            return 0.2126 * actual[0] + 0.7152 * actual[1] + 0.0722 * actual[2]
        }

        /**
         * Takes decimal strings but returns two-digit lowercase hex; integer scaling with percent
         * -10 turns 200 into 180, "b4", and values of 255 or more are capped at 255.
         */
        fun adjustColor(rgb: ArrayList<String>, percent: Int): ArrayList<String> {
            var red = rgb[0].toInt() * (100 + percent) / 100
            var green = rgb[1].toInt() * (100 + percent) / 100
            var blue = rgb[2].toInt() * (100 + percent) / 100

            if (red >= 255) red = 255
            if (green >= 255) green = 255
            if (blue >= 255) blue = 255

            var newRed = if (red.toString(16).length == 1) "0${red.toString(16)}" else red.toString(16)
            var newGreen = if (green.toString(16).length == 1) "0${green.toString(16)}" else green.toString(16)
            var newBlue = if (blue.toString(16).length == 1) "0${blue.toString(16)}" else blue.toString(16)


            return arrayListOf<String>(newRed, newGreen, newBlue)
        }

        /**
         * Inputs may be in any form normalizeColorHex accepts; white on black gives (1.0 +
         * 0.05)/(0.0 + 0.05) = 21.
         */
        fun checkColorContrast(backGroupColor: String, foreGroupColor: String) {
            val normalizeBgHex = normalizeColorHex(backGroupColor)
            val normalizeFgHex = normalizeColorHex(foreGroupColor)
            // skip the alpha component of the normalized ARGB value
            val bgColorLumianceValue = luminance(getRGB(normalizeBgHex.substring(2)))
            val fgColorLumianceValue = luminance(getRGB(normalizeFgHex.substring(2)))
            val brightest = max(bgColorLumianceValue, fgColorLumianceValue) + 0.05
            val darkest = min(bgColorLumianceValue, fgColorLumianceValue) + 0.05
            constrast = brightest / darkest
            Log.d("LUMLIST", "brightest: $brightest , darkest: $darkest,  constrast: $constrast")
        }


        /**
         * Inputs go straight to getRGB(String), so they must be bare six-digit hex; the 10% darker
         * foreground is turned back from hex to decimal before luminance, and colorRgb ends up
         * holding the background channels because that call runs last.
         */
        fun setNewColor(contrastRatio: Int, backGroupColor: String, foreGroupColor: String) {
            val fgRgb = getRGB(foreGroupColor)
            val bgRgb = getRGB(backGroupColor)
            val newColor = adjustColor(fgRgb, -10)

            val bgColorLumianceValue = luminance(bgRgb)
            val fgColorLumianceValue = luminance(ArrayList(newColor.map { it.toInt(16).toString() }))
            val brightest = max(bgColorLumianceValue, fgColorLumianceValue) + 0.05
            val darkest = min(bgColorLumianceValue, fgColorLumianceValue) + 0.05
            constrast = brightest / darkest
        }

        fun getRgbFromHex(hex: String): ArrayList<String> {
            // parseColor throws IllegalArgumentException on text it can't parse, such as hex
            // without a leading '#'.
            val color: Int = Color.parseColor(hex)
            return arrayListOf(Color.red(color).toString(), Color.green(color).toString(), Color.blue(color).toString())
        }


        /**
         * Types "1" and "2" get their own colours and any other value the light default;
         * getTrafficNewsBannerTextColor pairs white text with those two.
         */
        fun getTrafficNewsBannerBgColor(type: String): String {
            return when {
                type == "1" -> {
                    "#EC4783"
                }
                type == "2" -> {
                    "#323692"
                }
                else -> {
                    "#CCE5FF"
                }
            }
        }

        fun getTrafficNewsBannerTextColor(type: String): String {
            return when {
                type == "1" -> {
                    "#ffffff"
                }
                type == "2" -> {
                    "#ffffff"
                }
                else -> {
                    "#23467E"
                }
            }
        }

    }

}
