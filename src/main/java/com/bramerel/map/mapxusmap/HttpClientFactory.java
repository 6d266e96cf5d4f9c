/*
 * Builds the OkHttp client for the map server services. It uses 120-second connect, write and read
 * timeouts, network interceptors that add version and authorization headers, and a retry
 * interceptor.
 */
package com.bramerel.map.mapxusmap;

import com.bramerel.map.auth.InjectAuthorizationTokenInterceptor;
import com.bramerel.map.auth.InjectVersionInterceptor;
import com.bramerel.map.auth.NotAuthOkHttpRetryInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientFactory {

    public static OkHttpClient createHttpClient(boolean debug) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Application interceptors run in the order they are added, so the logging interceptor
        // wraps the retry interceptor. Network interceptors run once for each request that reaches
        // the network, so every retried attempt gets the version and token headers again.
        OkHttpClient client =
                new OkHttpClient.Builder()
                        .dispatcher(createDispatcher())
                        .connectTimeout(120, TimeUnit.SECONDS)
                        .writeTimeout(120, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .addInterceptor(loggingInterceptor)
                        .addNetworkInterceptor(new InjectVersionInterceptor())
                        .addNetworkInterceptor(new InjectAuthorizationTokenInterceptor())
                        .addInterceptor(
                                NotAuthOkHttpRetryInterceptor.builder()
                                        .executionCount(3)
                                        .retryInterval(1000L)
                                        .build())
                        .build();
        return client;
    }

    /**
     * Only the per-host limit changes: it goes from OkHttp's default of 5 to 20. The overall limit
     * keeps its default of 64, so at most 20 calls to the map server host run at once.
     */
    private static Dispatcher createDispatcher() {
        // 下面对Okhttp3的并发请求数量调优
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequestsPerHost(20);
        return dispatcher;
    }
}
