/*
 * Turns a positioning client's callbacks into indoor location, compass, state and error
 * dispatches, and stores each real fix for refresh and publishes it to the host's listener
 * registry. A route given to setRoute builds a route adsorber and shortener over the same
 * navigation path, and adsorbToRoute then feeds a location to them. Incoming fixes only change the
 * adsorber's maximum drift. initPositioningClient has to run before start or startPositioning,
 * because every client call is skipped while the client is null. startFakePosition is a suspend
 * loop that dispatches preset marker locations instead of real ones.
 */
package com.bramerel.barrierfree.page.navigation

import android.content.Context
import android.location.Location
import androidx.lifecycle.LifecycleOwner
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.bramerel.barrierfree.page.data.FakeIndoorLocation
import com.bramerel.barrierfree.service.BFLocation
import com.bramerel.barrierfree.service.Status
import com.bramerel.map.mapxusmap.api.services.model.planning.PathDto
import com.bramerel.map.mapxusmap.overlay.navi.NavigationPathDto
import com.bramerel.map.mapxusmap.overlay.navi.RouteAdsorber
import com.bramerel.map.mapxusmap.overlay.navi.RouteShortener
import com.bramerel.map.mapxusmap.positioning.IndoorLocationProvider
import com.bramerel.positioning.positioning.api.ErrorInfo
import com.bramerel.positioning.positioning.api.BramerelLocation
import com.bramerel.positioning.positioning.api.BramerelPositioningClient
import com.bramerel.positioning.positioning.api.BramerelPositioningListener
import com.bramerel.positioning.positioning.api.PositioningState
import kotlinx.coroutines.delay
import landmark.NearbyPoiUtils
import app.theme.ListenerRegistry

class BramerelNavigationPositioningProvider : IndoorLocationProvider() {
    /**
     * Shared by start, startPositioning and stopPositioning, so the listener is added once per
     * start and removed once per stop. It is cleared again after any client error.
     */
    private var started = false

    /**
     * Index of the next preset marker in the fake loop. Once it passes the end, the last marker is
     * sent again. This class only increments it and never resets it.
     */
    var pointIndex = 0

    /**
     * Set by startFakePosition and never cleared in this class.
     */
    var fakePositionMode = false

    private var mapboxMap: MapboxMap? = null

    // BramerelPositioningClient
    private var positioningClient: BramerelPositioningClient? = null

    // 路径缩减器
    private var routeShortener: RouteShortener? = null

    // 路径吸附器
    private var routeAdsorber: RouteAdsorber? = null

    // 最近一次派发的定位，供 refresh 使用
    private var lastIndoorLocation: com.bramerel.map.mapxusmap.positioning.IndoorLocation? = null

    override fun isStarted(): Boolean {
        return this.started
    }

    override fun supportsFloor(): Boolean {
        return true
    }

    // 注册定位监听并启动定位
    override fun start() {
        if (!this.started) {
            positioningClient?.addPositioningListener(positioningListener)
            positioningClient?.start()
            this.started = true
        }
    }

    // 释放定位资源
    fun destroy() {
        // Stopping first removes the listener from the client while the reference still exists.
        // After destroy, initPositioningClient must run again before positioning can restart.
        stopPositioning()
        releaseRoutes()
        positioningClient = null
    }

    // 清除路线吸附器和缩减器
    fun releaseRoutes() {
        routeAdsorber = null
        routeShortener = null
    }

    override fun stop() {
        // 由 stopPositioning 负责停止
    }

    // 启动定位
    fun startPositioning() {
        // Does the same as start(), and uses the same flag, so calling both adds the listener only
        // once.
        if (!this.started) {
            positioningClient?.addPositioningListener(positioningListener)
            positioningClient?.start()
            this.started = true
        }
    }

    // 停止定位
    fun stopPositioning() {
        if (this.started) {
            positioningClient?.removePositioningListener(positioningListener)
            positioningClient?.stop()
            this.started = false
        }
    }

    // 模拟定位：按顺序派发预设点位，到末尾后停留在最后一个点
    suspend fun startFakePosition() {
        fakePositionMode = true
        // The loop has no exit of its own and only ends when the coroutine is cancelled at delay.
        while (true) {
            // Kotlin's first() throws if DEFAULT_MARKERS is empty. For example, with 3 markers,
            // pointIndex values 0, 1 and 2 send each marker in turn, and 3, 4 and later all send
            // the last marker, one every TIMEOUT_MILLIS.
            var currentMarker = NearbyPoiUtils.DEFAULT_MARKERS.first()
            val fakeLocation = Location("BramerelPositioning")
            var fakeIndoorLocation: FakeIndoorLocation? = null
            if (pointIndex < NearbyPoiUtils.DEFAULT_MARKERS.size) {
                fakeIndoorLocation = NearbyPoiUtils.DEFAULT_MARKERS.get(pointIndex)
                fakeLocation.setLatitude(fakeIndoorLocation.location.latitude)
                fakeLocation.setLongitude(fakeIndoorLocation.location.longitude)
                currentMarker = fakeIndoorLocation
            } else {
                fakeIndoorLocation = NearbyPoiUtils.DEFAULT_MARKERS.last()
                fakeLocation.setLatitude(fakeIndoorLocation.location.latitude)
                fakeLocation.setLongitude(fakeIndoorLocation.location.longitude)
                currentMarker = fakeIndoorLocation
            }
            val indoorLocation =
                com.bramerel.map.mapxusmap.positioning.IndoorLocation(
                    fakeLocation,
                    currentMarker.building,
                    currentMarker.floor,
                )
            indoorLocation.setAccuracy(0f)
            // Fake locations are not stored in lastIndoorLocation and are not sent to the
            // registry, so refresh only replays real fixes.
            dispatchIndoorLocationChange(indoorLocation)
            pointIndex++
            delay(NearbyPoiUtils.TIMEOUT_MILLIS)
        }
    }

