/*
 * Turns each Retrofit request value into a UTF-8 JSON body written with HTML escaping turned off.
 * When the value is an AdminConsoleBaseRequest, the listed fields of its data object are first
 * encrypted in place through reflection, and the request's hash field is then recomputed from the
 * data's JSON so that it covers the encrypted text. The encryption settings are read from config
 * once, in the companion's init, before the first encrypt call.
 */
package com.fenbetec.socialinclusion.Services.DataSource

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonWriter
import com.fenbetec.socialinclusion.LSConfigKey
import com.fenbetec.socialinclusion.LSConfigWrapper
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseRequest
import com.fenbetec.socialinclusion.Utils.CryptLib
import com.fenbetec.socialinclusion.Utils.HashUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class CustomGsonRequestBodyConverter<T> internal constructor(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) :
    Converter<T, RequestBody> {
    /**
     * Both the hash input and the sent body come from this escaping-free Gson, so characters such
     * as '=' or '<' are written the same way in both.
     */
    private val disableHtmlEscapinGson: Gson = GsonBuilder().disableHtmlEscaping().create()

    override fun convert(value: T): RequestBody {
        if (value is AdminConsoleBaseRequest<*>) {
            val baseRequest = value
            var anyFieldEncrypted = false
            // Fields are looked up only on the data object's own class. A missing field, a
            // non-String value or a null value throws, the exception is caught, and that field
            // stays as it was.
            for (field in needEncryptField) {
                try {
                    val getData = baseRequest.data.javaClass.getDeclaredField(field)
                    getData.isAccessible = true
                    val data = getData[baseRequest.data] as String
                    // If encrypt returns null, the cast to Any throws and the field is left
                    // unchanged, so anyFieldEncrypted is set only after a successful write.
                    getData[baseRequest.data] = encrypt(data)?.trim() as Any
                    anyFieldEncrypted = true
                } catch (e: Exception) {
                    // field missing or not a non-null String: left unchanged
                }
            }
            // re-sign the data after any field was encrypted
            if (anyFieldEncrypted) {
                // The request's runtime class must declare "hash" itself. Otherwise
                // NoSuchFieldException escapes convert.
                val setHash = baseRequest.javaClass.getDeclaredField("hash")
                setHash.isAccessible = true
                // The hash covers only the data object, and only after encryption.
                setHash[baseRequest] = HashUtil.getHash(disableHtmlEscapinGson.toJson(baseRequest.data))
            }
            LogUtil.i("CustomGsonRequestBodyConverter", "RequestBody===>"+disableHtmlEscapinGson.toJson(baseRequest))
        }

        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter: JsonWriter = disableHtmlEscapinGson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the writer flushes the OutputStreamWriter into the buffer, so readByteString
        // sees every byte.
        jsonWriter.close()
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
    }

    companion object {
        private val MEDIA_TYPE = (
                "application/json; charset=UTF-8").toMediaTypeOrNull()
        private val UTF_8 = Charset.forName("UTF-8")
        private var encryptionKey: String? = null
        private var symmetricKey: String? = null
        private var cryptLib = CryptLib()
        private var encryptionKeyLength = 32
        // 以下字段需要加密 nickName,octopusNumber,CustomerName,PhoneNumber
        var needEncryptField = arrayListOf(
            "nickName",
            "octopusNumber",
            "CustomerName",
            "PhoneNumber"
        )

        /**
         * Both keys come from the same config entry when the companion is first initialised.
         */
        init {
            encryptionKey = LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.ADMIN_CONSOLE_AES_KEY);
            symmetricKey = LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.ADMIN_CONSOLE_AES_KEY);
        }

        /**
         * Prefixes the value with the symmetric key and encrypts it with a key derived by SHA-256.
         */
        fun encrypt(encryptStr: String): String? {
            // For example, a symmetricKey of "K" and an input of "Ann" give the plaintext "KAnn".
            val keyedText = """$symmetricKey$encryptStr"""
            // If the config returned null, `!!` throws here, which the loop in convert catches.
            val hashedKey = cryptLib.SHA256(encryptionKey!!, encryptionKeyLength)
            return cryptLib.encrypt(keyedText, hashedKey!!, "")
        }
    }
}
