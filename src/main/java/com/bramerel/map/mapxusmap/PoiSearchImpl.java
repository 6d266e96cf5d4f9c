/*
 * Runs POI searches against the map server through a Retrofit service and reports each outcome to
 * one registered listener. init builds that service from the map server URL and a Gson converter
 * with FlattenTypeAdapterFactory, so it must run before any search. Each search method checks its
 * option and the listener, builds the Retrofit call on the calling thread, runs it synchronously
 * on the network executor, converts the response, and posts the result to the listener through the
 * main-thread executor. The convert methods share one rule: an HTTP failure or a nonzero server
 * code gives status 1 with RESULT_NOT_FOUND, otherwise status 0 with the payload.
 */
package com.bramerel.map.mapxusmap;

import com.google.gson.GsonBuilder;
import com.bramerel.map.mapxusmap.api.services.PoiSearch;
import com.bramerel.map.mapxusmap.api.services.interfaces.IPoiSearch;
import com.bramerel.map.mapxusmap.api.services.model.DetailSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PagingSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PoiBoundSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PoiCategorySearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PoiInBuildingSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PoiNearbySearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PoiOrientationSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiCategoryInfo;
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiCategoryResult;
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiDetailResult;
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiInfo;
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiOrientationResult;
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiResult;
import com.bramerel.map.auth.MapServerResult;
import com.bramerel.map.mapxusmap.services.model.PoiInfoDataResult;
import com.bramerel.map.mapxusmap.services.utils.FlattenTypeAdapterFactory;

import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static com.bramerel.map.mapxusmap.api.services.model.SearchResult.ERRORNO.RESULT_NOT_FOUND;

public class PoiSearchImpl implements IPoiSearch {

  private final static String TAG = "PoiSearchImpl";

  /**
   * Single listener shared by every search type; each search refuses to start while it is null,
   * and it is read again when the result is delivered.
   */
  private PoiSearch.PoiSearchResultListener resultListener;
  /**
   * Each instance owns its own pool, which supplies the network executor that runs calls and the
   * main-thread executor that delivers results.
   */
  private ExecutorPool executors = new ExecutorPool();
  /**
   * Stays null until init runs, so calling a search first fails when it builds its call.
   */
  private PoiApi poiService;

  @Override
  public void init() {
    OkHttpClient httpClient = HttpClientFactory.createHttpClient(true);

    // The base URL is read once here; a later change in BramerelUrlManager only takes effect if
    // init is called again.
    poiService = new Retrofit.Builder().client(
            httpClient).baseUrl(BramerelUrlManager.getInstance().getMapServerUrl())
        .addConverterFactory(GsonConverterFactory.create(
            new GsonBuilder().registerTypeAdapterFactory(new FlattenTypeAdapterFactory()).create()))
        .build()
        .create(PoiApi.class);
  }

  @Override
  public void destory() {

  }

  @Override
  public boolean searchByOrientation(PoiOrientationSearchOption poiOrientationSearchOption) {
    // A false return means no request was sent; true only means the request was queued, and its
    // outcome arrives through the listener.
    if (poiOrientationSearchOption == null) {
      return false;
    }
    if (resultListener == null) {
      return false;
    }

    // The server expects longitude first, so lon 114.1 and lat 22.3 become "114.1,22.3".
    String latlng =
        poiOrientationSearchOption.mIndoorLatLng.getLon() + "," + poiOrientationSearchOption.mIndoorLatLng
            .getLat();
    Call<MapServerResult<List<PoiInfo>>>
        call = poiService.searchPoisByOrientation(poiOrientationSearchOption.mOrientation,
        poiOrientationSearchOption.mIndoorLatLng.getBuildingId(),
        poiOrientationSearchOption.mIndoorLatLng.getFloor(), latlng,
        poiOrientationSearchOption.mMeterRadius, poiOrientationSearchOption.mSearchType);

    // The call object was built on the caller's thread; a Retrofit call can be executed only once,
    // so each search builds a new one.
    executors.getNetworkIO().execute(() -> {
      PoiOrientationResult result = null;
      try {
        Response<MapServerResult<List<PoiInfo>>> response = call.execute();
        result = convertPoiOrientationResult(response);
      } catch (Exception e) {
        e.printStackTrace();
        result = new PoiOrientationResult();
        result.status = 1;
        result.error = RESULT_NOT_FOUND;
      } finally {
        PoiOrientationResult finalResult = result;
        executors.getMainThread().execute(() -> {
          // The listener field is read when this runs on the main thread, so a listener set after
          // the search began receives the result.
          resultListener.onGetPoiByOrientationResult(finalResult);
        });
      }
    });
    return true;
  }

