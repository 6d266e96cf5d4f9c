/*
 * Shows a map screen that frames the camera on one POI, on the view model's POI list, on the
 * current building's bounding box or on the current indoor location, and marks those POIs with
 * annotations. View-model state (indoor location, building info, POI list) is read during
 * composition and captured by a one-time DisposableEffect. That effect waits for two async
 * results: the raw MapboxMap, stored in mapStateValue, and the BramerelMap, whose callback does
 * all the setup. The setup reaches the MapboxMap only through null-safe calls, so moving the
 * camera, offsetting icons and setting the loaded flag need getMapAsync to have delivered first.
 * The camera callback then locks zoom and bounds and selects the building and floor, while a
 * Scaffold wraps the map with a title bar, a bottom bar and an optional floor badge.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.geometry.LatLng as MapboxLatLng
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.navigation.isFloorEmpty
import com.bramerel.barrierfree.page.ui.common.SingleLineText
import com.bramerel.barrierfree.page.ui.common.TopBarBackIcon
import com.bramerel.barrierfree.page.ui.common.TopBarInternetState
import com.bramerel.barrierfree.page.ui.common.NormalBottomBar
import com.bramerel.barrierfree.page.ui.common.mapview.BramerelMapLifeCycleHandler
import com.bramerel.barrierfree.page.ui.common.mapview.rememberMapView
import com.bramerel.barrierfree.page.utils.getBuildingName
import com.bramerel.barrierfree.page.utils.logI
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import com.bramerel.map.mapxusmap.api.map.BramerelMap
import com.bramerel.map.mapxusmap.api.map.model.BramerelPointAnnotationOptions
import com.bramerel.map.mapxusmap.api.services.model.Bbox

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun Mapview(
    mainActivityViewModel: MainActivityViewModel,
    poiItem: PoiItem?,
    browserTitle: String = "",
    back: () -> Unit,
    bottomBarSelectIndex: (Int) -> Unit
) {
    // Captured here so the title effect can pass it to fetchStreetName later.
    val context = LocalContext.current
    // The remembered MapView is the same instance the AndroidView factory returns, so the async
    // map callbacks and the displayed view refer to one map.
    val mapView = rememberMapView()
    val bramerelMapLifeCycleHandler =
        BramerelMapLifeCycleHandler(mapView, mainActivityViewModel.getPositioningProvider())
    // Stays null until getMapAsync delivers, which is why every use below goes through ?. and
    // quietly does nothing before then.
    val mapStateValue = remember {
        mutableStateOf<MapboxMap?>(null)
    }
    // These are state holders, and .value is read inside effects and callbacks, so each read sees
    // the value current at that moment rather than at composition.
    val currentIndoorLocation = mainActivityViewModel.getMainState().indoorLocation
    val indoorBuildingInfo = mainActivityViewModel.getMainState().indoorBuildingInfo
    // Passed to NormalBottomBar; set only at the end of the BramerelMap callback, and true only
    // when the MapboxMap exists and has a style.
    val isMapViewLoaded = remember {
        mutableStateOf(false)
    }
    val bramerelMap = remember {
        mutableStateOf<BramerelMap?>(null)
    }
    val poiItemList = mainActivityViewModel.getPoiItems()
    // Floor following is active only when the screen's title names the current building. Because
    // the LaunchedEffect sits inside this if, it leaves composition when the condition turns
    // false.
    if(indoorBuildingInfo.value != null && browserTitle == indoorBuildingInfo.value?.getBuildingName()){
    // Keyed on the location value, so it restarts on every new indoor fix.
    LaunchedEffect(currentIndoorLocation.value) {
        // Switches floors only when the map is ready, the fix has a floor (isFloorEmpty() is
        // false) and that floor differs from the shown one. For example, map on "1" and a fix on
        // "2" gives selectFloor("2"); a second fix on "2" does nothing.
        if (currentIndoorLocation.value != null && bramerelMap.value != null
            && bramerelMap.value?.currentFloor != currentIndoorLocation.value?.floor && currentIndoorLocation.value?.isFloorEmpty() == false
        ) {
            bramerelMap.value?.selectFloor(currentIndoorLocation.value?.floor)
            "selectFloor_1".logI()
        }
    }
    }

    // Key Unit makes this run once per entry into composition; onDispose is empty, so the click
    // listener and annotations are not removed here.
    DisposableEffect(key1 = Unit, effect = {
        mapView.getMapAsync {
            mapStateValue.value = it
        }
        bramerelMapLifeCycleHandler.getBramerelMapAsync { loadedBramerelMap ->
            bramerelMap.value = loadedBramerelMap

            // The click listener only logs the tapped point and indoor ids.
            bramerelMap.value?.addOnMapClickListener { latLng, floor, buildingId, floorId ->
                "latLng = ${latLng.latitude},${latLng.longitude},${latLng.altitude}, floor = $floor, buildingId = $buildingId, floorId = $floorId".logI()
            }

            // Precedence: the passed POI as a zero-size box, then the building's own box, then the
            // current location as a point. With no location either, this becomes (0.0, 0.0).
            val bbox = when {
                poiItem != null -> {
                    Bbox(
                        poiItem.latLng.latitude,
                        poiItem.latLng.longitude,
                        poiItem.latLng.latitude,
                        poiItem.latLng.longitude
                    )
                }
                indoorBuildingInfo.value != null -> {
                    indoorBuildingInfo.value!!.bbox
                }
                else -> {
                    Bbox(
                        currentIndoorLocation.value?.latitude ?: 0.0,
                        currentIndoorLocation.value?.longitude ?: 0.0,
                        currentIndoorLocation.value?.latitude ?: 0.0,
                        currentIndoorLocation.value?.longitude ?: 0.0
                    )
                }
            }
            // The bbox from above is used only when the POI list is empty; a non-empty list always
            // wins here.
            val latLngBounds: LatLngBounds = when {
                poiItemList.size == 1 -> {
                    // The same point is included twice, so the bounds have zero size and sit on
                    // the lone POI; missing coordinates fall back to 0.0.
                    val minLat1 = poiItemList[0]?.latLng?.latitude ?: 0.0
                    val minLon1 = poiItemList[0]?.latLng?.longitude ?: 0.0
                    val maxLat1 = poiItemList[0]?.latLng?.latitude ?: 0.0
                    val maxLon1 = poiItemList[0]?.latLng?.longitude ?: 0.0
                    LatLngBounds.Builder()
                        .include(MapboxLatLng(minLat1, minLon1))
                        .include(MapboxLatLng(maxLat1, maxLon1))
                        .build()
                }
                poiItemList.isNotEmpty() -> {
                    // With two or more POIs, the bounds grow to the smallest box holding all of
                    // them.
                    val mapBoxLatLng: List<MapboxLatLng> = poiItemList.map { poiItem ->
                        MapboxLatLng(poiItem.latLng.latitude, poiItem.latLng.longitude)
                    }
                    LatLngBounds.Builder()
                        .includes(mapBoxLatLng)
                        .build()
                }
                else -> {
                    val minLat = bbox.minLat.toDouble()
                    val minLon = bbox.minLon.toDouble()
                    val maxLat = bbox.maxLat.toDouble()
                    val maxLon = bbox.maxLon.toDouble()
                    LatLngBounds.Builder()
                        .include(MapboxLatLng(minLat, minLon))
                        .include(MapboxLatLng(maxLat, maxLon))
                        .build()
                }
            }
            // A passed POI gets zoom 16 on itself. A missing location or one with an empty floor
            // gets zoom 16 on the location, or (0, 0) when it is null. Only a location with a
            // floor and no POI fits latLngBounds with 50 px padding.
            val cameraUpdate: CameraUpdate = when {
                poiItem != null -> {
                    CameraUpdateFactory.newLatLngZoom(
                        MapboxLatLng(
                            poiItem.latLng.latitude,
                            poiItem.latLng.longitude
                        ), 16.0
                    )
                }
                currentIndoorLocation.value?.isFloorEmpty() ?: true -> {
                    CameraUpdateFactory.newLatLngZoom(
                        MapboxLatLng(
                            currentIndoorLocation.value?.latitude ?: 0.0,
                            currentIndoorLocation.value?.longitude ?: 0.0
                        ), 16.0
                    )
                }
                else -> {
                    CameraUpdateFactory.newLatLngBounds(latLngBounds, 50)
                }
            }
            // onCancel and onFinish do the same work, so the zoom and bounds lock and the building
            // selection happen however the camera move ends.
            val cancelableCallback = object : MapboxMap.CancelableCallback {
                override fun onCancel() {
                    fitBoundsToMap(mapStateValue.value, latLngBounds)
                    if (currentIndoorLocation.value?.isFloorEmpty() == false) {
                        // Floor precedence: the passed POI's floor, then the first listed POI's
                        // floor, then the location floor. The building id comes from the POI, else
                        // from the building info.
                        loadedBramerelMap.selectBuilding(
                            poiItem?.buildingId ?: indoorBuildingInfo.value?.buildingId,
                            if (poiItem != null) {
                                poiItem.floor
                            } else if (poiItemList.isNotEmpty()) {
                                poiItemList.first().floor
                            } else {
                                if (currentIndoorLocation.value != null) {
                                    currentIndoorLocation.value?.floor
                                } else {
                                    ""
                                }
                            },
                            0,
                            null
                        )
                        "selectBuilding_1".logI()
                    }
                }

                override fun onFinish() {
                    // fitBoundsToMap runs after the move, so the zoom reached by the camera
                    // becomes the minimum zoom.
                    fitBoundsToMap(mapStateValue.value, latLngBounds)
                    if (currentIndoorLocation.value?.isFloorEmpty() == false) {
                        loadedBramerelMap.selectBuilding(
                            poiItem?.buildingId ?: indoorBuildingInfo.value?.buildingId,
                            if (poiItem != null) {
                                poiItem.floor
                            } else if (poiItemList.isNotEmpty()) {
                                poiItemList.first().floor
                            } else {
                                if (currentIndoorLocation.value != null) {
                                    currentIndoorLocation.value?.floor
                                } else {
                                    ""
                                }
                            },
                            0,
                            null
                        )
                        ("selectBuilding_2" + ": poiItemList.size = " + poiItemList.size).logI()
                    }
                }

            }

            // Does nothing if the MapboxMap has not arrived yet; the callback then never runs, so
            // no bounds lock or building selection happens.
            mapStateValue.value?.moveCamera(
                cameraUpdate, cancelableCallback
            )

            // List markers appear only on a titled screen. The offset is applied only to the layer
            // whose id matches the first returned annotation; [0] is reached only when the list is
            // non-empty.
            if (browserTitle.isValidText() && poiItemList.isNotEmpty()) {
                val bramerelPointAnnotations = loadedBramerelMap.addBramerelPointAnnotations(poiItemList.map {
                    toPointAnnotationOptions(it)
                })
                applyIconOffsetToLayer(mapStateValue.value, bramerelPointAnnotations[0].annotationId)
            }

            // The passed POI gets its own marker. It is added even if list markers were just
            // added, so the same point can be marked twice.
            if (poiItem != null) {
                val bramerelPointAnnotation = loadedBramerelMap.addBramerelPointAnnotation(
                    toPointAnnotationOptions(poiItem)
                )
                applyIconOffsetToLayer(mapStateValue.value, bramerelPointAnnotation.annotationId)
            }

            // The floor selector is shown only when a real title was passed.
            loadedBramerelMap.bramerelUiSettings.setSelectorEnabled(browserTitle.isValidText())

            // Stays false when the MapboxMap is missing or its style has not loaded.
            isMapViewLoaded.value = mapStateValue.value?.style != null
        }
        onDispose { }
    })

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            val titleText = remember {
                // The title starts empty and is filled once by the effect below.
                mutableStateOf("")
            }

            LaunchedEffect(Unit) {
                // Keyed on Unit, the title is computed once; later location changes do not update
                // it. Order: a valid title, then the POI name, then "building , floor" (e.g. "A ,
                // 3"), else a street name fetched on the IO dispatcher.
                titleText.value = when {
                  browserTitle.isValidText() -> browserTitle
                    poiItem?.poiName != null -> poiItem.poiName
                    // The building part is blank when no building info is loaded, leaving " , 3".
                    currentIndoorLocation.value?.isFloorEmpty() == false -> "${if (indoorBuildingInfo.value != null) indoorBuildingInfo.value.getBuildingName() else ""} , ${currentIndoorLocation.value?.floor ?: ""}"
                    else -> withContext(Dispatchers.IO) { mainActivityViewModel.fetchStreetName(context) }
                }
            }

            Column {
                CenterAlignedTopAppBar(
                    title = {
                                SingleLineText(
                                    text = titleText.value,
                                    modifier = Modifier
                                        .padding(horizontal = 28.dp)
                                        .semantics(mergeDescendants = false) {
                                            // Marks the title as a heading so screen readers can
                                            // jump to it.
                                            this.heading()
                                        },
                                    style = MaterialTheme.typography.h2
                                        .copy(
                                            color = MaterialTheme.colors.onPrimary
                                        ),
                                )
                    },
                    navigationIcon = {
                        TopBarBackIcon(
                            color = MaterialTheme.colors.onPrimary,
                            onBack = back
                        )
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = MaterialTheme.colors.primary
                    )
                )

                // The connectivity indicator is stacked directly below the app bar inside the same
                // Column.
                TopBarInternetState()
            }
        },
        bottomBar = {
            Surface {
                // Receives the load flag, so the bottom bar is told when the map and its style are
                // ready.
                NormalBottomBar(
                    mainActivityViewModel,
                    isMapViewLoaded.value,
                    selectIndex = bottomBarSelectIndex
                )
            }
        }
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // update is empty, so recomposition never touches the MapView; all map changes come
            // from the async callbacks.
            AndroidView(modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 125.dp),
                factory = { mapView },
                update = {})

            // The floor badge appears only on untitled screens for a POI with a non-blank floor.
            if (!browserTitle.isValidText()
                && poiItem?.floor != null
                && poiItem.floor.isNotBlank()
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    // Hidden only when a location exists with an empty floor; a null location
                    // still shows the badge.
                    if (currentIndoorLocation.value?.isFloorEmpty() != true) {
                        // Disabled with a no-op click, so it serves only as a styled floor label.
                        TextButton(
                            onClick = { }, modifier = Modifier.size(46.dp, 38.dp),
                            enabled = false,
                            colors = ButtonDefaults.textButtonColors(
                                backgroundColor = MaterialTheme.colors.secondary,
                            )
                        ) {
                            Text(
                                text = poiItem?.floor ?: currentIndoorLocation.value?.floor ?: "",
                                color = MaterialTheme.colors.onSecondary,
                                fontSize = 20.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = 25.sp
                            )
                        }
                    }
                }
            }
        }
    }
}

// Blank text and the literal "null" both count as no text.
private fun String.isValidText() = isNotBlank() && this != "null"

/**
 * Nothing happens when the map is null. The current zoom becomes the minimum, so the user cannot
 * zoom out past the framing; zoom-in is capped at 22, and the camera target is kept inside the
 * bounds. With zero-size bounds from a single POI, the target is pinned to that point.
 */
