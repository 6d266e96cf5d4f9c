/*
 * Turns indoor positioning fixes, building and POI lookups, route planning and turn-by-turn
 * instructions into Compose state held in a MainActivityState. Location data enters through
 * positioningListener once startLocationUpdates registers it. Each fix updates the outdoor flag,
 * the building info, the POI categories and the accuracy and failure flags, and may advance
 * navigation. planRoute publishes its result through routeResultLiveData. startNavigation rewrites
 * the chosen path's instructions, hands the route to the positioning provider and installs
 * path-change and drift listeners, which reprocess instructions as the remaining path shrinks.
 * resetNavigation clears all of that per-route state.
 */
package com.bramerel.barrierfree.page.viewmodel

import android.content.Context
import android.speech.tts.UtteranceProgressListener
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.MainActivityState
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.data.MainActivityRepository
import com.bramerel.barrierfree.page.data.UiState
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.navigation.BramerelNavigationPositioningProvider
import com.bramerel.barrierfree.page.navigation.isFloorEmpty
import com.bramerel.barrierfree.page.utils.MultiLanguageUtil
import com.bramerel.barrierfree.page.utils.SimpleIndoorLocationProviderListener
import com.bramerel.barrierfree.page.utils.TextToSpeechUtil
import com.bramerel.barrierfree.page.utils.copy
import com.bramerel.barrierfree.page.utils.isCheckPoint
import com.bramerel.barrierfree.page.utils.isDirectionText
import com.bramerel.barrierfree.page.utils.isNeedToDetectionDirection
import com.bramerel.barrierfree.page.utils.transformInstructionDtoTextWithDistance
import com.bramerel.barrierfree.page.utils.logD
import com.bramerel.barrierfree.page.utils.logE
import com.bramerel.barrierfree.page.utils.logI
import com.bramerel.barrierfree.page.utils.logV
import com.bramerel.map.mapxusmap.api.map.model.LatLng
import com.bramerel.map.mapxusmap.api.services.BuildingSearch
import com.bramerel.map.mapxusmap.api.services.constant.RoutePlanningInstructionSign
import com.bramerel.map.mapxusmap.api.services.model.DetailSearchOption
import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng
import com.bramerel.map.mapxusmap.api.services.model.building.BuildingDetailResult
import com.bramerel.map.mapxusmap.api.services.model.building.BuildingResult
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo
import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto
import com.bramerel.map.mapxusmap.api.services.model.planning.PathDto
import com.bramerel.map.mapxusmap.api.services.model.planning.RoutePlanningPoint
import com.bramerel.map.mapxusmap.api.services.model.planning.RouteResponseDto
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiCategoryInfo
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiInfo
import com.bramerel.map.mapxusmap.positioning.IndoorLocation
import com.bramerel.map.mapxusmap.positioning.IndoorLocationProviderListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import landmark.NearbyPoiUtils
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The ViewModel is the result listener for every BuildingSearch it creates, so single-building and
 * multi-building detail results both arrive at onGetBuildingDetailResult.
 */
