/*
 * Builds the Retrofit client for the geodata searchNearby call. That call sends a coordinate pair
 * as x and y query parameters and returns the raw Response with a list of OutDoorPoi. createApi
 * sets up an OkHttp client with 30-second timeouts, LanguageInterceptor and logging. It then binds
 * the interface to BASE_URL using a lenient Gson converter.
 */
package app.api2

import app.config.BuildConfig
import com.bramerel.barrierfree.R
import com.bramerel.map.mapxusmap.api.map.BramerelMapContext
import com.google.gson.GsonBuilder
import com.bramerel.barrierfree.page.model.OutDoorPoi
import com.bramerel.barrierfree.page.utils.MultiLanguageUtil
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface GeoDataApi {

  /**
   * As a suspend function it must run inside a coroutine, and the Response wrapper leaves HTTP
   * status and null body checks to the caller.
   */
  @GET("searchNearby")
  suspend fun searchNearby(
    @Query("x") x : Double,
    @Query("y") y : Double
  ):Response<List<OutDoorPoi>>

  companion object ApiFactory {
    // A setting (the module's string geodata_base_url); Retrofit rejects a base URL without the
    // trailing slash. Read from the context the SDK's init hands to BramerelMapContext.
    val BASE_URL: String
      get() = BramerelMapContext.getContext().getString(R.string.geodata_base_url)

    fun createApi() : GeoDataApi{
      val httpLoggingInterceptor = HttpLoggingInterceptor()
      // Bodies are logged only in debug builds.
      if (BuildConfig.BUILD_TYPE == "debug") {
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
      } else {
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
      }

      // Interceptors run in the order added, so the lang parameter is already in the URL the
      // logger prints.
      val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(30,TimeUnit.SECONDS)
        .writeTimeout(30,TimeUnit.SECONDS)
        .readTimeout(30,TimeUnit.SECONDS)
        .addInterceptor(LanguageInterceptor)
        .addInterceptor(httpLoggingInterceptor)
        .build()

      return Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .build()
        .create(GeoDataApi::class.java)
    }

    object LanguageInterceptor : Interceptor {
      override fun intercept(chain : Interceptor.Chain) : okhttp3.Response {
        var request = chain.request()
        // Request is immutable, so the URL gets lang=zh/ or lang=en/ and the request is rebuilt
        // around it.
        var url = request.url.newBuilder().addQueryParameter("lang",if (MultiLanguageUtil.isZh()) "zh/" else "en/").build()
        request = request.newBuilder().url(url).build()
        return chain.proceed(request)
      }
    }

  }


}