fun fitBoundsToMap(mapboxMap: MapboxMap?, latLngBounds: LatLngBounds) {
    mapboxMap?.setMinZoomPreference(mapboxMap.cameraPosition.zoom)
    mapboxMap?.setMaxZoomPreference(22.0)
    mapboxMap?.setLatLngBoundsForCameraTarget(latLngBounds)
}

/**
 * A blank building id or floor is left unset rather than assigned as an empty string.
 */
private fun toPointAnnotationOptions(poiItem: PoiItem): BramerelPointAnnotationOptions =
    BramerelPointAnnotationOptions().apply {
        title = poiItem.poiName
        position = poiItem.latLng
        icon = R.drawable.blue_marker
        // The blue marker drawable is drawn at 0.4 of its size.
        iconSize = 0.4f
        if (poiItem.buildingId.isNotBlank()) {
            buildingId = poiItem.buildingId
        }
        if (poiItem.floor.isNotBlank()) {
            floor = poiItem.floor
        }
    }

/**
 * Looks up the symbol layer by annotation id; if the style or layer is missing, nothing changes.
 * The step lifts the icon by 60 below zoom 18 and by 65 at zoom 18 and above, so at zoom 17.9 the
 * offset is (0, -60) and at 18 it is (0, -65).
 */
private fun applyIconOffsetToLayer(
    mapboxMap: MapboxMap?,
    id: String
) {
    mapboxMap?.style?.getLayerAs<SymbolLayer>(id)
        ?.setProperties(
            PropertyFactory
                .iconOffset(
                    Expression.step(
                        Expression.zoom(),
                        Expression.literal(arrayOf(0.0f, -60.0f)),
                        Expression.stop(
                            18,
                            arrayOf(0.0f, -65.0f)
                        )
                    )
                )
        )
}
