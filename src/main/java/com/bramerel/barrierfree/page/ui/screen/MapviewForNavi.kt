/*
 * Shows a navigation map for the route held by the view model. A remembered map view is hosted
 * through AndroidView, and two map objects arrive through async callbacks: the Mapbox map and the
 * BramerelMap. Each is stored in a remembered MutableState that other steps read later. When the
 * BramerelMap is ready, the route is drawn and the camera is fitted and locked to the route's
 * bounding box. A LaunchedEffect keyed on the stored Mapbox map starts navigation once that map
 * exists, and a second effect switches floors as the indoor location changes.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.bramerel.barrierfree.page.data.UiState
import com.bramerel.barrierfree.page.navigation.isFloorEmpty
import com.bramerel.barrierfree.page.ui.common.mapview.BramerelMapLifeCycleHandler
import com.bramerel.barrierfree.page.ui.common.mapview.rememberMapView
import com.bramerel.barrierfree.page.utils.logI
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import com.bramerel.map.mapxusmap.api.map.MapViewProvider
import com.bramerel.map.mapxusmap.api.map.BramerelMap
import com.bramerel.map.mapxusmap.api.map.model.LatLng
import com.bramerel.map.mapxusmap.api.services.model.planning.RouteResponseDto
import com.bramerel.map.mapxusmap.overlay.route.RoutePainter

@Composable
fun MapviewForNavi(mainActivityViewModel: MainActivityViewModel) {
    /**
     * 算路资源
     */
    val routeResponseDto = mainActivityViewModel.getRouteResult().observeAsState(UiState())

    val context = LocalContext.current
    /**
     * 创建MapView实例
     */
    val mapView = rememberMapView()
    /**
     * 室内定位配置
     */
    val mapViewProvider: MapViewProvider =
        BramerelMapLifeCycleHandler(mapView, mainActivityViewModel.getPositioningProvider())
    val routePainter = remember { mutableStateOf<RoutePainter?>(null) }
    val mapboxMap = remember { mutableStateOf<MapboxMap?>(null) }
    val currentInstructions = mainActivityViewModel.getMainState().currentInstructions
    /**
     * bramerelMap配置
     */
    val bramerelMap = remember { mutableStateOf<BramerelMap?>(null) }
    /**
     * indoorLocation
     */
    val indoorLocation = mainActivityViewModel.getMainState().indoorLocation

    /**
     * 当indoorLocation改变时回调执行
     */
    LaunchedEffect(indoorLocation.value) {

        // The floor is switched only when a location and a BramerelMap both exist, the location's
        // floor is not empty and it differs from the floor already shown. The effect is keyed only
        // on the location, so a BramerelMap that arrives later is not updated until the next
        // location change.
        if (indoorLocation.value != null && bramerelMap.value != null && bramerelMap.value?.currentFloor != indoorLocation.value?.floor
            && indoorLocation.value?.isFloorEmpty() == false
        ) {
            bramerelMap.value?.apply {
                selectBuilding(indoorLocation.value?.building, indoorLocation.value?.floor)
            }
            (StringBuilder("切换楼层mapxusMap?.selectBuilding(").append(indoorLocation.value?.building)
                .append(", ").append(indoorLocation.value?.floor)
                .append(')').toString()
            ).logI()
        }
    }

    /**
     * view加载后回调
     */
    DisposableEffect(Unit) {
        // onBramerelMapReady reads mapboxMap.value when it runs, so the painter and camera use
        // whatever map this callback has stored by then.
        mapView.getMapAsync {
            onMapboxMapReady(mapboxMap, it)
        }

        mapViewProvider.getBramerelMapAsync {
            onBramerelMapReady(context, bramerelMap, mapboxMap, routePainter, routeResponseDto, it)
        }
        onDispose {
        }
    }

    /**
     * 返回mapboxMap 进行后续操作
     */
    LaunchedEffect(mapboxMap.value) {
        // The effect runs again whenever mapboxMap.value changes. On the first run the map is
        // null, so it is requested and stored, which relaunches the effect. On the second run
        // navigation starts. Nothing happens while an instruction is current, so running
        // navigation is not restarted.
        if (currentInstructions.value == null) {
            if (mapboxMap.value == null) {
                mapView.getMapAsync {
                    onMapboxMapLoaded(mapboxMap, it)
                }
            } else {
                routeResponseDto.value?.let {
                    // Navigation uses the first path of the route result.
                    mainActivityViewModel.startNavigation(context, it.data!!.paths[0], mapboxMap.value!!)
                }
            }
        }
    }

    // The factory returns the remembered instance, so recomposition reuses one map view.
    AndroidView(
        factory = { mapView },
        update = {
        }
    )
}

