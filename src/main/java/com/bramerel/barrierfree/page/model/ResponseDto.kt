/*
 * Turns an error body string into a ResponseDto. A leading byte-order mark is dropped before Gson
 * maps the JSON. Any exception yields code -1 with the text as the message.
 */
package com.bramerel.barrierfree.page.model

import com.google.gson.Gson
import org.json.JSONObject

data class ResponseDto (
    var code: Int? = null,
    var message: String = ""
){
    companion object {
        fun convert(errorString: String?): ResponseDto {
            var jsonStr: String? = errorString
            return try {
                // Null input throws at !! and is caught. jsonStr is then still null, so the
                // message becomes "Unknown error".
                if (jsonStr!!.startsWith("\uFEFF")) {
                    jsonStr = jsonStr.substring(1)
                }
                // Try to parse json response
                JSONObject(jsonStr).getString("message")
                // The JSONObject result is discarded. That call only makes text without a string
                // "message" field throw and take the fallback.
                Gson().fromJson(jsonStr, ResponseDto::class.java)
            } catch (e: Exception) {
                ResponseDto(code = -1, message = jsonStr ?: "Unknown error")
            }
        }
    }
}
