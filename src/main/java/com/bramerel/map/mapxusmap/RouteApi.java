/*
 * Retrofit service describing one GET request to api/v1/route relative to the base URL, with
 * origin, destination, locale, door and vehicle options sent as query parameters.
 */
package com.bramerel.map.mapxusmap;

import com.bramerel.map.mapxusmap.api.services.model.planning.RouteResponseDto;
import com.bramerel.map.auth.MapServerResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RouteApi {

  /**
   * Retrofit leaves out query parameters whose argument is null, so any of these boxed values can
   * be omitted.
   */
  @GET("api/v1/route")
  Call<MapServerResult<RouteResponseDto>> getRoute(@Query("fromLat")Double fromLat, @Query("fromLon")Double fromLon,
                                                   @Query("fromBuilding")String fromBuilding, @Query("fromFloor")String fromFloor,
                                                   @Query("toLat")Double toLat, @Query("toLon")Double toLon, @Query("toBuilding")String toBuilding,
                                                   @Query("toFloor")String toFloor, @Query("locale")String locale, @Query("toDoor")Boolean toDoor, @Query("vehicle")String vehicle);
}
