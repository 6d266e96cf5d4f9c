/*
 * Parses a response body into T with the supplied adapter and requires that the whole document is
 * consumed. It then checks the error codes of the admin-console and MtrTtp response types and
 * posts EventBus events so that other code can react. The parsed result is returned whether or not
 * an event was posted, and the body is closed in every case.
 */
package com.fenbetec.socialinclusion.Services.DataSource

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseResponse
import com.fenbetec.socialinclusion.Services.Model.HTTP_ERROR_601
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpBaseResponseModel
import com.fenbetec.socialinclusion.Services.Model.RETURN_CODE_EVENT
import com.fenbetec.socialinclusion.Utils.LogUtil
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Converter
import java.io.IOException

class CustomGsonResponseBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
)  : Converter<ResponseBody, T> {
        /**
         * Parse errors and trailing content propagate as exceptions after the body has been
         * closed.
         */
        @Throws(IOException::class)
        override fun convert(value: ResponseBody): T {
            val reader: JsonReader = gson.newJsonReader(value.charStream())
            var result: T
            try {
                result = adapter.read(reader)
                // Input such as {"a":1}{} fails here, because a token remains after the first
                // value.
                if (reader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonIOException("JSON document was not fully consumed.")
                }
                // check response return code
                if (result is AdminConsoleBaseResponse<*>) {
                    val response = result as AdminConsoleBaseResponse<*>
                    // The literal comes first, so a null errorCode simply falls through. 601 posts
                    // HTTP_ERROR_601 with the whole response, 603 posts RETURN_CODE_EVENT("2") and
                    // 604 posts RETURN_CODE_EVENT("604").
                    if ("601" == response.errorCode) {
                        val errorEvent = HTTP_ERROR_601(result)
                        EventBus.getDefault().post(errorEvent)
                    } else if ("603" == response.errorCode) {
                        val event = RETURN_CODE_EVENT("2")
                        EventBus.getDefault().post(event)
                    } else if ("604" == response.errorCode) {
                        val event = RETURN_CODE_EVENT("604")
                        EventBus.getDefault().post(event)
                    } else {
                        // get generic object returnCode field reflect value
                        try {
                            // This runs for any other errorCode. If the data object's class
                            // declares no returnCode, or the data or its value is of the wrong
                            // kind, the failure is swallowed and no event is posted.
                            val getData = response.data.javaClass.getDeclaredField("returnCode")
                            getData.isAccessible = true
                            val returnCode = getData[response.data] as String?
                            LogUtil.i("returnCode", "field returnCode= $returnCode")
                            if (returnCode != null) {
                                verifyMsg(returnCode)
                            }
                        } catch (e: Exception) {
                        }
                    }
                } else if (result is MtrTtpBaseResponseModel) {
                    // MtrTtp responses use the same three codes but have no returnCode fallback.
                    val mtrResponse = result as MtrTtpBaseResponseModel
                    if ("601" == mtrResponse.errorCode) {
                        val errorEvent = HTTP_ERROR_601(result)
                        EventBus.getDefault().post(errorEvent)
                    } else if ("603" == mtrResponse.errorCode) {
                        val event = RETURN_CODE_EVENT("2")
                        EventBus.getDefault().post(event)
                    } else if ("604" == mtrResponse.errorCode) {
                        val event = RETURN_CODE_EVENT("604")
                        EventBus.getDefault().post(event)
                    }
                }
            } finally {
                // The body is closed even when reading or event posting throws.
                value.close()
            }
            return result
        }

        private fun verifyMsg(returnCode: String) {
            LogUtil.i("verifyMsg", "returnCode = {$returnCode}")
            // "0" posts nothing. Any other code, for example "5", posts RETURN_CODE_EVENT("5").
            if ("0" != returnCode) {
                val event = RETURN_CODE_EVENT(returnCode)
                EventBus.getDefault().post(event)
            }
        }
}
