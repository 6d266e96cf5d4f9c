/*
 * Declares Retrofit calls to the server's building endpoint. Three calls search it by keywords
 * within a region: region-wide, inside a bounding box, or around a center point. The fourth
 * fetches one building by id in the path. Each call returns a MapServerResult wrapping
 * IndoorBuildingDataResult.
 */
package com.bramerel.map.mapxusmap;

import com.bramerel.map.mapxusmap.services.model.IndoorBuildingDataResult;
import com.bramerel.map.auth.MapServerResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BuildingApi {
  @GET("api/v1/buildings")
  Call<MapServerResult<IndoorBuildingDataResult>> searchBuildingsGlobal(
          @Query("region") int regionId, @Query("keywords") String keywords, @Query("searchGlobal") boolean searchGlobal, @Query("offset") int offset, @Query("page") int page);

  @GET("api/v1/buildings")
  Call<MapServerResult<IndoorBuildingDataResult>> searchBuildingsByBbox(
          @Query("region") int regionId, @Query("keywords") String keywords, @Query("bbox") String bbox, @Query("offset") int offset, @Query("page") int page);

  /**
   * distance is a boxed Double, so passing null makes Retrofit leave the distance query parameter
   * out of the request.
   */
  @GET("api/v1/buildings")
  Call<MapServerResult<IndoorBuildingDataResult>> searchBuildingsByCenter(
          @Query("region") int regionId, @Query("keywords") String keywords, @Query("center") String center, @Query("distance") Double distance, @Query("offset") int offset, @Query("page") int page);

  @GET("api/v1/buildings/{buildingId}")
  Call<MapServerResult<IndoorBuildingDataResult>> getBuildingById(
          @Path("buildingId") String buildingId);

}
