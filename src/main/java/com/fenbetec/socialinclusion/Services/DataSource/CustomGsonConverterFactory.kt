package com.fenbetec.socialinclusion.Services.DataSource

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Retrofit converter factory that hands every request and response type to the custom converters,
 * all sharing one Gson.
 */
class CustomGsonConverterFactory : Converter.Factory {
    private val gson: Gson?

    private constructor(gson: Gson?) {
        this.gson = gson
        // The create() overloads are the only way in, and a null gson leaves no instance, so the
        // later gson!! calls cannot fail.
        if (gson == null) throw NullPointerException("gson == null")
    }

    companion object {
        /**
         * Create an instance using a default [Gson] instance for conversion. Encoding to JSON and
         * decoding from JSON (when no charset is specified by a header) will use UTF-8.
         */
        fun create(): CustomGsonConverterFactory {
            return create(Gson())
        }

        /**
         * Create an instance using `gson` for conversion. Encoding to JSON and
         * decoding from JSON (when no charset is specified by a header) will use UTF-8.
         */
        fun create(gson: Gson): CustomGsonConverterFactory {
            return CustomGsonConverterFactory(gson)
        }
    }

    override fun responseBodyConverter(
        type: Type?,
        annotations: Array<Annotation?>?,
        retrofit: Retrofit?
    ): CustomGsonResponseBodyConverter<*> {
        // Always returns a converter, so factories added after this one never see response bodies.
        val adapter: TypeAdapter<Any> = gson!!.getAdapter(TypeToken.get(type!!)) as TypeAdapter<Any>
        return CustomGsonResponseBodyConverter<Any>(gson, adapter)
    }


    override fun requestBodyConverter(
        type: Type?,
        parameterAnnotations: Array<Annotation?>?, methodAnnotations: Array<Annotation?>?, retrofit: Retrofit?
    ): Converter<*, RequestBody>? {
            val adapter: TypeAdapter<Any?> = gson!!.getAdapter(TypeToken.get(type!!)) as TypeAdapter<Any?>
            return CustomGsonRequestBodyConverter(
                gson,
                adapter
            )
    }

}
