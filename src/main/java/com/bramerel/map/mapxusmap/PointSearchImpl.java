/*
 * Searches near a point for buildings and POIs with two chained background requests, then delivers
 * one merged list on the main thread. searchBuildingAndPoiNearby runs the building query on the
 * network executor and turns the response into building points. It then hands those points to
 * dispatchPoiResult, which runs the POI query on the same executor. In the result, building points
 * whose name contains the keyword come first, followed by every returned POI. init must run before
 * any search, because it creates both API clients that the searches use.
 */
package com.bramerel.map.mapxusmap;

import com.bramerel.map.mapxusmap.api.services.PointSearch;
import com.bramerel.map.mapxusmap.api.services.interfaces.IPointSearch;
import com.bramerel.map.mapxusmap.api.services.model.PointNearbySearchOption;
import com.bramerel.map.mapxusmap.api.services.model.SearchResult;
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo;
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiInfo;
import com.bramerel.map.mapxusmap.api.services.model.point.PointInfo;
import com.bramerel.map.mapxusmap.api.services.model.point.PointResult;
import com.bramerel.map.mapxusmap.services.model.IndoorBuildingDataResult;
import com.bramerel.map.auth.MapServerResult;
import com.bramerel.map.mapxusmap.services.model.PoiInfoDataResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PointSearchImpl implements IPointSearch {

  private static final String TAG = "PointSearchImpl";
  private static final int BUILDING_TYPE = 0;
  private BuildingApi buildingApi;
  private PoiApi poiApi;
  /**
   * Supplies the network executor that runs both requests and the main-thread executor that
   * delivers the result.
   */
  private ExecutorPool executors = new ExecutorPool();
  /**
   * Read when the result is delivered, not when the search starts; a search made while it is null
   * returns false and sends no request.
   */
  private PointSearch.PointSearchResultListener resultListener;

  @Override
  public void init() {

    // Both API clients share this one Retrofit instance, with the map server base URL and Gson
    // conversion.
    Retrofit retrofit = new Retrofit.Builder()
        .client(HttpClientFactory.createHttpClient(true))
        .baseUrl(BramerelUrlManager.getInstance().getMapServerUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .build();

    buildingApi = retrofit.create(BuildingApi.class);
    poiApi = retrofit.create(PoiApi.class);
  }

  @Override
  public void destory() {

  }

  @Override
  public boolean searchBuildingAndPoiNearby(PointNearbySearchOption option) {

    if (option == null) {
      return false;
    }

    if (resultListener == null) {
      return false;
    }
    // Longitude comes before latitude, so longitude 114.1 and latitude 22.3 give "114.1,22.3"; the
    // same string is sent to both queries.
    String location = option.mLocation.longitude + "," + option.mLocation.latitude;
    Call<MapServerResult<IndoorBuildingDataResult>> buildingClientCall = buildingApi
        .searchBuildingsByCenter(BUILDING_TYPE, "*",
            location, option.mMeterRadius,
            option.mPageCapacity, option.mPageNum);

    // The POI request is only issued from the finally block after the building request, so it
    // still runs when the building request throws.
    executors.getNetworkIO().execute(() -> {
      List<PointInfo> list = null;
      try {
        Response<MapServerResult<IndoorBuildingDataResult>> buildingClientResponse =
            buildingClientCall.execute();
        list = toBuildingPoints(buildingClientResponse);
      } catch (Exception e) {
        // a failed building search continues with an empty building list
      } finally {
        // A null from toBuildingPoints or from an exception becomes an empty list, so
        // dispatchPoiResult always gets a list.
        if (list == null) {
          list = new ArrayList<>();
        }
        dispatchPoiResult(option, location, list);
      }
    });
    // True only means the request was queued; success or failure reaches the listener later.
    return true;
  }

  @Override
  public void setPointSearchResultListener(PointSearch.PointSearchResultListener listener) {

    resultListener = listener;
  }

  private void dispatchPoiResult(PointNearbySearchOption option,
      String location, List<PointInfo> pointInfoList) {

    // The radius is multiplied by 1000 and truncated to int before sending, so a radius of 2 is
    // sent as 2000; an empty category is sent when none is set.
    Call<MapServerResult<PoiInfoDataResult>> poiDataClientCall = poiApi
        .searchPoisNearby(option.mCategory == null ? "" : option.mCategory, option.mKeyword,
            location, "",
            "AbsoluteDistance",
            Double.valueOf(option.mMeterRadius * 1000).intValue(), option.mPageCapacity,
            option.mPageNum);
    executors.getNetworkIO().execute(new Runnable() {
      @Override
      public void run() {
        PointResult result = new PointResult();
        List<PointInfo> list = new ArrayList<>();
        try {
          Response<MapServerResult<PoiInfoDataResult>> poiDataClientResponse =
              poiDataClientCall.execute();

          // Maps each building id to its building point, so POIs can look up their building's name
          // below.
          Map<String, PointInfo> attachInfoMap = new HashMap<>();
          if (pointInfoList != null && pointInfoList.size() > 0) {
            for (PointInfo info : pointInfoList) {
              attachInfoMap.put(info.getId(), info);
              if (info.getName() != null && info.getName().size() > 0) {
                for (String name : info.getName().values()) {
                  // The break adds a building only once, even when several of its names contain
                  // the keyword.
                  if (name != null && name.contains(option.mKeyword)) {
                    list.add(info);
                    break;
                  }
                }

              }
            }
          }
          // An HTTP failure or a non-zero code skips all POIs but keeps the buildings matched
          // above.
          if (poiDataClientResponse.isSuccessful()
              && poiDataClientResponse.body().getCode() == 0) {
            List<PoiInfo> poiInfoList = poiDataClientResponse.body().getResult().getPois();
            if (poiInfoList != null && poiInfoList.size() > 0) {
              for (PoiInfo poiInfo : poiInfoList) {
                // Uses the same six language keys as the building points, so names from both
                // sources can be read the same way.
                Map<String, String> name = new HashMap<>();
                name.put("en", poiInfo.getNameEn());
                name.put("default", poiInfo.getNameDefault());
                name.put("cn", poiInfo.getNameCn());
                name.put("zh", poiInfo.getNameZh());
                name.put("ja", poiInfo.getNameJa());
                name.put("ko", poiInfo.getNameKo());
                PointInfo pointInfo = new PointInfo(poiInfo.getPoiId(),
                    poiInfo.getBuildingId(),
                    poiInfo.getFloor(),
                    poiInfo.getDefaultCategory(),
                    name,
                    poiInfo.getLocation());
                // A POI whose building was not among the building results keeps no building name.
                if (attachInfoMap.get(poiInfo.getBuildingId()) != null) {
                  PointInfo attachPointInfo = attachInfoMap.get(poiInfo.getBuildingId());
                  pointInfo.setBuildingName(attachPointInfo.getName());
                }
                list.add(pointInfo);
              }

            }
          }
        } catch (Exception e) {
          // The return does not skip the finally block, so the listener still receives this result
          // with status 1 and whatever list was built before the failure.
          result.status = 1;
          result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
          return;
        } finally {
          result.setPointList(list);
          // The callback is posted to the main thread rather than called on the network thread.
          executors.getMainThread().execute(new Runnable() {
            @Override
            public void run() {
              getResultListener(PointSearchImpl.this).onGetPointResult(result);
            }
          });

        }
      }
    });

  }


  private List<PointInfo> toBuildingPoints(
      Response<MapServerResult<IndoorBuildingDataResult>> buildingClientResponse) {

    List<PointInfo> list = null;
    // Returns null rather than an empty list when the response failed, the code is non-zero or no
    // buildings came back; the caller replaces null with an empty list.
    if (buildingClientResponse.isSuccessful() && buildingClientResponse.body().getCode() == 0) {
      List<IndoorBuildingInfo> buildingInfoList = buildingClientResponse.body().getResult()
          .getBuildings();
      if (buildingInfoList != null && buildingInfoList.size() > 0) {
        list = new ArrayList<>();
        for (IndoorBuildingInfo buildingInfo : buildingInfoList) {
          Map<String, String> name = new HashMap<>();
          name.put("en", buildingInfo.getNameEn());
          name.put("default", buildingInfo.getNameDefault());
          name.put("cn", buildingInfo.getNameCn());
          name.put("zh", buildingInfo.getNameZh());
          name.put("ja", buildingInfo.getNameJa());
          name.put("ko", buildingInfo.getNameKo());
          // Building points carry no building id or floor, use the category "building" and take
          // the label center as their location.
          PointInfo pointInfo = new PointInfo(buildingInfo.getBuildingId(),
              null,
              null,
              "building",
              name,
              buildingInfo.getLabelCenter());
          list.add(pointInfo);
        }
      }
    }
    return list;
  }

  public static PointSearch.PointSearchResultListener getResultListener(PointSearchImpl searchImpl) {

    return searchImpl.resultListener;
  }
}
