/*
 * Runs building searches against the map server through a Retrofit service and hands each result
 * to one registered listener on the main thread. init builds the service and must run before any
 * search. setBuildingSearchResultListener must also be called first, because a search with no
 * listener returns false. Each search checks its option, builds a Call, runs it synchronously on
 * the network executor, converts the response with one of two private converters and posts the
 * result to the main-thread executor. An exception during the call or conversion becomes a status
 * 1 result with RESULT_NOT_FOUND, so the listener is still called.
 */
package com.bramerel.map.mapxusmap;

import com.google.gson.GsonBuilder;
import com.bramerel.map.mapxusmap.api.services.BuildingSearch;
import com.bramerel.map.mapxusmap.api.services.interfaces.IBuildingSearch;
import com.bramerel.map.mapxusmap.api.services.model.BoundSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.DetailSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.GlobalSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.NearbySearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PagingSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.SearchResult;
import com.bramerel.map.mapxusmap.api.services.model.building.BuildingDetailResult;
import com.bramerel.map.mapxusmap.api.services.model.building.BuildingResult;
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo;
import com.bramerel.map.mapxusmap.services.model.IndoorBuildingDataResult;
import com.bramerel.map.auth.MapServerResult;
import com.bramerel.map.mapxusmap.services.utils.FlattenTypeAdapterFactory;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BuildingSearchImpl implements IBuildingSearch {

    private static final String TAG = "BuildingSearchImpl";
    /**
     * Sent as the first query argument of the bbox, global and nearby searches; all three use this
     * same value.
     */
    private static final int DEFAULT_SEARCH_TYPE = 0;

    /**
     * Set by init; every search calls it to build its request, so init must come first.
     */
    private BuildingApi buildingApi;
    /**
     * Supplies two executors: getNetworkIO runs the blocking call and getMainThread delivers
     * results to the listener.
     */
    private ExecutorPool executors;
    /**
     * One listener shared by all four searches; setting a new one replaces the old rather than
     * adding to it.
     */
    private BuildingSearch.BuildingSearchResultListener resultListener;

    public BuildingSearchImpl() {
        this.executors = new ExecutorPool();
    }

    /**
     * Calling this again replaces the service, but requests already queued keep the Call they were
     * built with.
     */
    @Override
    public void init() {
        // The base URL is read once here, so later changes in BramerelUrlManager do not reach this
        // instance. Lenient Gson accepts looser JSON than strict parsing.
        buildingApi =
                new Retrofit.Builder()
                        .client(HttpClientFactory.createHttpClient(true))
                        .baseUrl(BramerelUrlManager.getInstance().getMapServerUrl())
                        .addConverterFactory(
                                GsonConverterFactory.create(
                                        new GsonBuilder()
                                                .registerTypeAdapterFactory(
                                                        new FlattenTypeAdapterFactory())
                                                .setLenient()
                                                .create()))
                        .build()
                        .create(BuildingApi.class);
    }

    @Override
    public void destory() {}

    /**
     * Returns false without sending anything when the option or listener is null. True only means
     * the request was queued; the outcome arrives later through onGetBuildingDetailResult.
     */
    @Override
    public boolean searchBuildingDetail(DetailSearchOption searchOption) {
        if (null == searchOption) {
            return false;
        }
        if (null == resultListener) {
            return false;
        }
        // Without a single id, the id list is joined into a comma-separated string
        String ids =
                null == searchOption.id
                        ? searchOption
                                .ids
                                .toString()
                                .replaceAll("(?:\\[|null|\\]| +)", "")
                                .trim()
                        : searchOption.id;
        // For ids [a, b] the list text "[a, b]" loses its brackets, spaces and any null text,
        // giving "a,b"; a null entry leaves an empty slot, so [a, null, b] gives "a,,b".
        Call<MapServerResult<IndoorBuildingDataResult>> call =
                buildingApi.getBuildingById(ids);
        // The Call is created on the caller's thread but executed on the network executor, so this
        // method returns before the request finishes.
        executors
                .getNetworkIO()
                .execute(
                        () -> {
                            BuildingDetailResult result = null;
                            try {
                                // call.execute blocks this network thread until the server answers
                                // or the client's timeouts and retries give up.
                                result =
                                        convertBuildingDetailResult(
                                                call.execute());
                            } catch (Exception e) {
                                  // Covers network errors and failures inside the converter, so a
                                  // thrown exception still produces a result for the listener.
                                  result = new BuildingDetailResult();
                                  result.status = 1;
                                  result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                            } finally {
                                // Copied into an effectively final local because the lambda below
                                // cannot capture the reassigned result.
                                BuildingDetailResult finalResult = result;
                                  // Runs in finally, so a result is posted whether the try ended
                                  // normally or through the catch. The listener field is read when
                                  // the posted task runs, so a listener set while the request was
                                  // in flight receives this result.
                                  executors
                                      .getMainThread()
                                      .execute(
                                              () -> {
                                                resultListener.onGetBuildingDetailResult(
                                                            finalResult);
                                            });
                            }
                        });
        return true;
    }

    /**
     * Converts the option's bounds into a bbox string, then searches buildings inside it using the
     * keyword and paging values; the outcome goes to onGetBuildingResult.
     */
    @Override
    public boolean searchInBound(BoundSearchOption searchOption) {
        if (null == searchOption) {
            return false;
        }
        if (null == resultListener) {
            return false;
        }
        // This conversion runs on the caller's thread, outside the try below, so anything it
        // throws reaches the caller rather than the listener.
        String bbox =
                BboxFormatter.format(
                        LatLngBoundsConverter.toBbox(searchOption.mBound));

        Call<MapServerResult<IndoorBuildingDataResult>> call =
                buildingApi.searchBuildingsByBbox(
                        DEFAULT_SEARCH_TYPE,
                        searchOption.mKeyword,
                        bbox,
                        searchOption.mPageCapacity,
                        searchOption.mPageNum);
        // Same execute, convert and post sequence as the detail search. Here the option is passed
        // along so the converter can copy its paging fields into the result.
        executors
                .getNetworkIO()
                .execute(
                        () -> {
                            BuildingResult result = null;
                            try {
                                result =
                                        convertBuildingResult(
                                                call.execute(),
                                                searchOption);
                            } catch (Exception e) {
                                  result = new BuildingResult();
                                  result.status = 1;
                                  result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                            } finally {
                                BuildingResult finalResult = result;
                                  executors
                                      .getMainThread()
                                      .execute(
                                              () -> {
                                                resultListener.onGetBuildingResult(
                                                            finalResult);
                                            });
                            }
                        });
        return true;
    }

    /**
     * Searches by keyword with no area limit; the literal true is a fixed third argument to
     * searchBuildingsGlobal.
     */
    @Override
    public boolean searchInGlobal(GlobalSearchOption searchOption) {
        if (null == searchOption) {
            return false;
        }
        if (null == resultListener) {
            return false;
        }

        // The request takes the page fields as they are now, but the converter reads the option's
        // paging fields again when the response arrives. Changing the option in between makes the
        // result's paging differ from what was sent.
        Call<MapServerResult<IndoorBuildingDataResult>> call =
                buildingApi.searchBuildingsGlobal(
                        DEFAULT_SEARCH_TYPE,
                        searchOption.mKeyword,
                        true,
                        searchOption.mPageCapacity,
                        searchOption.mPageNum);
        executors
                .getNetworkIO()
                .execute(
                        () -> {
                            BuildingResult result = null;
                            try {
                                result =
                                        convertBuildingResult(
                                                call.execute(),
                                                searchOption);
                            } catch (Exception e) {
                                  result = new BuildingResult();
                                  result.status = 1;
                                  result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                            } finally {
                                BuildingResult finalResult = result;
                                  executors
                                      .getMainThread()
                                      .execute(
                                              () -> {
                                                  resultListener.onGetBuildingResult(
                                                            finalResult);
                                            });
                            }
                        });
        return true;
    }

    @Override
    public boolean searchNearby(NearbySearchOption searchOption) {
        if (null == searchOption) {
            return false;
        }
        if (null == resultListener) {
            return false;
        }
        // Longitude comes first: longitude 114.1 and latitude 22.3 give "114.1,22.3".
        String center =
                searchOption.mLocation.longitude
                        + ","
                        + searchOption.mLocation.latitude;

        // The integer radius is widened to a double, so a radius of 50 is sent as 50.0.
        Call<MapServerResult<IndoorBuildingDataResult>> call =
                buildingApi.searchBuildingsByCenter(
                        DEFAULT_SEARCH_TYPE,
                        searchOption.mKeyword,
                        center,
                        Integer.valueOf(searchOption.mRadius).doubleValue(),
                        searchOption.mPageCapacity,
                        searchOption.mPageNum);
        executors
                .getNetworkIO()
                .execute(
                        () -> {
                            BuildingResult result = null;
                            try {
                                result =
                                        convertBuildingResult(
                                                call.execute(),
                                                searchOption);
                            } catch (Exception e) {
                                  result = new BuildingResult();
                                  result.status = 1;
                                  result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                            } finally {
                                BuildingResult finalResult = result;
                                  executors
                                      .getMainThread()
                                      .execute(
                                              () -> {
                                                  resultListener.onGetBuildingResult(
                                                            finalResult);
                                            });
                            }
                        });
        return true;
    }

    @Override
    public void setBuildingSearchResultListener(
            BuildingSearch.BuildingSearchResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Maps a response to a BuildingResult. An HTTP error or a non-zero server code gives status 1
     * with RESULT_NOT_FOUND; otherwise the result has status 0, the building list and paging
     * fields. Page capacity and page number are copied from the request option, not read from the
     * response.
     */
    private BuildingResult convertBuildingResult(
            Response<MapServerResult<IndoorBuildingDataResult>> response,
            PagingSearchOption option)
            throws Exception {
        BuildingResult result = new BuildingResult();
        // Reading errorBody().string() can throw an IOException; it propagates to the caller's
        // catch, which builds the same failure result.
        if (!response.isSuccessful()) {
            String.format(
                    "convertBuildingResult: reqire buildings"
                            + " execute fail %s",
                    response.errorBody().string());
            result.status = 1;
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        MapServerResult<IndoorBuildingDataResult> mapServerResult =
                response.body();
        String.format(
                "convertBuildingResult: reqire buildings return:%s",
                mapServerResult);
        // A successful HTTP status can still carry a non-zero server code, which is also reported
        // as not found. A missing body or result object throws here or below and ends up as the
        // caller's failure result.
        if (mapServerResult.getCode() != 0) {
            result.status = 1;
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        result.status = 0;
        IndoorBuildingDataResult alldata = mapServerResult.getResult();
        List<IndoorBuildingInfo> buildingList = alldata.getBuildings();
        result.setCurrentPageCapacity(option.mPageCapacity);
        result.setCurrentPageNum(option.mPageNum);
        // Derived from the server's total count and the requested page capacity, not from the size
        // of the returned list.
        result.setTotalPageNum(
                PageMath.pageCount(alldata.getTotal(), option.mPageCapacity));
        result.setTotalNum(alldata.getTotal());
        // The list is stored as returned, with no null or empty check.
        result.setIndoorBuildingList(buildingList);

        return result;
    }

    /**
     * Uses the same error mapping as convertBuildingResult but no paging. The first building
     * becomes the single detail info, and the whole list is kept as well.
     */
    private BuildingDetailResult convertBuildingDetailResult(
            Response<MapServerResult<IndoorBuildingDataResult>> response)
            throws Exception {
        BuildingDetailResult buildingDetailResult = new BuildingDetailResult();
        if (!response.isSuccessful()) {
            String.format(
                    "convertBuildingDetailResult: execute fail %s",
                    response.errorBody().string());
            buildingDetailResult.status = 1;
            buildingDetailResult.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return buildingDetailResult;
        }

        MapServerResult<IndoorBuildingDataResult> mapServerResult =
                response.body();
        String.format(
                "convertBuildingDetailResult: reqire building"
                        + " return:%s",
                mapServerResult);

        if (mapServerResult.getCode() != 0) {
            buildingDetailResult.status = 1;
            buildingDetailResult.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return buildingDetailResult;
        }

        buildingDetailResult.status = 0;
        List<IndoorBuildingInfo> buildingList =
                mapServerResult.getResult().getBuildings();
        // A successful reply with no buildings still has status 0, with both the info and the list
        // set to null rather than empty.
        if (buildingList == null || buildingList.isEmpty()) {
            buildingDetailResult.setIndoorBuildingInfo(null);
            buildingDetailResult.setIndoorBuildingList(null);
        } else {
            buildingDetailResult.setIndoorBuildingInfo(buildingList.get(0));
            buildingDetailResult.setIndoorBuildingList(buildingList);
        }
        return buildingDetailResult;
    }
}
