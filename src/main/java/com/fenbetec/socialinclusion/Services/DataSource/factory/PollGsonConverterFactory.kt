/*
 * Supplies Retrofit with request-body converters that serialize parameters through
 * CustomGsonRequestBodyConverter using the Gson given to create. It does not override
 * responseBodyConverter, which returns null in Converter.Factory, so Retrofit takes response
 * converters from other factories.
 */
package com.fenbetec.socialinclusion.Services.DataSource.factory

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.fenbetec.socialinclusion.Services.DataSource.CustomGsonRequestBodyConverter

import java.lang.reflect.Type
import java.util.Objects

import okhttp3.RequestBody

import retrofit2.Converter
import retrofit2.Retrofit

class PollGsonConverterFactory private constructor(
    gson: Gson
) : Converter.Factory() {

    private val gson: Gson

    companion object {
        @JvmOverloads
        fun create(gson: Gson = Gson()): PollGsonConverterFactory {
            return PollGsonConverterFactory(gson)
        }
    }

    init {
        this.gson = Objects.requireNonNull(gson, "gson == null")
    }

    override fun requestBodyConverter(
        type: Type?,
        parameterAnnotations: Array<Annotation>?,
        methodAnnotations: Array<Annotation>?,
        retrofit: Retrofit?
    ): Converter<*, RequestBody>? {
        // The adapter is looked up for the parameter's declared type and then cast to
        // TypeAdapter<Any?> so one converter class can serve every body type. A null type fails at
        // type!!.
        return CustomGsonRequestBodyConverter(
            gson,
            gson!!.getAdapter(TypeToken.get(type!!)) as TypeAdapter<Any?>
        )
    }
}
