package com.fenbetec.socialinclusion.Services.Model

/**
 * One entry of assets/json/ChineseStrokeData.json, keyed there by the character's upper-case
 * hex code point (e.g. "4E2D"); totalStrokes is the stroke count as text.
 */
data class ChineseStrokeData(
    val totalStrokes: String? = null
)