  @Override
  public boolean searchInBound(PoiBoundSearchOption poiBoundSearchOption) {
    if (poiBoundSearchOption == null) {
      return false;
    }
    if (resultListener == null) {
      return false;
    }

    // The bounds are turned into a bbox and then into the query string that searchPoisByBbox
    // sends.
    String bboxStr = BboxFormatter.format(LatLngBoundsConverter.toBbox(poiBoundSearchOption.mBound));
    Call<MapServerResult<PoiInfoDataResult>>
        call = poiService.searchPoisByBbox(poiBoundSearchOption.mCategory,
        poiBoundSearchOption.mKeyword, bboxStr,
        poiBoundSearchOption.mPageCapacity, poiBoundSearchOption.mPageNum);

    executors.getNetworkIO().execute(() -> {
      PoiResult result = null;
      try {
        Response<MapServerResult<PoiInfoDataResult>> response = call.execute();
        // Passing the option lets the converter copy the requested page size and page number into
        // the result.
        result = convertPoiResult(response, poiBoundSearchOption);
      } catch (Exception e) {
        result = new PoiResult();
        result.status = 1;
        result.error = RESULT_NOT_FOUND;
      } finally {
        PoiResult finalResult = result;
        executors.getMainThread().execute(() -> {
          resultListener.onGetPoiResult(finalResult);
        });
      }
    });
    return true;
  }

  @Override
  public boolean searchNearby(PoiNearbySearchOption poiNearbySearchOption) {
    if (poiNearbySearchOption == null) {
      return false;
    }
    if (resultListener == null) {
      return false;
    }

    String latlng;
    // Only the "ActualDistance" sort sends the floor ordinal as a third value: lon 114.1, lat
    // 22.3, ordinal 2 give "114.1,22.3,2"; any other sort sends "114.1,22.3".
    if (poiNearbySearchOption.mSort.equals("ActualDistance")) {
      latlng = poiNearbySearchOption.mLocation.longitude
          + ","
          + poiNearbySearchOption.mLocation.latitude
          + ","
          + poiNearbySearchOption.mOrdinal;
    } else {
      latlng = poiNearbySearchOption.mLocation.longitude
          + ","
          + poiNearbySearchOption.mLocation.latitude;
    }
    Call<MapServerResult<PoiInfoDataResult>>
        call = poiService.searchPoisNearby(poiNearbySearchOption.mCategory,
        poiNearbySearchOption.mKeyword, latlng, poiNearbySearchOption.mBuildingId,
        poiNearbySearchOption.mSort, poiNearbySearchOption.mMeterRadius,
        poiNearbySearchOption.mPageCapacity, poiNearbySearchOption.mPageNum);

    executors.getNetworkIO().execute(() -> {
      PoiResult result = null;
      try {
        Response<MapServerResult<PoiInfoDataResult>> response = call.execute();
        result = convertPoiResult(response, poiNearbySearchOption);
      } catch (Exception e) {
        result = new PoiResult();
        result.status = 1;
        result.error = RESULT_NOT_FOUND;
      } finally {
        PoiResult finalResult = result;
        executors.getMainThread().execute(() -> {
          resultListener.onGetPoiResult(finalResult);
        });
      }
    });
    return true;
  }

  @Override
  public boolean searchPoiCategoryInBuilding(
      PoiCategorySearchOption poiBuildingCategorySearchOption) {
    if (poiBuildingCategorySearchOption == null) {
      return false;
    }
    if (resultListener == null) {
      return false;
    }

    // Only the building id and floor are sent; this request has no paging, and the reply is a
    // plain list of categories.
    Call<MapServerResult<List<PoiCategoryInfo>>> call = poiService.getPoiCategories(
        poiBuildingCategorySearchOption.mBuildingId, poiBuildingCategorySearchOption.mFloor);

    executors.getNetworkIO().execute(() -> {
      PoiCategoryResult result = null;
      try {
        Response<MapServerResult<List<PoiCategoryInfo>>> response = call.execute();
        result = convertPoiCategoryResult(response);
      } catch (Exception e) {
        result = new PoiCategoryResult();
        result.status = 1;
        result.error = RESULT_NOT_FOUND;
      } finally {
        PoiCategoryResult finalResult = result;
        executors.getMainThread().execute(() -> {
          resultListener.onPoiCategoriesResult(finalResult);
        });
      }
    });
    return true;
  }