class MainActivityViewModel(
    internal val repository: MainActivityRepository = MainActivityRepository()
) : ViewModel(), BuildingSearch.BuildingSearchResultListener {

    /**
     * Instruction count of the path last processed; the path-change listener compares it with each
     * new path to tell whether the route changed shape.
     */
    private var naviInstructionSize = 0
    /**
     * Distance of the first instruction recorded by updateLongDistance, or null when that leg is
     * shorter than 5; it is the denominator of the halfway check.
     */
    private var longDistance: Double? = null

    /**
     * Replaced by startNavigation and by every path change accepted after the start window.
     */
    private var currentPath: PathDto? = null
    /**
     * Last compass heading; it stops updating while isShowNavFails is true, and fetchNearbyPois
     * sends it as the search orientation.
     */
    private var compassAngle = 0f
    private val positioningProvider = BramerelNavigationPositioningProvider()
    /**
     * Timestamp of the navigation start; path changes within 10000 ms of it are ignored. It is
     * nulled once that window has passed and on reset.
     */
    private val _lastUpdateTime = mutableStateOf<Long?>(null)
    
    // 连续处于室外的定位次数
    private var outdoorFixCount = 0
    
    /**
     * Backing state for the last lifecycle event the UI reported through setLifecycleEvent.
     */
    private val _lifecycleEvent = mutableStateOf<Lifecycle.Event?>(null)
    private val _instructionText = mutableStateOf("")
    
    /**
     * Latest fix; startLocationUpdates only registers the listener while this is still null.
     */
    private val _location = mutableStateOf<IndoorLocation?>(null)
    
    private val _buildingInfo = mutableStateOf<IndoorBuildingInfo?>(null)

    /**
     * Route planning state: set to loading, then to data or to an error by planRoute, and back to
     * a default UiState by clearRouteResult.
     */
    private val routeResultLiveData: MutableLiveData<UiState<RouteResponseDto>> = MutableLiveData()

    fun getLifecycleEvent(): Lifecycle.Event? {
        return _lifecycleEvent.value
    }

    fun getRouteResult(): MutableLiveData<UiState<RouteResponseDto>> {
        return routeResultLiveData
    }
    private val _poiCategories =
        mutableStateListOf<PoiCategoryInfo>()

    /**
     * Swapped for a new list, not edited in place, by processInstructions and resetNavigation;
     * setInstructions stores the caller's list itself.
     */
    private var _instructions: MutableList<InstructionDto> = mutableListOf()

    /**
     * Registered in startLocationUpdates; both callbacks read mainActivityState when they fire, so
     * they follow any holder set through setMainState.
     */
    private val positioningListener: IndoorLocationProviderListener = object : SimpleIndoorLocationProviderListener() {
        override fun onCompassChanged(angle: Float, sensorAccuracy: Int) {
            // While the navigation-failure state is shown, compass updates are dropped, and the
            // last angle stays in use.
            if (!mainActivityState.isShowNavFails.value) {
                compassAngle = angle
                mainActivityState.currentAngle.value = angle
            }
        }

        // 需要定位到室外或室内进行处理
        override fun onIndoorLocationChange(indoorLocation: IndoorLocation?) {
            // A null fix is ignored completely; no flag or counter changes.
            indoorLocation?.apply {
                //如果从室外进入室内--恢复导航
                if (_outdoorState.value == true && !indoorLocation.isFloorEmpty()) {
                    mainActivityState.apply {
                        isShowStaticList.value = false
                        "如果从室外进入室内--恢复导航:mainActivityState.isShowStaticList.value = false".logV()
                    }
                    if (isNavigating()) {
                        val buildingId =
                            mainActivityState.currentInstructions.value?.last()?.buildingId
                        if (buildingId != null && buildingId == indoorLocation.building) {
                            mainActivityState.haveArrived.value = true
                            setNavigating(false)
                        }
                    }
                }
                // 当前是否在室外
                _outdoorState.value = indoorLocation.isFloorEmpty()
                // 设置定位信息;设置建筑物信息;设置定位精度
                mainActivityState.indoorLocation.value = indoorLocation
                _location.value = indoorLocation


                // Outdoors, the building info and categories are cleared and consecutive outdoor
                // fixes are counted. Indoors, the building and categories are looked up (both skip
                // work when already loaded for that building) and the count goes back to 0.
                if (indoorLocation.isFloorEmpty()) {
                    mainActivityState.indoorBuildingInfo.value = null
                    _buildingInfo.value = null
                    _poiCategories.clear()
                    outdoorFixCount++
                } else {
                    searchBuilding(indoorLocation.building)
                    // A fix without a building id asks for categories of an empty id.
                    loadPoiCategories(indoorLocation.building ?: "")
                    outdoorFixCount = 0
                }
                // Low accuracy uses three times a base range. Outdoors the base is 30 (60 in the
                // main building), flagged at or above the limit; indoors the base is 10 (20),
                // flagged only above it. Example: an indoor non-main fix at accuracy 30 is not
                // low, and one at 31 is. An outdoor main-building fix at 180 is low.
                var isLowAccuracy = false

                if (indoorLocation.isFloorEmpty()) {
                    var accuracyRange = 30
                    if (NearbyPoiUtils.isMainBuilding(indoorLocation)) {
                        accuracyRange = 60
                    }
                    isLowAccuracy = (indoorLocation.accuracy >= accuracyRange * 3)
                } else {
                    var accuracyRange = 10
                    if (NearbyPoiUtils.isMainBuilding(indoorLocation)) {
                        accuracyRange = 20
                    }
                    isLowAccuracy = (indoorLocation.accuracy > accuracyRange * 3)
                }
                mainActivityState.isLowAccuracy.value = isLowAccuracy
                // A false flag, left by an earlier low-accuracy fix, is flipped to true and a
                // delayed reset is launched. If this fix is itself low accuracy, the next block
                // sets the flag back to false in the same call.
                if (mainActivityState.isSpeakRecalibratedSuccessed.value == false) {
                    //进行重新校准的提示
                    mainActivityState.isSpeakRecalibratedSuccessed.value = true
                    viewModelScope.launch {
                        resetSpeakFlagAfterDelay()
                    }
                }
                if (isLowAccuracy) {
                    mainActivityState.isSpeakRecalibratedSuccessed.value = false
                }
                // The failure state needs consecutive outdoor fixes, 5 outside the main building
                // or 10 inside it, plus a low-accuracy current fix. An indoor fix resets the
                // count, so it never qualifies. Example: the 5th outdoor fix away from the main
                // building at accuracy 95 gives 95 ≥ 90, so the failure state is shown.
                mainActivityState.isShowNavFails.value = (outdoorFixCount >= (if (!NearbyPoiUtils.isMainBuilding(indoorLocation)) 5 else 10) && isLowAccuracy) || false

                with(mainActivityState) {
                    // The per-fix navigation step runs only with processed instructions present,
                    // before arrival, with no failure or static list shown and with good accuracy;
                    // it is launched on the main dispatcher.
                    if (naviInstructions.value != null && !haveArrived.value && !isShowNavFails.value && !isShowStaticList.value && !isLowAccuracy) {
                        viewModelScope.launch(Dispatchers.Main) {
                            calculateIndoorLocation(indoorLocation)
                        }
                    }
                }

            }
        }
    }

    /**
     * POI results shown by the UI, replaced as a whole by setPoiItems.
     */
    private val _poiItems = mutableStateListOf<PoiItem>()
    private val _outdoorState = mutableStateOf<Boolean?>(null)
    /**
     * Navigating flag, cleared on reset and on an indoor arrival by building.
     */
    private val navigatingState = mutableStateOf<Boolean>(false)

    /**
     * Filled by multi-building detail results; setIndoorBuildings swaps in the caller's list
     * instead of copying it.
     */
    var indoorBuildings: SnapshotStateList<IndoorBuildingInfo> = mutableStateListOf()
        private set

    /**
     * Positioning is stopped when the ViewModel is cleared; the listener itself is never removed
     * here.
     */
    override fun onCleared() {
        super.onCleared()
        positioningProvider.stopPositioning()
    }

    /**
     * Returns the live backing list typed as read-only; the edits processInstructions makes to its
     * copies show through it.
     */
    fun getInstructions(): List<InstructionDto> {
        return _instructions
    }

    fun getBuildingInfo(): IndoorBuildingInfo? {
        return _buildingInfo.value
    }


    fun getLastUpdateTime(): Long? {
        return _lastUpdateTime.value
    }

    fun getInstructionText(): String {
        return _instructionText.value
    }

    fun getLocation(): IndoorLocation? {
        return _location.value
    }

    fun getOutdoorState(): Boolean? {
        return _outdoorState.value
    }

    fun getPoiCategories(): SnapshotStateList<PoiCategoryInfo> {
        return _poiCategories
    }

    fun getPoiItems(): SnapshotStateList<PoiItem> {
        return _poiItems
    }

    /**
     * compassAngle is a plain field, not snapshot state, so Compose does not observe reads of it.
     */
    fun getCompassAngle(): Float {
        return compassAngle
    }

    fun isNavigating(): Boolean {
        return navigatingState.value
    }

    fun getPositioningProvider(): BramerelNavigationPositioningProvider {
        return positioningProvider
    }

    fun getCurrentPath(): PathDto? {
        return currentPath
    }

    /**
     * Overwritten again by the next accepted path change while navigating.
     */
    fun setCurrentPath(path: PathDto?) {
        this.currentPath = path
    }

    fun setOutdoorState(boolean: Boolean?) {
        _outdoorState.value = boolean
    }

    fun setPoiItems(poiItemList: List<PoiItem>) {
        _poiItems.clear()
        _poiItems.addAll(poiItemList)
    }

    fun setInstructionText(text: String) {
        _instructionText.value = text
    }

    fun setLifecycleEvent(event: Lifecycle.Event?) {
        _lifecycleEvent.value = event
    }

    /**
     * The list is stored by reference, so later edits by the caller show up here.
     */
    fun setInstructions(instructions: MutableList<InstructionDto>) {
        this._instructions = instructions
    }

    fun setLocation(indoorLocation: IndoorLocation?) {
        _location.value = indoorLocation
    }

    fun setBuildingInfo(indoorBuildingInfo: IndoorBuildingInfo?) {
        this._buildingInfo.value = indoorBuildingInfo
    }

    fun setLastUpdateTime(it: Long?) {
        this._lastUpdateTime.value = it
    }

    fun setIndoorBuildings(indoorBuildingInfos: SnapshotStateList<IndoorBuildingInfo>) {
        this.indoorBuildings = indoorBuildingInfos
    }

    fun setCompassAngle(angle: Float) {
        this.compassAngle = angle
    }

    /**
     * Resets the LiveData to a fresh default UiState, dropping the last route or error.
     */
    fun clearRouteResult() {
        routeResultLiveData.value = UiState()
    }

    /**
     * After the first fix arrives, calls do nothing, so the provider is started once per stored
     * location.
     */
    fun startLocationUpdates() {
        if (getLocation() == null) {
            positioningProvider.addListener(positioningListener)
            positioningProvider.start()
        }
    }

    fun releaseRoutes() {
        positioningProvider.releaseRoutes()
    }

    /**
     * Lookup failures are only logged, and the previous categories stay in place.
     */
    fun loadPoiCategories(buildingId: String) {
        // The load is skipped only when categories exist and the stored building matches.
        // Otherwise the loaded results replace the current list.
        if (_poiCategories.isNotEmpty() && getBuildingInfo()?.buildingId == buildingId) {
            return
        }
        viewModelScope.launch {
            try {
                val categories = repository.searchPoiCategories(buildingId)
                _poiCategories.clear()
                _poiCategories.addAll(categories)
            } catch (e: Exception) {
                "getPoiCategoryWithinBuilding with exception ${e.message}".logE()
            }
        }
    }

    /**
     * The lookup is skipped when the building already stored in mainActivityState has this id.
     */
    fun searchBuilding(building: String?) {
        if (mainActivityState.indoorBuildingInfo.value != null &&
            mainActivityState.indoorBuildingInfo.value?.buildingId.equals(building)
        ) {
            return // 只有在建筑信息完全相同时才跳过
        }

        // A new BuildingSearch is made per lookup; its detail result arrives asynchronously in
        // onGetBuildingDetailResult.
        val buildingSearch = BuildingSearch.newInstance()
        buildingSearch.setBuildingSearchResultListener(this)
        buildingSearch.searchBuildingDetail(DetailSearchOption().id(building))
    }

    /**
     * Used by planRoute for routes that cross buildings; several results go to indoorBuildings,
     * not to the current building.
     */
    fun searchBuildings(buildingIds: MutableList<String>) {
        val buildingSearch = BuildingSearch.newInstance()
        buildingSearch.setBuildingSearchResultListener(this)
        buildingSearch.searchBuildingDetail(DetailSearchOption().ids(buildingIds))
    }

    /**
     * Only status 0 results are used. Exactly one building becomes the current building in both
     * state holders; several buildings replace indoorBuildings; an empty list changes nothing.
     */
    override fun onGetBuildingDetailResult(buildingDetailResult: BuildingDetailResult?) {
        if (buildingDetailResult != null && buildingDetailResult.status == 0) {
            if (buildingDetailResult.indoorBuildingList.isNotEmpty()) {
                if (buildingDetailResult.indoorBuildingList.size == 1) {
                    mainActivityState.indoorBuildingInfo.value = buildingDetailResult.indoorBuildingInfo
                    _buildingInfo.value = buildingDetailResult.indoorBuildingInfo
                } else {
                    indoorBuildings.clear()
                    indoorBuildings.addAll(buildingDetailResult.indoorBuildingList)
                }
            }
        }
    }
    override fun onGetBuildingResult(buildingResult: BuildingResult?) {
    }
    /**
     * Turns the background search into a suspend call: the continuation goes to
     * searchOutDoorPoisInBackground on the IO dispatcher, and this call returns whatever list is
     * resumed through it.
     */
    suspend fun searchOutdoorPois(context: Context, keyword: String = ""): List<PoiItem> {
        return suspendCoroutine { continuation ->
            viewModelScope.launch(Dispatchers.IO) {
                searchOutDoorPoisInBackground(context, keyword, continuation)
            }
        }
    }

    /**
     * Searches POIs around the current fix in the direction of the last compass angle. Missing
     * building or floor becomes an empty string; any exception, including one from having no
     * location, yields an empty list.
     */
    suspend fun fetchNearbyPois(): List<PoiInfo> {
        return try {
            val nearbyLatLng = IndoorLatLng()
            nearbyLatLng.buildingId = getLocation()?.building ?: ""
            nearbyLatLng.floor = getLocation()?.floor ?: ""
            nearbyLatLng.lat = getLocation()!!.latitude
            nearbyLatLng.lon = getLocation()!!.longitude
            val angle = getCompassAngle()
            repository.searchPoisByOrientation(nearbyLatLng, angle)
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Reverse-geocodes the current fix; any failure, including having no location, yields an empty
     * string.
     */
    suspend fun fetchStreetName(context: Context): String {
        return try {
            repository.reverseGeocode(
                context, LatLng(
                    getLocation()!!.latitude, getLocation()!!.longitude
                )
            )
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The origin comes from the current fix, with empty strings and 0.0 coordinates when parts are
     * missing. "wheelchair" is sent as is; anything else, including the default "foot", is sent as
     * "escalator".
     */
    suspend fun planRoute(
        context: Context, destinationPoint: RoutePlanningPoint, vehicle: String = "foot"
    ) {
        routeResultLiveData.value = UiState(isLoading = true)
        try {
            val originPoint = RoutePlanningPoint()
            originPoint.buildingId = getLocation()?.building ?: ""
            originPoint.floor = getLocation()?.floor ?: ""
            originPoint.lon = getLocation()?.longitude ?: 0.0
            originPoint.lat = getLocation()?.latitude ?: 0.0
            val realVehicle = if (vehicle == "wheelchair") vehicle else "escalator"
            val routeResponse = repository.planRoute(
                context, originPoint, destinationPoint, realVehicle
            )
            routeResultLiveData.value = UiState(data = routeResponse)
            // Only the first path is inspected. When its first and last instructions are in
            // different buildings, the distinct building ids are looked up, in first-seen order;
            // for example [A, A, B] becomes [A, B].
            val instructions = routeResultLiveData.value?.data?.paths?.get(0)?.instructions
            val firstBuildingId = instructions?.first()?.buildingId ?: ""
            val lastBuildingId = instructions?.last()?.buildingId ?: ""
            if (firstBuildingId != lastBuildingId) {
                val buildingIds = instructions?.map { it.buildingId ?: "" }?.toMutableSet()?.toList()
                "buildingIds = ${buildingIds.toString()}".logE()
                buildingIds?.let { ids ->
                    searchBuildings(
                        ids.toMutableList()
                    )
                }
            }
        } catch (e: Exception) {
            e.message
            // A failed wheelchair request is reported as an error right away; other vehicles get
            // one retry with "foot" from the same origin.
            if (vehicle == "wheelchair") {
                routeResultLiveData.value = UiState(throwError = true)
            } else {
                try {
                    val originPoint = RoutePlanningPoint()
                    originPoint.buildingId = getLocation()?.building ?: ""
                    originPoint.floor = getLocation()?.floor ?: ""
                    originPoint.lon = getLocation()?.longitude ?: 0.0
                    originPoint.lat = getLocation()?.latitude ?: 0.0
                    val routeResponse = repository.planRoute(
                        context, originPoint, destinationPoint, "foot"
                    )
                    // The retry publishes only the route; it does no building lookup for routes
                    // that cross buildings.
                    routeResultLiveData.value = UiState(data = routeResponse)
                } catch (e1: Exception) {
                    e1.message
                    routeResultLiveData.value = UiState(throwError = true)
                }
            }
        }
    }

    /**
     * Clears the highlighted instruction (-1) when an utterance finishes and TextToSpeechUtil
     * reports nothing still speaking.
     */
    fun setupTtsListener() {
        TextToSpeechUtil.getInstance().setOnUtteranceProgressListener(
            object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                }

                override fun onDone(utteranceId: String?) {
                    if (!TextToSpeechUtil.isSpeaking()) {
                        mainActivityState.selectedIndex.value = -1
                    }
                }

                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) {
                }

                override fun onStop(utteranceId: String?, interrupted: Boolean) {
                }
            })
    }

    /**
     * Marks which instruction is selected; the TTS listener resets it to -1.
     */
    fun setInstructionIndex(index: Int) {
        mainActivityState.selectedIndex.value = index
    }

    fun setShowMapviewWithTopbar(show: Boolean) {
        mainActivityState.showMapviewWithTopbar.value = show
    }

    /**
     * Rebuilds _instructions from fresh copies of the given list, with buildingId set on each
     * copy, rewrites their text in place and publishes the copies as naviInstructions. The
     * caller's instructions keep their original text.
     */
    fun processInstructions(context: Context, instructions: List<InstructionDto>) {
        _instructions = mutableListOf()
        val copiedInstructions = mutableListOf<InstructionDto>()

        // 複製每條指令
        instructions.forEach { instruction ->
            val copy = instruction.copy()
            copy.buildingId = instruction.buildingId
            copiedInstructions.add(copy)
        }
        // _instructions holds the same copy objects, so the text edits below also show there. The
        // source list passed in is left unchanged.
        _instructions.addAll(copiedInstructions)
        copiedInstructions.forEach {
            var isNeedToDetectionDirection = false

            // A crossing text (matched ignoring case) only gets the go-straight suffix when its
            // wording is a direction text.
            if (it.text?.let { text ->
                    text.contains(context.getString(R.string.connector_crossing), true)
                } == true) {
                it.text?.let { text ->
                    isNeedToDetectionDirection = text.isDirectionText(context)
                }
            }

            // Precedence: a direction suffix wins. Otherwise keep-left and keep-right get a comma
            // and sign 202 is replaced by the ticket-gate string. Every instruction then gets its
            // distance appended.
            if (it.isNeedToDetectionDirection(context) || isNeedToDetectionDirection) {
                it.text = it.text + context.getString(R.string.then_go_straight)
            } else {
                if (it.sign == RoutePlanningInstructionSign.KEEP_LEFT || it.sign == RoutePlanningInstructionSign.KEEP_RIGHT) {
                    it.text = it.text + context.getString(R.string.tx_comma)
                } else if (it.sign == 202) {
                    it.text = context.getString(R.string.pass_ticket_gate)
                }
            }


            // 在指令文字末尾追加距離
            it.text = it.transformInstructionDtoTextWithDistance(context)
        }

        // 一次性更新
        mainActivityState.naviInstructions.value = copiedInstructions.toMutableList()
        mainActivityState.naviInstructions.value?.apply {
            forEachIndexed { index, any ->
                "处理后：index = $index : ${any.text} | sign: ${any.sign}".logV()
            }
        }
        //如果当前步骤是离开建筑，就显示静态列表停止导航。
        if (mainActivityState.naviInstructions.value?.first()?.sign == 200 && mainActivityState.naviInstructions.value?.first()?.text?.contains(context.getString(R.string.leave)) == true) {
            mainActivityState.isShowStaticList.value = true
            "如果当前步骤是离开建筑，就显示静态列表停止导航。:mainActivityState.isShowStaticList.value = true".logV()
        }
    }

    /**
     * Order matters: the timestamp is set first so the 10-second window covers the listener
     * installed below, and processInstructions runs before the size and path are recorded.
     */
    fun startNavigation(context: Context, path: PathDto, mapboxMap: MapboxMap) {
        _lastUpdateTime.value = System.currentTimeMillis()
        mainActivityState.currentInstructions.value = path.instructions
        processInstructions(context, path.instructions)

        updateLongDistance(path)
        "1处理handlerLongDistanceInstruction".logI()

        naviInstructionSize = path.instructions.size
        currentPath = path
        positioningProvider.setRoute(path, mapboxMap)
        // Handles each recomputed remaining path from the provider once the start window has
        // passed.
        positioningProvider.setOnPathChangeListener { it ->
            // 开始导航后10秒内不处理路径变化
            _lastUpdateTime.value?.let {
                if (System.currentTimeMillis() - it < 10000) {
                    return@setOnPathChangeListener
                } else {
                    _lastUpdateTime.value = null
                }
            }
            "it.distance：${it.distance}".logI()
            currentPath = it
            val distance = it.distance
            // A remaining distance of 7.0 or less counts as arrival, and the instructions are left
            // as they are.
            if (distance <= 7.0) {
                "到达".logE()
                mainActivityState.haveArrived.value = true
            } else {
                mainActivityState.currentInstructions.value = it.instructions

                longDistance?.let { longDistance ->
                    "-----------naviInstructionsSize == it.instructions.size == ${naviInstructionSize == it.instructions.size} && (it.instructions.first().distance / distance <= 0.5) == ${it.instructions.first().distance / longDistance <= 0.5} && (!state.isHalfWayForLongDistance.value) == ${!mainActivityState.isHalfWayForLongDistance.value} 距离：${it.instructions.first().distance / longDistance}".logI()

                    // Halfway is flagged once per leg when the count is unchanged and the first
                    // leg has shrunk to half or less. Example: longDistance 40, first distance now
                    // 18, 18/40 = 0.45, so the flag is set.
                    if (naviInstructionSize == it.instructions.size && it.instructions.first().distance / longDistance <= 0.5 && !mainActivityState.isHalfWayForLongDistance.value) {
                        mainActivityState.isHalfWayForLongDistance.value = true
                        "----------mainActivityState.isHalfWayForLongDistance.value = true（到达一半）".logI()
                    }
                }
                // A changed instruction count means a new route shape: the halfway state is reset,
                // the leg length is recomputed and every instruction is reprocessed.
                if (naviInstructionSize != it.instructions.size) {
                    mainActivityState.isHalfWayForLongDistance.value = false
                    updateLongDistance(it)
                    "2处理handlerLongDistanceInstruction".logI()

                    processInstructions(context, it.instructions)
                    naviInstructionSize = it.instructions.size
                } else if (it.instructions.first().distance <= 3.0 && naviInstructionSize == it.instructions.size) {
                    mainActivityState.isHalfWayForLongDistance.value = false
                    updateLongDistance(it)
                    "3处理handlerLongDistanceInstruction".logI()

                    val instructions = mutableListOf<InstructionDto>()
                    instructions.addAll(it.instructions)
                    instructions.removeFirst()
                    processInstructions(
                        context, instructions
                    )
                    naviInstructionSize = it.instructions.size
                }
            }
        }
        // After too many drifts, an indoor fix resets navigation but keeps haveExceededRoute set
        // for the drift dialog; an outdoor fix or no fix shows the failure state instead.
        positioningProvider.setOnDriftsNumberExceededListener {
            "偏移！！！！！".logD()
            val location = getLocation()
            //显示正在进行偏离弹窗
            if (location != null && !location.isFloorEmpty()) {
                mainActivityState.isShowNavFails.value = false
                mainActivityState.haveExceededRoute.value = true
                resetNavigation(true)
            } else {
                mainActivityState.isShowNavFails.value = true
            }
        }

    }

    /**
     * A first leg of 5 or more becomes the halfway reference; a shorter one (4.9, say) gives null,
     * which turns the halfway check off for that leg.
     */
    fun updateLongDistance(it: PathDto) {
        it.apply {
            longDistance = if (it.instructions.first().distance >= 5) {
                "----------longDistanceInstruction = ${it.instructions.first().distance}".logI()
                it.instructions.first().distance
            } else {
                "----------longDistanceInstruction = null".logI()
                null
            }
        }
    }

    /**
     * The listeners read this property each time they run, so updates after the call go to the new
     * holder.
     */
    fun setMainState(state: MainActivityState) {
        this.mainActivityState = state
    }

    fun stopProviderUpdates() {
        positioningProvider.stopPositioning()
    }

    fun clearPoiItems() {
        _poiItems.clear()
    }
    /**
     * Declared after positioningListener, but the listener only reads it in callbacks, which run
     * after construction. The mutableStateOf delegate makes reassignment observable to Compose.
     */
    private var mainActivityState: MainActivityState by mutableStateOf(MainActivityState())

    fun getMainState(): MainActivityState {
        return this.mainActivityState
    }
    /**
     * Restarts positioning that stopProviderUpdates halted; the listener registered earlier stays
     * attached.
     */
    fun resumeProvider() {
        positioningProvider.startPositioning()
    }

    fun setNavigating(it: Boolean) {
        this.navigatingState.value = it
    }
    
    /**
     * Clears all per-route state and releases the provider's route. Passing true keeps
     * haveExceededRoute set so the drift dialog stays visible.
     */
    fun resetNavigation(isExceededRoute: Boolean = false) {
        _lastUpdateTime.value = null
        positioningProvider.releaseRoutes()
        mainActivityState.apply {
            haveArrived.value = false
            isHalfWayForLongDistance.value = false
            currentInstructions.value = null
            naviInstructions.value = null
            isShowNavFails.value = false
            if (!isExceededRoute) haveExceededRoute.value = false
        }
        _instructions = mutableListOf()
        naviInstructionSize = 0
        currentPath = null
        longDistance = null
        setNavigating(false)
    }

    /**
     * 本地化并收集导航指令
     *
     * @param naviInstructions 原始导航指令列表
     * @param context 应用上下文，用于获取资源字符串
     * @return 处理后的导航指令列表，naviInstructions 为 null 时返回 null
     */
    fun localizeInstructions(
        naviInstructions: List<InstructionDto>?,
        context: Context
    ): List<InstructionDto>? {
        // Keeps only checkpoint instructions and returns them as new copies with rewritten text;
        // null input returns null, and the input list is not modified.
        return if (naviInstructions != null) {
            val filteredInstructions = naviInstructions.filter { instruction ->
                instruction.isCheckPoint(context)
            }

            // 处理指令文本
            val processedInstructions = filteredInstructions.map { instruction ->
                var text = instruction.text
                
                val passTicketGateText = context.getString(R.string.pass_ticket_gate)
                
                val instructionFloor = if (NearbyPoiUtils.isMainBuildingId(instruction.buildingId)) {
                    // Fixed level table for the main building, used to count the levels between
                    // floor codes.
                    mutableMapOf("U1" to 1, "G" to 0, "L2" to -1, "L4" to -2, "L5" to -3)
                } else {
                    _buildingInfo.value?.floors?.associate { floor -> floor.code to floor.ordinal }
                }
                
                val sign = instruction.sign
                // For up or down steps in the main building, the floor codes are pulled from the
                // text, and the first and last are converted into a level count that replaces the
                // "from" word. Example: codes L2 then U1 give -1 and 1, so 2 levels. Codes missing
                // from the table count as 0, and a single code gives 0.
                text = when {
                    // 处理楼层规则
                    NearbyPoiUtils.isMainBuildingId(instruction.buildingId) && (sign == RoutePlanningInstructionSign.UP || sign == RoutePlanningInstructionSign.DOWN) -> {
                        // 从文本中提取楼层代码
                        val floorCodeList = ArrayList<String>().apply {
                            val pattern = Pattern.compile("(L[0-9]|U[0-9]|G)")
                            val matcher = pattern.matcher(text)
                            while (matcher.find()) {
                                add(matcher.group())
                            }
                        }
                        
                        val floor1 = instructionFloor?.get(floorCodeList.first()) ?: 0
                        val floor2 = instructionFloor?.get(floorCodeList.last()) ?: 0
                        val abs = Math.abs(floor1 - floor2)
                        
                        // The word to replace depends on the language, with optional surrounding
                        // whitespace, and every match is replaced.
                        val pattern = if (MultiLanguageUtil.isZh()) Pattern.compile("(\\s?從\\s?)") else Pattern.compile("(\\s?from\\s?)")
                        val replaceText = context.getString(R.string.levels_from, abs)
                        pattern.matcher(text).replaceAll(replaceText)
                    }
                    // Sign 202 always gets the ticket-gate string, whatever the original text.
                    sign == 202 -> passTicketGateText
                    else -> text
                }
                
                val instructionDto = instruction.copy()
                
                // 处理英文空格，只有在中文环境下才移除
                instructionDto.text = if (MultiLanguageUtil.isZh()) {
                    text.replace("\\s".toRegex(), "")
                } else {
                    text
                }
                
                instructionDto
            }

            // Returned as a new ArrayList, separate from the mapped list.
            ArrayList<InstructionDto>(processedInstructions)
        } else {
            naviInstructions
        }
    }
}
