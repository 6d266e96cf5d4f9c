/*
 * Builds the two bottom button bars and the spoken announcements their buttons trigger.
 * NormalBottomBar offers current location, what's around me and map view, and NaviBottomBar offers
 * journey progress and a map toggle. Both read state from MainActivityViewModel and report each
 * tap through selectIndex. A tap on a speaking button first stores the index with
 * setInstructionIndex and stops any running speech, then builds text from view-model data and
 * hands it to speak, speakAdd or TextToSpeechUtil.speak. formatPoiDescription orders its format
 * arguments according to MultiLanguageUtil.isZh.
 */
package com.bramerel.barrierfree.page.ui.common

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.ui.theme.onPrimaryColor
import com.bramerel.barrierfree.page.utils.AngleUtil
import com.bramerel.barrierfree.page.utils.MultiLanguageUtil
import com.bramerel.barrierfree.page.utils.TextToSpeechUtil
import com.bramerel.barrierfree.page.utils.getBuildingName
import com.bramerel.barrierfree.page.utils.speak
import com.bramerel.barrierfree.page.utils.speakAdd
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import com.bramerel.barrierfree.page.navigation.isFloorEmpty
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo
import com.bramerel.map.mapxusmap.api.services.model.planning.RouteResponseDto
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiInfo
import com.bramerel.map.mapxusmap.positioning.IndoorLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import landmark.NearbyPoiUtils
import kotlin.math.roundToInt

/**
 * Shows three equal-width buttons whose positions 0, 1 and 2 match the order of options. Only
 * buttons 0 and 1 speak, and their lookups run on Dispatchers.IO so the click handler returns at
 * once. Taps are ignored unless both isMapViewLoaded and isEnable are true.
 */