  @Override
  public boolean searchPoiDetail(DetailSearchOption detailSearchOption) {
    if (detailSearchOption == null) {
      return false;
    }
    if (resultListener == null) {
      return false;
    }

    String id = detailSearchOption.id;
    // A single id takes precedence over the id list; for example ids ["a1", "b2"] print as "[a1,
    // b2]" and reduce to "a1,b2".
    if(id == null) {
      // turn the id list into a comma-separated string without brackets, nulls or spaces
      id = detailSearchOption.ids.toString().replaceAll("(?:\\[|null|\\]| +)", "").trim();
    }

    Call<MapServerResult<PoiInfoDataResult>> call = poiService.getPoiDetail(id);

    executors.getNetworkIO().execute(() -> {
      PoiDetailResult result = null;
      try {
        Response<MapServerResult<PoiInfoDataResult>> response = call.execute();
        result = convertPoiDetailResult(response);
      } catch (Exception e) {
        result = new PoiDetailResult();
        result.status = 1;
        result.error = RESULT_NOT_FOUND;
      } finally {
        PoiDetailResult finalResult = result;
        executors.getMainThread().execute(() -> {
          resultListener.onGetPoiDetailResult(finalResult);
        });
      }
    });
    return true;
  }

  @Override
  public boolean searchPoiInBuilding(PoiInBuildingSearchOption poiInBuildingSearchOption) {
    if (poiInBuildingSearchOption == null) {
      return false;
    }
    if (resultListener == null) {
      return false;
    }

    Call<MapServerResult<PoiInfoDataResult>> call = poiService.searchPoisInBuilding(
        poiInBuildingSearchOption.mCategory, poiInBuildingSearchOption.mKeyword,
        poiInBuildingSearchOption.mBuildingId, poiInBuildingSearchOption.mFloor,
        poiInBuildingSearchOption.mPageCapacity, poiInBuildingSearchOption.mPageNum);

    executors.getNetworkIO().execute(() -> {
      PoiResult result = null;
      try {
        Response<MapServerResult<PoiInfoDataResult>> response = call.execute();
        result = convertPoiResult(response, poiInBuildingSearchOption);
      } catch (Exception e) {
        result = new PoiResult();
        result.status = 1;
        result.error = RESULT_NOT_FOUND;
      } finally {
        PoiResult finalResult = result;
        executors.getMainThread().execute(() -> {
          resultListener.onGetPoiResult(finalResult);
        });
      }
    });
    return true;
  }

  @Override
  public void setPoiSearchResultListener(PoiSearch.PoiSearchResultListener listener) {
    this.resultListener = listener;
  }

  /**
   * Converts a detail reply: the first POI becomes the primary result and the whole list is kept
   * for multi-id lookups.
   */
  private PoiDetailResult convertPoiDetailResult(Response<MapServerResult<PoiInfoDataResult>> execute)
      throws Exception {
    PoiDetailResult poiDetailResult = new PoiDetailResult();
    // Reading the error body can throw, which sends control to the caller's catch and yields the
    // same failure result.
    if (!execute.isSuccessful()) {
      String errorMsg = String.format("convertPoiDetailResult: execute fail %s",
          execute.errorBody().string());
      poiDetailResult.status = 1;
      poiDetailResult.error = RESULT_NOT_FOUND;
      return poiDetailResult;
    }

    MapServerResult<PoiInfoDataResult> body = execute.body();
    String message = String.format("convertPoiDetailResult: query poi return:%s",
        body);
    // A code of 0 marks success in the server envelope; any other code is reported as not found,
    // and the server's code itself is not passed on.
    if (body.getCode() != 0) {
      poiDetailResult.status = 1;
      poiDetailResult.error = RESULT_NOT_FOUND;
      return poiDetailResult;
    }
    poiDetailResult.status = 0;

    List<PoiInfo> pois = body.getResult().getPois();
    // An empty or missing list still counts as success (status 0), but both the single POI and the
    // list are set to null.
    if (pois == null || pois.isEmpty()) {
      poiDetailResult.setPoiInfo(null);
      poiDetailResult.setPoiList(null);
    } else {
      // The list order from the server decides which POI is primary.
      PoiInfo poiInfo = pois.get(0);
      poiDetailResult.setPoiInfo(poiInfo);
      poiDetailResult.setPoiList(pois);
    }
    return poiDetailResult;
  }

