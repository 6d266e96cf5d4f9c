/*
 * Checks a server-reported cache version and clears the Mapbox ambient tile cache when the tile
 * number in it is greater than the one stored in shared preferences. checkVersion builds the
 * Retrofit call on the caller's thread and then runs it synchronously on the network executor. The
 * task stores the stored value and the new tile number in the preferences and tileVersion fields.
 * The clear callback later reads those fields to persist the new number.
 */
package com.bramerel.map.mapxusmap;

import android.content.Context;
import android.content.SharedPreferences;

import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.bramerel.map.mapxusmap.services.model.CacheVersionDto;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Clears the ambient tile cache when the server reports a newer tile version.
 */
public class CacheVersionChecker {

    private static final String TAG = CacheVersionChecker.class.getSimpleName();

    private static final String CACHE_VERSION_PREFS = "cache_version";

    private static final String TILE_VERSION_KEY = "tile_version";

    private CacheVersionApi versionService;

    private ExecutorPool executor = new ExecutorPool();

    private Context context;

    private SharedPreferences preferences;

    private int tileVersion;

    /**
     * The base URL is read from BramerelUrlManager once, here. Later URL changes do not reach this
     * instance.
     */
    public CacheVersionChecker(Context context) {
        this.context = context;
        versionService = new Retrofit.Builder()
                .client(HttpClientFactory.createHttpClient(true))
                .baseUrl(BramerelUrlManager.getInstance().getCacheControlUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CacheVersionApi.class);
    }

    public void checkVersion() {
        Call<CacheVersionDto> call = versionService.getCacheVersion();
        executor.getNetworkIO().execute(() -> {
            CacheVersionDto dto;
            try {
                // A non-successful response and a null body both come back as null and end the
                // task without touching the cache.
                dto = extractDto(call.execute());
                if (dto == null) {
                    return;
                }
            } catch (Exception e) {
                // Any failure of the call, such as a network or parsing error, ends the task with
                // the cache and the stored version unchanged.
                e.getMessage();
                return;
            }
            preferences = context.getSharedPreferences(CACHE_VERSION_PREFS, Context.MODE_PRIVATE);
            // With no stored value the default is -1, so on first run any tile version of 0 or
            // more clears the cache. For example, stored 3 and server 4 clears, while server 3
            // does nothing.
            tileVersion = preferences.getInt(TILE_VERSION_KEY, -1);
            if (dto.getVersion().getTile() > tileVersion) {
                tileVersion = dto.getVersion().getTile();
                clearTileCache();
            }
        });
    }

    private CacheVersionDto extractDto(Response<CacheVersionDto> result) {
        if (!result.isSuccessful()) {
            return null;
        }
        return result.body();
    }

    private void clearTileCache() {
        OfflineManager offlineManager = OfflineManager.getInstance(context);
        offlineManager.clearAmbientCache(new OfflineManager.FileSourceCallback() {

            @Override
            public void onSuccess() {
                // The new version is persisted only after a successful clear. A failed clear
                // leaves the old number stored, so the next check compares against it again.
                preferences.edit().putInt(TILE_VERSION_KEY, tileVersion).apply();
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
