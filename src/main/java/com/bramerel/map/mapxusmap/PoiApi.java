/*
 * Declares Retrofit calls to a POI search service, each wrapping its payload in MapServerResult.
 * It covers searches by building and floor, bounding box, direction and nearby point, plus detail
 * by ids and category lookup. Each method returns a Call that the caller executes or enqueues.
 */
package com.bramerel.map.mapxusmap;

import com.bramerel.map.mapxusmap.api.services.model.poi.PoiCategoryInfo;
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiInfo;
import com.bramerel.map.auth.MapServerResult;
import com.bramerel.map.mapxusmap.services.model.PoiInfoDataResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PoiApi {
    /**
     * Three searches share this path and differ only in their query parameters; Retrofit leaves
     * out a query whose value is null, while the int offset and page are always sent.
     */
    @GET("api/v1/pois")
    Call<MapServerResult<PoiInfoDataResult>> searchPoisInBuilding(
            @Query("category") String category,
            @Query("keywords") String keywords,
            @Query("buildingId") String buildingId,
            @Query("floor") String floor,
            @Query("offset") int offset,
            @Query("page") int page
    );

    @GET("api/v1/pois")
    Call<MapServerResult<PoiInfoDataResult>> searchPoisByBbox(
            @Query("category") String category,
            @Query("keywords") String keywords,
            @Query("bbox") String bbox,
            @Query("offset") int offset,
            @Query("page") int page
    );

    /**
     * Angle and distance are boxed, so either may be null and be left out of the request.
     */
    @GET("api/v1/pois/orientation")
    Call<MapServerResult<List<PoiInfo>>> searchPoisByOrientation(
            @Query("angle") Integer angle,
            @Query("buildingId") String buildingId,
            @Query("floor") String floor,
            @Query("center") String center,
            @Query("distance") Integer distance,
            @Query("distanceSearchType") String distanceSearchType
    );

    @GET("api/v1/pois")
    Call<MapServerResult<PoiInfoDataResult>> searchPoisNearby(
            @Query("category") String category,
            @Query("keywords") String keywords,
            @Query("center") String center,
            @Query("buildingId") String buildingId,
            @Query("sort") String sort,
            @Query("distance") Integer distance,
            @Query("offset") int offset,
            @Query("page") int page
    );

    /**
     * The ids string fills the path segment, URL-encoded by Retrofit.
     */
    @GET("api/v1/pois/{ids}")
    Call<MapServerResult<PoiInfoDataResult>> getPoiDetail(@Path("ids") String ids);

    /**
     * Null building or floor values are left out of the query, as in the searches.
     */
    @GET("api/v1/categories/pois")
    Call<MapServerResult<List<PoiCategoryInfo>>> getPoiCategories(
            @Query("buildingId") String buildingId,
            @Query("floor") String floor
    );
}