@Composable
internal fun NormalBottomBar(
    mainActivityViewModel: MainActivityViewModel,
    isMapViewLoaded: Boolean = true,
    isEnable: Boolean = true,
    selectIndex: (Int) -> Unit,
) {
    // These values are read through delegates, so the bar recomposes when the location or building
    // changes. A click lambda uses the values from the latest composition.
    val indoorLocation by mainActivityViewModel.getMainState().indoorLocation
    val indoorBuildingInfo by mainActivityViewModel.getMainState().indoorBuildingInfo
    //0-My location / 1-whats around me / 2-mapView
    val selectedIndex by mainActivityViewModel.getMainState().selectedIndex
    // Lookup work is launched in this scope, which is tied to this composable.
    val coroutineScope = rememberCoroutineScope()
    // Set while a lookup coroutine runs. While it is set, a tap on the already selected button
    // does not start a second announcement.
    var isClick by remember {
        mutableStateOf(false)
    }

    val context = LocalContext.current
    Column {
        DividerItem()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 125.dp)
                .background(
                    color = MaterialTheme.colors.background,
                )
                .selectableGroup(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The list order defines the index values compared against selectedIndex and passed to
            // selectIndex.
            val options = listOf(
                stringResource(id = R.string.current_location),
                stringResource(id = R.string.whats_around_me),
                stringResource(id = R.string.open_mapview)
            )
            // Button 2 switches its icon and label to the close variants when the instruction text
            // equals "mapview/{poiItems}/{browserTitle}", and it is never announced.
            options.forEachIndexed { index, text ->
                //地图页面显示时，第三个按钮显示为关闭地图
                val isNeedSpeakStartNavigation = index == 2 &&
                        mainActivityViewModel.getInstructionText() == "mapview/{poiItems}/{browserTitle}"

                val isSelect = selectedIndex == index
                Column(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 125.dp)
                        .weight(1f)
                        .clickable(
                            enabled = isMapViewLoaded && isEnable,
                        ) {
                            //仅0和1的按钮会播报；已选中时只有未在播放且未在处理中才会重新播报
                            if (index != 2 && (!isSelect || !(TextToSpeechUtil.isSpeaking() || isClick))) {
                                isClick = true
                                mainActivityViewModel.setInstructionIndex(index)
                                // Any speech still playing is cut off before the new lookup
                                // starts.
                                TextToSpeechUtil.stop()
                                coroutineScope.launch(Dispatchers.IO) {
                                    when (index) {
                                        0 -> currentLocation(
                                            context,
                                            mainActivityViewModel,
                                            indoorBuildingInfo,
                                            indoorLocation
                                        )
                                        // A null location counts as outdoor, because the elvis
                                        // operator supplies true for the isOutDoor argument.
                                        1 -> whatsArroundMe(
                                            context,
                                            indoorLocation?.isFloorEmpty() ?: true,
                                            mainActivityViewModel
                                        )
                                        else -> {}
                                    }
                                    // Cleared only after the spoken lookup returns, so a repeat
                                    // tap on the selected button is held back for the whole
                                    // lookup.
                                    isClick = false
                                }
                            }
                            // Called on every enabled tap, even when the speech condition above
                            // skips the announcement.
                            selectIndex.invoke(index)
                        }
                        .padding(top = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(
                            id =
                            when (index) {
                                // Buttons 0 and 1 use their selected icon when selectedIndex
                                // matches, and button 2 depends only on
                                // isNeedSpeakStartNavigation.
                                0 -> if (isSelect) R.drawable.my_location_selected else R.drawable.my_location
                                1 -> if (isSelect) R.drawable.whats_around_me_selected else R.drawable.whats_around_me
                                else -> if (isNeedSpeakStartNavigation) R.drawable.close_mapview else R.drawable.open_map_view
                            }
                        ),
                        alignment = Alignment.BottomCenter,
                        contentDescription = null,
                        modifier = Modifier.size(60.dp)
                    )
                    Text(
                        text = if (isNeedSpeakStartNavigation) {
                            stringResource(id = R.string.close_mapview)
                        } else text,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .padding(top = 17.dp),
                        color = if (isSelect || isNeedSpeakStartNavigation) MaterialTheme.colors.onSurface else MaterialTheme.colors.onPrimaryColor,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        }
    }

}

/**
 * Shows two buttons during navigation. Button 0 speaks journey progress, and button 1 flips
 * showMapviewWithTopbar. Unlike NormalBottomBar, the speech text is built on the calling thread
 * with no coroutine, and the buttons have no enabled flag.
 */
@Composable
internal fun NaviBottomBar(
    mainActivityViewModel: MainActivityViewModel,
    poiItem: PoiItem? = null,
    selectIndex: (Int) -> Unit,
) {
    //0-Progress of journey / 1-open map
    val showMapviewWithTopbar by mainActivityViewModel.getMainState().showMapviewWithTopbar
    val selectedIndex by mainActivityViewModel.getMainState().selectedIndex
    val haveArrived by mainActivityViewModel.getMainState().haveArrived
    // The isShowNavFails state is passed on as isShowStaticList. When it is true,
    // speakNavigationStatus speaks only the navigation-not-available message.
    val isShowStaticList by mainActivityViewModel.getMainState().isShowNavFails

    val context = LocalContext.current
    Column {
        DividerItem()
        Row(
            modifier = Modifier
                .height(125.dp)
                .background(
                    color = MaterialTheme.colors.background,
                )
                .selectableGroup(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val options = listOf(
                stringResource(id = R.string.stage_of_journey),
                stringResource(id = R.string.open_mapview),
            )
            options.forEachIndexed { index, text ->
                val isSelect = selectedIndex == index
                Column(modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .clickable {
                        if (index == 0) {
                            //是否在播放
                            if (selectedIndex != index || !TextToSpeechUtil.isSpeaking()) {
                                mainActivityViewModel.setInstructionIndex(index)
                                TextToSpeechUtil.stop()
                                // currentDistance falls back to 0.0 when there is no current path.
                                // totalDistance comes from the first path of the route result and
                                // falls back to 0.0. speakNavigationStatus treats 0.0 specially.
                                speakNavigationStatus(
                                    context,
                                    haveArried = haveArrived,
                                    isShowStaticList = isShowStaticList, poiItem = poiItem,
                                    currentDistance = mainActivityViewModel.getCurrentPath()?.distance
                                        ?: 0.0,
                                    totalDistance = (mainActivityViewModel.getRouteResult().value?.data as RouteResponseDto?)?.paths?.get(
                                        0
                                    )?.distance ?: 0.0
                                )
                            }
                        } else if (index == 1) {
                            // Each tap inverts the flag, and the icon, label and colour of button
                            // 1 follow it.
                            mainActivityViewModel.setShowMapviewWithTopbar(!showMapviewWithTopbar)
                        }
                        selectIndex.invoke(index)
                    }
                    .padding(top = 20.dp)
                    .background(
                        color = MaterialTheme.colors.background,
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(
                        painter = painterResource(
                            id =
                            if (index == 0) {
                                if (isSelect) R.drawable.stage_of_journey_selected else R.drawable.stage_of_journey
                            } else {
                                // Button 1 shows the close icon while showMapviewWithTopbar is
                                // true and has no selected variant.
                                if (showMapviewWithTopbar) R.drawable.close_mapview else R.drawable.open_map_view
                            }
                        ),
                        alignment = Alignment.BottomCenter,
                        contentDescription = null,
                        modifier = Modifier.size(60.dp)
                    )
                    Text(
                        text = if (index == 1 && showMapviewWithTopbar) stringResource(id = R.string.close_mapview) else text,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .padding(top = 17.dp),
                        color = if (isSelect || (index == 1 && showMapviewWithTopbar)) MaterialTheme.colors.onSurface else MaterialTheme.colors.onPrimaryColor,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        }
    }
}

/**
 * Speaks where the user is. Indoors the text is the building name, the floor and the nearest
 * suitable POI. Outdoors it is the street name. When neither is available,
 * no_result_current_location is spoken.
 */
private suspend fun currentLocation(
    context: Context,
    activityScopedViewModel: MainActivityViewModel,
    indoorBuildingInfo: IndoorBuildingInfo?,
    indoorLocation: IndoorLocation?
) {
    //先刷新定位
    activityScopedViewModel.getPositioningProvider().refresh()
    // Indoor means a non-null location whose isFloorEmpty() returns false. Otherwise the
    // street-name branch runs.
    if (indoorLocation != null && !indoorLocation.isFloorEmpty()) {//室内
        val pois = activityScopedViewModel.fetchNearbyPois()
        if (indoorBuildingInfo != null) {
            // A null floor becomes an empty string, so the format still receives an argument.
            var floor = indoorLocation.floor ?: ""
            // Only a building for which isMainBuildingId is true gets a suffix, and only on floors
            // L2, L4 and L5. For example, "L2" becomes "L2 " followed by the station_concourse
            // string. Any other floor is used unchanged.
            if (NearbyPoiUtils.isMainBuildingId(indoorLocation.building)) {
                if (indoorLocation.floor == "L2") {
                    floor += " " + context.getString(R.string.station_concourse)
                } else if (indoorLocation.floor == "L4") {
                    floor += " " + context.getString(R.string.platform_to_admiralty)
                } else if (indoorLocation.floor == "L5") {
                    floor += " " + context.getString(R.string.platform_to_lowu)
                }
            }
            val originText = context.getString(R.string.indoor_current_location)
            // The format takes the building name, the floor text and the POI phrase in that order.
            // The POI phrase is empty when no POIs were returned.
            val text = String.format(
                originText,
                indoorBuildingInfo.getBuildingName(),
                floor,
                if (pois.isNotEmpty()) {
                    val compartment = context.getString(R.string.compartment)
                    //前5个中优先选取名称包含车厢的信息设施，否则取第一个
                    var selectedPoi: PoiInfo = pois[0]
                    // Returning to the loop label leaves the whole forEachIndexed, not just one
                    // iteration. Scanning therefore stops at the first match or at index 5. For
                    // example, a qualifying POI at index 3 is chosen, but one at index 5 is never
                    // examined.
                    run loop@{
                        pois.forEachIndexed { index, poiInfo ->
                            if (index >= 5) {
                                return@loop
                            }
                            // A POI qualifies only if its category contains "facility.information"
                            // and at least one of nameDefault, nameZh or nameEn contains the
                            // compartment string.
                            if (poiInfo.category.contains("facility.information")) {
                                if (poiInfo.nameDefault.contains(compartment)) {
                                    selectedPoi = poiInfo
                                    return@loop
                                } else if (poiInfo.nameZh.contains(compartment)) {
                                    selectedPoi = poiInfo
                                    return@loop
                                } else if (poiInfo.nameEn.contains(compartment)) {
                                    selectedPoi = poiInfo
                                    return@loop
                                }
                            }
                        }
                    }
                    // Passes R.string.closest_poi, so the POI's name, direction and distance fill
                    // that resource.
                    context.formatPoiDescription(selectedPoi, R.string.closest_poi)
                } else ""
            )
            speak(text)
        } else speak(context.getString(R.string.no_result_current_location))
    } else {//室外
        //当前所处道路名称
        val streetName = activityScopedViewModel.fetchStreetName(context)
        if (streetName.isNotEmpty()) {
            val originText = context.getString(R.string.outdoor_current_location)
            val text = String.format(originText, streetName)
            speak(text)
        } else {
            speak(context.getString(R.string.no_result_current_location))
        }
    }
}

/**
 * Speaks nearby POIs. Indoors it reads every POI returned by fetchNearbyPois. Outdoors it reads up
 * to five names from searchOutdoorPois.
 */
private suspend fun whatsArroundMe(
    context: Context,
    isOutDoor: Boolean,
    activityScopedViewModel: MainActivityViewModel
) {
    // isOutDoor is true when the caller found no floor or no location at all.
    if (!isOutDoor) {
        val pois = activityScopedViewModel.fetchNearbyPois()
        if (pois.isNotEmpty()) {
            // Each POI becomes its own utterance. The first call passes 0 as the second argument
            // and every later call passes 1.
            pois.forEachIndexed { index, poi ->
                val text = context.formatPoiDescription(
                    poi,
                    R.string.indoor_whats_around_me_voice
                )
                TextToSpeechUtil.speak(text, if (index == 0) 0 else 1)
            }
        } else {
            speak(context.getString(R.string.no_result_whats_around_me))
        }
    } else {
        // The please-wait prompt is spoken before the outdoor search is awaited.
        speak(context.getString(R.string.please_wait))
        val pois = activityScopedViewModel.searchOutdoorPois(context)
        if (pois.isNotEmpty()) {
            val originText = context.getString(R.string.outdoor_whats_around_me_voice)
            // Only the first five names are used, joined with ", ". For example, the names A, B
            // and C become "A, B, C".
            val text = String.format(originText, pois.take(5).joinToString(", ") { it.poiName })
            // This branch uses speakAdd, while the other branches of both lookups use speak.
            speakAdd(text)
        } else {
            speak(context.getString(R.string.no_result_whats_around_me))
        }
    }
}

/**
 * Chooses between the navigation-not-available message, a progress report and the arrival message.
 * The not-available check comes first, so haveArried is ignored while isShowStaticList is true.
 */
private fun speakNavigationStatus(
    context: Context,
    haveArried: Boolean,
    isShowStaticList: Boolean,
    poiItem: PoiItem?,
    currentDistance: Double,
    totalDistance: Double
) {
    if (isShowStaticList) {
        speak(context.getString(R.string.navigation_not_available))
    } else {
        // A current distance of 0.0 is taken to mean that no path is known yet, so the full route
        // length counts as remaining.
        val remainDistance = if (currentDistance == 0.0) totalDistance else currentDistance
        // Progress is the percentage of the route already covered, rounded to an integer. For
        // example, a total of 200 with 50 remaining gives (150 / 200) * 100 = 75. A total of 0.0
        // gives 0, which avoids dividing by zero.
        val progress = if (totalDistance == 0.0) 0 else (((totalDistance - remainDistance) / totalDistance) * 100).roundToInt()
        if (!haveArried) {
            // Both calls use the same resource but pass the POI name and the progress in swapped
            // order for Chinese. The placeholders of each localized string must match the order
            // used here.
            val text = if (MultiLanguageUtil.isZh()) {
                context.getString(
                    R.string.progress_of_journey,
                    poiItem?.poiName,
                    progress.toString(),
                    remainDistance.roundToInt().toString()
                )
            } else {
                context.getString(
                    R.string.progress_of_journey,
                    progress.toString(),
                    poiItem?.poiName,
                    remainDistance.roundToInt().toString()
                )
            }
            speak(text)
        } else {
            // The arrival text is formatted only with the POI name. A null poiItem passes null as
            // the argument.
            speak(
                String.format(
                    context.getString(R.string.you_have_arrived_at_poi),
                    poiItem?.poiName
                )
            )
        }
    }

}


/**
 * Fills a three-placeholder resource with the POI name and then, in a language-dependent order,
 * the direction and the distance. For Chinese the order is nameZh, direction, distance. For other
 * languages it is nameEn, distance, direction.
 */
private fun Context.formatPoiDescription(poiInfo: PoiInfo, res: Int): String {
    val text = this.getString(res)
    return String.format(
        text,
        if (MultiLanguageUtil.isZh()) poiInfo.nameZh else poiInfo.nameEn,
        if (MultiLanguageUtil.isZh()) AngleUtil.direction(this, poiInfo.angle)
        else poiInfo.distance.toDouble().roundToInt(),
        if (MultiLanguageUtil.isZh()) poiInfo.distance.toDouble().roundToInt()
        else AngleUtil.direction(this, poiInfo.angle)
    )
}