    // 重新派发最近一次定位，让监听者拿到当前位置
    fun refresh() {
        // Does nothing until the first real fix has arrived.
        lastIndoorLocation?.let { dispatchIndoorLocationChange(it) }
    }

    // 初始化定位客户端
    fun initPositioningClient(lifecycleOwner: LifecycleOwner, context: Context) {
        positioningClient = BramerelPositioningClient.getInstance(lifecycleOwner, context)
    }

    // 初始化路线
    // 获取到路线之后执行setRoute操作
    fun setRoute(pathDto: PathDto, mapboxMap: MapboxMap) {
        // Each call replaces the adsorber and shortener, and listeners set on the old ones are not
        // carried over, so register listeners after calling setRoute.
        this.mapboxMap = mapboxMap
        val navigationPathDto = NavigationPathDto(pathDto)
        // 默认最大偏移为30
        routeAdsorber = RouteAdsorber(navigationPathDto, 30, 120)
        // 路径缩减器
        routeShortener =
            RouteShortener(
                navigationPathDto,
                pathDto,
                pathDto.indoorPoints,
            )
    }

    // region 监听方法
    // 出现偏航的监听器
    fun setOnDriftsNumberExceededListener(onDriftsNumberExceededListener: RouteAdsorber.OnDriftsNumberExceededListener?) {
        // Does nothing if setRoute has not been called yet. The same holds for
        // setOnPathChangeListener.
        routeAdsorber?.setOnDriftsNumberExceededListener(onDriftsNumberExceededListener)
    }

    // 路径缩短选择
    fun setOnPathChangeListener(onPathChangeListener: RouteShortener.OnPathChangeListener) {
        routeShortener?.setOnPathChangeListener(onPathChangeListener)
    }
    // endregion

    // 将定位吸附到路线，并裁剪已走过的路径
    fun adsorbToRoute(indoorLocation: com.bramerel.map.mapxusmap.positioning.IndoorLocation) {
        // Both objects are created together in setRoute, so checking the adsorber also covers the
        // shortener. The shortener gets null as its second argument.
        if (routeAdsorber != null) {
            routeAdsorber?.calculateTheAdsorptionLocationFromActual(indoorLocation)
            routeShortener?.cutFromTheLocationProjection(indoorLocation, null)
        }
    }

    private val positioningListener: BramerelPositioningListener =
        object : BramerelPositioningListener {
            override fun onStateChange(positionerState: PositioningState) {
                // Only RUNNING and STOPPED are passed on, and every other state is ignored.
                when (positionerState) {
                    PositioningState.RUNNING -> {
                        dispatchOnProviderStarted()
                    }
                    PositioningState.STOPPED -> {
                        dispatchOnProviderStopped()
                    }

                    else -> {}
                }
            }

            override fun onLocationChange(bramerelLocation: BramerelLocation?) {
                // Null fixes are dropped without any dispatch.
                if (bramerelLocation != null) {
                    val location = Location("BramerelPositioning")
                    location.apply {
                        latitude = bramerelLocation.latitude
                        longitude = bramerelLocation.longitude
                        // Also published to the host below (BFLocation.accuracy).
                        accuracy = bramerelLocation.accuracy
                        // The timestamp comes from the device clock when the callback runs, and
                        // the same value is later sent as BFLocation.time.
                        time = System.currentTimeMillis()
                    }

                    val indoorLocation =
                        com.bramerel.map.mapxusmap.positioning.IndoorLocation(
                            location,
                            bramerelLocation.buildingId,
                            bramerelLocation.bramerelFloor?.code,
                        )
                    indoorLocation.setAccuracy(bramerelLocation.accuracy)
                    // Stored before dispatch so that refresh can replay this exact object.
                    lastIndoorLocation = indoorLocation
                    // Dispatch comes before the drift update, so the new drift only affects later
                    // adsorption calls. A null building or floor reaches the registry as an empty
                    // string.
                    dispatchIndoorLocationChange(indoorLocation)

                    // 没有楼层信息时放宽最大偏移
                    if (indoorLocation.isFloorEmpty()) {
                        // For example, a fix whose floor code is null or empty allows 120 of
                        // drift, while a fix with a floor code sets it back to 30.
                        routeAdsorber?.setMaximumDrift(120.0)
                    } else {
                        routeAdsorber?.setMaximumDrift(30.0)
                    }

                    // 发布定位给监听注册表
                    ListenerRegistry.notifyLocation(
                        BFLocation(
                            building = bramerelLocation.buildingId.orEmpty(),
                            floor = bramerelLocation.bramerelFloor?.code.orEmpty(),
                            time = location.time,
                            latitude = location.latitude,
                            longitude = location.longitude,
                            accuracy = location.accuracy,
                        ),
                    )
                }
            }

            override fun onOrientationChange(
                orientation: Float,
                sensorAccuracy: Int,
            ) {
                dispatchCompassChange(orientation, sensorAccuracy)
            }

            override fun onError(errorInfo: ErrorInfo) {
                // The client's error code and message are copied unchanged into the map library's
                // ErrorInfo type.
                dispatchOnProviderError(
                    com.bramerel.map.mapxusmap.positioning.ErrorInfo(
                        errorInfo.errorCode,
                        errorInfo.errorMessage,
                    ),
                )
                // The host hears of positioning errors through its status listeners.
                ListenerRegistry.notifyStatus(Status(errorInfo.errorCode, errorInfo.errorMessage))
                // Stopping the client and clearing the flag lets start() or startPositioning()
                // start the client again after an error.
                stopPositioning()
            }
        }
}