  /**
   * Follows the same success and failure rules as the detail converter, but the reply body is a
   * bare list with no paging data.
   */
  private PoiOrientationResult convertPoiOrientationResult(
      Response<MapServerResult<List<PoiInfo>>> execute) throws Exception {
    PoiOrientationResult poiOrientationResult = new PoiOrientationResult();
    if (!execute.isSuccessful()) {
      String errorMsg = String.format("convertPoiOrientationResult: execute fail %s",
          execute.errorBody().string());
      poiOrientationResult.status = 1;
      poiOrientationResult.error = RESULT_NOT_FOUND;
      return poiOrientationResult;
    }

    MapServerResult<List<PoiInfo>> body = execute.body();
    String message = String.format("convertPoiOrientationResult: query poi by ori return:%s",
        body);
    if (body.getCode() != 0) {
      poiOrientationResult.status = 1;
      poiOrientationResult.error = RESULT_NOT_FOUND;
      return poiOrientationResult;
    }
    poiOrientationResult.status = 0;

    List<PoiInfo> orientationInfos = body.getResult();
    // An empty list is stored as null, so listeners see null rather than an empty list when
    // nothing lies in that direction.
    if (orientationInfos == null || orientationInfos.isEmpty()) {
      poiOrientationResult.setPoiOrientationInfos(null);
    } else {
      poiOrientationResult.setPoiOrientationInfos(orientationInfos);
    }
    return poiOrientationResult;
  }

  /**
   * Shared by the bound, nearby and in-building searches, each of whose options is a
   * PagingSearchOption.
   */
  private PoiResult convertPoiResult(Response<MapServerResult<PoiInfoDataResult>> execute,
                                     PagingSearchOption pagingSearchOption) throws Exception {
    PoiResult poiSearchResult = new PoiResult();
    if (!execute.isSuccessful()) {
      String errorMsg = String.format("convertPoiResult: query pois execute fail %s",
          execute.errorBody().string());
      poiSearchResult.status = 1;
      poiSearchResult.error = RESULT_NOT_FOUND;
      return poiSearchResult;
    }

    MapServerResult<PoiInfoDataResult> body = execute.body();
    if (body.getCode() != 0) {
      poiSearchResult.status = 1;
      poiSearchResult.error = RESULT_NOT_FOUND;
      return poiSearchResult;
    }
    poiSearchResult.status = 0;

    // Unlike the other converters, this one does not check the payload for null before reading its
    // POIs and total.
    PoiInfoDataResult data = body.getResult();
    List<PoiInfo> pois = data.getPois();
    // Page size and page number echo the request, not values returned by the server.
    poiSearchResult.setCurrentPageCapacity(pagingSearchOption.mPageCapacity);
    poiSearchResult.setCurrentPageNum(pagingSearchOption.mPageNum);
    // The page count comes from the server's total and the requested page size, so it stays
    // consistent with the page numbers the caller sends.
    int totalPageNum = PageMath.pageCount(data.getTotal(), pagingSearchOption.mPageCapacity);
    poiSearchResult.setTotalPageNum(totalPageNum);
    poiSearchResult.setTotalNum(data.getTotal());
    // The POI list is passed through unchanged, so it may be null or empty when the page holds
    // nothing.
    poiSearchResult.setPoiInfo(pois);
    return poiSearchResult;
  }

  /**
   * Converts the category reply and derives the total from the list itself, since this reply
   * carries no separate count.
   */
  private PoiCategoryResult convertPoiCategoryResult(Response<MapServerResult<List<PoiCategoryInfo>>> execute) throws Exception {
    PoiCategoryResult poiCategoryResult = new PoiCategoryResult();
    if (!execute.isSuccessful()) {
      String errorMsg = String.format("convertPoiCategoryResult: execute fail %s", execute.errorBody().string());
      poiCategoryResult.status = 1;
      poiCategoryResult.error = RESULT_NOT_FOUND;
      return poiCategoryResult;
    }

    MapServerResult<List<PoiCategoryInfo>> body = execute.body();
    String message = String.format("convertPoiCategoryResult: query poi category return:%s", body);
    if (body.getCode() != 0) {
      poiCategoryResult.status = 1;
      poiCategoryResult.error = RESULT_NOT_FOUND;
      return poiCategoryResult;
    }
    poiCategoryResult.status = 0;

    List<PoiCategoryInfo> poiCategoryInfos = body.getResult();
    // An empty or missing list gives status 0 with null categories and a total of 0; otherwise the
    // total is the list size, so three categories give 3.
    if (poiCategoryInfos == null || poiCategoryInfos.isEmpty()) {
      poiCategoryResult.setPoiCategoryInfos(null);
      poiCategoryResult.setTotal(0);
    } else {
      poiCategoryResult.setPoiCategoryInfos(poiCategoryInfos);
      poiCategoryResult.setTotal(poiCategoryInfos.size());
    }
    return poiCategoryResult;
  }
}
