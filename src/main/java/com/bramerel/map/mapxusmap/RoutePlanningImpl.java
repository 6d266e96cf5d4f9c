package com.bramerel.map.mapxusmap;

import com.bramerel.map.mapxusmap.api.services.RoutePlanning;
import com.bramerel.map.mapxusmap.api.services.interfaces.IRoutePlanning;
import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng;
import com.bramerel.map.mapxusmap.api.services.model.SearchResult;
import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto;
import com.bramerel.map.mapxusmap.api.services.model.planning.PathDto;
import com.bramerel.map.mapxusmap.api.services.model.planning.RoutePlanningPoint;
import com.bramerel.map.mapxusmap.api.services.model.planning.RoutePlanningRequest;
import com.bramerel.map.mapxusmap.api.services.model.planning.RoutePlanningResult;
import com.bramerel.map.mapxusmap.api.services.model.planning.RouteResponseDto;
import com.bramerel.map.auth.MapServerResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RoutePlanningImpl implements IRoutePlanning {

    private static final String TAG = "RoutePlanningImpl";
    /**
     * Single listener; setting a new one replaces the old. The field is read when a result is
     * posted, so the listener current at that moment receives it.
     */
    private RoutePlanning.RoutePlanningResultListener listener;
    private RouteApi api;
    /**
     * Supplies the network IO executor for running calls and the main-thread executor for
     * delivering results.
     */
    private ExecutorPool executors = new ExecutorPool();

    @Override
    public void init() {
        // The base URL is read from BramerelUrlManager at init time, so a later change to it takes
        // effect only after init runs again.
        Retrofit retrofit = new Retrofit.Builder()
                .client(HttpClientFactory.createHttpClient(true))
                .baseUrl(BramerelUrlManager.getInstance().getMapServerUrl())
                .addConverterFactory(GsonConverterFactory.create()).build();
        api = retrofit.create(RouteApi.class);
    }

    @Override
    public void destory() {

    }

    @Override
    public boolean route(RoutePlanningPoint from, RoutePlanningPoint to) {
        RoutePlanningRequest request = new RoutePlanningRequest(from, to);
        return route(request);
    }

    @Override
    public void setRoutePlanningListener(RoutePlanning.RoutePlanningResultListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean route(RoutePlanningPoint from, RoutePlanningPoint to, String locale) {
        RoutePlanningRequest request = new RoutePlanningRequest(from, to);
        request.setLocale(locale);
        return route(request);
    }

    @Override
    public boolean route(RoutePlanningPoint from, RoutePlanningPoint to, Boolean toDoor) {
        RoutePlanningRequest request = new RoutePlanningRequest(from, to);
        request.setToDoor(toDoor);
        return route(request);
    }

    @Override
    public boolean route(RoutePlanningPoint from, RoutePlanningPoint to, String locale, Boolean toDoor) {
        RoutePlanningRequest request = new RoutePlanningRequest(from, to);
        request.setToDoor(toDoor);
        request.setLocale(locale);
        return route(request);
    }


    /**
     * 路径规划
     *
     * @param request 路径规划点
     * @return 是否已发起规划请求
     */
    @Override
    public boolean route(RoutePlanningRequest request) {
        // An invalid request returns false and never triggers a listener callback.
        if (!request.validate()) {
            return false;
        }

        // The call is built on the caller's thread but executed synchronously on the network
        // thread.
        Call<MapServerResult<RouteResponseDto>> call = api.getRoute(request.getFromLat(), request.getFromLon(), request.getFromBuilding(), request.getFromFloor(), request.getToLat(), request.getToLon(), request.getToBuilding(), request.getToFloor(), request.getLocale(), request.getToDoor(), request.getVehicle());
        executors.getNetworkIO().execute(() -> {
            RoutePlanningResult ret = null;
            // Any exception from the network or from conversion becomes a status-1
            // RESULT_NOT_FOUND result. Because finally always posts, an accepted request produces
            // one callback.
            try {
                ret = convertResult(call.execute(), request);
            } catch (Exception e) {
                ret = new RoutePlanningResult();
                ret.status = 1;
                ret.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } finally {
                final RoutePlanningResult r = ret;
                executors.getMainThread().execute(() -> listener.onGetRoutePlanningResult(r));
            }
        });
        // true only means the request was dispatched, not that a route was found.
        return true;
    }

    private RoutePlanningResult convertResult(Response<MapServerResult<RouteResponseDto>> response, RoutePlanningRequest request) throws Exception {

        RoutePlanningResult result = new RoutePlanningResult();

        // An HTTP failure status yields status 1 with RESULT_NOT_FOUND.
        if (!response.isSuccessful()) {
            String.format("convertRoutePlanningResult: execute fail %s", response.errorBody().string());
            result.status = 1;
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }

        MapServerResult<RouteResponseDto> re = response.body();
        String.format("convertRoutePlanningResult: reqire route planning return:%s", re);
        // A successful HTTP response still counts as a failure when the server code is not 0.
        if (re.getCode() != 0) {
            result.status = 1;
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        result.status = 0;
        RouteResponseDto p = re.getResult();
        // Mutates the DTO in place, adding indoor points to every path before it is attached to
        // the result.
        fillPaths(p, request);
        result.setRouteResponseDto(p);
        return result;
    }

    private void fillPaths(RouteResponseDto routeResponseDto, RoutePlanningRequest request) {
        for (PathDto p : routeResponseDto.getPaths()) {
            fillIndoorPoints(p, request);
        }
    }

    /**
     * Each coordinate pair is stored longitude first, so index 1 becomes latitude and index 0
     * longitude. The path list holds the request start, then the first coordinate of each
     * instruction, then the request end. Example: instructions with intervals [0,3] and [3,7] get
     * 4 and 5 points, and the path gets 4 points: start, coord 0, coord 3, end.
     */
    private void fillIndoorPoints(PathDto path, RoutePlanningRequest request) {
        double[][] coordinates = path.getPoints().getCoordinates();
        List<InstructionDto> instrs = path.getInstructions();
        List<IndoorLatLng> p = new ArrayList<>();

        // start point of the request
        p.add(new IndoorLatLng(request.getFromLat(), request.getFromLon(), request.getFromFloor(), request.getFromBuilding()));
        for (InstructionDto i : instrs) {
            String building = i.getBuildingId();
            String floor = i.getFloor();
            List<IndoorLatLng> points = new ArrayList<>();
            Integer[] interval = i.getInterval();
            double fx = 0, fy = 0;
            // Both interval bounds are inclusive, and each must be a valid index into coordinates.
            for (int index = interval[0]; index <= interval[1]; index++) {
                double[] c = coordinates[index];
                double x = c[1];
                double y = c[0];
                points.add(new IndoorLatLng(x, y, floor, building));
            }
            i.setIndoorPoints(points);

            // Only the first coordinate of the interval goes into the path-level list; the
            // instruction keeps the full range.
            double[] c = coordinates[interval[0]];
            fx = c[1];
            fy = c[0];
            p.add(new IndoorLatLng(fx, fy, floor, building));
        }
        // end point of the request
        p.add(new IndoorLatLng(request.getToLat(), request.getToLon(), request.getToFloor(), request.getToBuilding()));
        path.setIndoorPoints(p);
    }
}