private fun onMapboxMapReady(
    mapboxMap: MutableState<MapboxMap?>,
    it: MapboxMap
) {
    // The state uses structural equality, so storing the same map instance again does not relaunch
    // the effect keyed on it.
    mapboxMap.value = it
}

private fun onMapboxMapLoaded(
    mapboxMap: MutableState<MapboxMap?>,
    it: MapboxMap
) {
    mapboxMap.value = it
}

private fun onBramerelMapReady(
    context: Context,
    bramerelMap: MutableState<BramerelMap?>,
    mapboxMap: MutableState<MapboxMap?>,
    routePainter: MutableState<RoutePainter?>,
    routeResponseDto: State<UiState<RouteResponseDto>?>,
    it: BramerelMap
) {
    bramerelMap.value = it
    bramerelMap.value?.addOnMapClickListener { latLng, floor, buildingId, floorId ->
        logPosition(latLng, floor, buildingId, floorId)
    }
    // The painter draws on both the Mapbox map and the BramerelMap.
    routePainter.value = RoutePainter(context, mapboxMap.value, it)
    routePainter.value?.paintRouteUsingResult(routeResponseDto.value!!.data)
    // The bbox is read as longitude first: bBox[0] is a longitude and bBox[1] a latitude. For
    // example, [113.9, 22.5, 114.0, 22.6] gives the corners (22.5, 113.9) and (22.6, 114.0).
    val bBox = routeResponseDto.value?.data!!.paths[0].bbox
    val bounds = LatLngBounds.Builder()
        .include(com.mapbox.mapboxsdk.geometry.LatLng(bBox[1], bBox[0]))
        .include(com.mapbox.mapboxsdk.geometry.LatLng(bBox[3], bBox[2]))
        .build()
    // The route bounds are fitted with 50 pixels of padding.
    mapboxMap.value!!.moveCamera(
        CameraUpdateFactory.newLatLngBounds(bounds, 50), object : MapboxMap.CancelableCallback {
            override fun onCancel() {}
            // After the fit, the building and floor of the first instruction are shown. The
            // minimum zoom is set to the fitted zoom, or 16.0 if there is no camera position, so
            // the user cannot zoom out past the route. The camera target is also confined to the
            // route's bounding box.
            override fun onFinish() {
                it.selectBuilding(
                    routeResponseDto.value?.data!!.paths[0].instructions[0].buildingId,
                    routeResponseDto.value?.data!!.paths[0].instructions[0].floor,
                    0,
                    null
                )
                mapboxMap.value?.let {
                    map ->
                    map.setMinZoomPreference(mapboxMap.value?.cameraPosition?.zoom ?: 16.0)
                }
                mapboxMap.value?.let {
                    map ->
                    map.setMaxZoomPreference(22.0)
                }
                mapboxMap.value?.let {
                    map ->
                    map.setLatLngBoundsForCameraTarget(
                        LatLngBounds.Builder()
                            .include(com.mapbox.mapboxsdk.geometry.LatLng(bBox[1], bBox[0]))
                            .include(com.mapbox.mapboxsdk.geometry.LatLng(bBox[3], bBox[2]))
                            .build()
                    )
                }
            }
        }
    )
}

/**
 * Logs each map click with its coordinates, altitude, floor and building.
 */
private fun logPosition(latLng: LatLng, floor: String?, buildingId: String?, floorId: String?) {
    (StringBuilder("latLng = ").append(latLng.latitude).append(',')
        .append(latLng.longitude)
        .append(',').append(latLng.altitude).append(", floor = ")
        .append(floor).append(", buildingId = ").append(buildingId)
        .append(", floorId = ").append(floorId).toString()
    ).logI()
}
