package com.fenbetec.socialinclusion.Utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.security.MessageDigest

/**
 * Signs admin-console request data: SHA-256, as lower-case hex, of the data's JSON. A String is
 * taken to be that JSON already and is hashed as it is.
 */
class HashUtil {
    companion object {
        /**
         * HTML escaping is off, as in CustomGsonRequestBodyConverter, so the hashed text matches
         * the JSON that is sent.
         */
        private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

        fun getHash(data: Any?): String {
            val text = if (data is String) data else gson.toJson(data)
            val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            return digest.joinToString("") { "%02x".format(it) }
        }
    }
}
