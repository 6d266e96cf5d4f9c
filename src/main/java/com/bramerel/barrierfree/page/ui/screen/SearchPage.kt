/*
 * A Compose screen that searches points of interest and lists the results. SearchPage reads the
 * shared building and location state from MainActivityViewModel and gets a SearchViewModel from
 * the current ViewModelStoreOwner. It builds one search action that runs either an in-building
 * query or a query across other buildings. SearchResult then draws a single header line from the
 * results and the view model's search flags, and SearchList draws one row per item. Tapping a row
 * turns the item into JSON, URL-encodes it and passes a "poi_detail/..." route to routeListener.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.gson.Gson
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.ui.common.BackButtonHandler
import com.bramerel.barrierfree.page.ui.common.Loading
import com.bramerel.barrierfree.page.ui.common.SingleLineText
import com.bramerel.barrierfree.page.ui.common.TopBarSearch
import com.bramerel.barrierfree.page.ui.common.DividerItem
import com.bramerel.barrierfree.page.ui.theme.primaryColor
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.navigation.isFloorEmpty
import com.bramerel.barrierfree.page.utils.getBuildingName
import com.bramerel.barrierfree.page.utils.MultiLanguageUtil
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import com.bramerel.barrierfree.page.viewmodel.SearchViewModel
import com.bramerel.map.mapxusmap.api.map.model.LatLng
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo
import com.bramerel.map.mapxusmap.positioning.IndoorLocation
import landmark.NearbyPoiUtils
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.text.replace

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchPage(
    mainActivityViewModel: MainActivityViewModel,
    routeListener: (route: String) -> Unit,
    backListener: () -> Unit
) {

    // mainData exposes MutableState holders, and the search listener reads their .value only when
    // it runs. A search therefore uses the location and building current at the time of the tap,
    // not the ones from when the page was composed.
    val mainData = mainActivityViewModel.getMainState()
    val indoorBuildingInfo = mainData.indoorBuildingInfo
    val indoorLocation: MutableState<IndoorLocation?> = mainData.indoorLocation

    // The view model is scoped to the current LocalViewModelStoreOwner. SearchResult asks the same
    // owner for the same class, so both get one shared instance. If no owner is provided,
    // checkNotNull throws IllegalStateException with this message.
    val viewModel: SearchViewModel = viewModel(
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
    )
    // The results and the indoor-searching flag are read here on each composition and passed down
    // as plain values.
    val searchList: List<PoiItem> = viewModel.searchResults
    val isSearching = viewModel.isIndoorSearching
    // create variable textValue for the text search
    var textValue = rememberSaveable { mutableStateOf("") }
    // Coroutines launched in this scope are cancelled when SearchPage leaves composition, and any
    // search still running is cancelled with them.
    var coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current


    // The search runs asynchronously, and focus is cleared straight away without waiting for the
    // result. Both the top bar and the tappable row in SearchResult call this same listener.
    val searchListener: () -> Unit = {
        coroutineScope.launch {
            // The in-building search runs only when a location exists and isFloorEmpty rejects it;
            // every other case, including no location, goes to the other-buildings search.
            if (indoorLocation.value != null && !indoorLocation.value!!.isFloorEmpty()) {
                viewModel.getPoiNearByInDoor(context,
                    textValue.value,
                    indoorLocation = indoorLocation.value,
                    indoorBuildingInfo = indoorBuildingInfo.value)
            } else {
                // search in other buildings around the user's position
                val userLocation =
                    LatLng(indoorLocation.value?.latitude ?: 0.0, indoorLocation.value?.longitude ?: 0.0)
                // When there is no location, userLocation becomes LatLng(0.0, 0.0), and the
                // other-buildings search is passed that point.
                viewModel.searchPoiInOtherBuildings(context, textValue.value, userLocation)
            }
        }
        focusManager.clearFocus()
    }

    // The top bar owns the text state, and the content area stacks the header above either the
    // spinner or the result list.
    Scaffold(
        topBar = {
            TopBarSearch(textValue,
                clearListener = {
                    viewModel.resetSearch()
                },
                searchListener = {
                    if (it.isNotEmpty()) {
                        // Only non-empty text starts a search, so submitting an empty field does
                        // nothing. Clearing the field instead calls resetSearch on the view model.
                        searchListener()
                    }
                },
                cancelListener = backListener)
        },
        content = {
            Column(
                Modifier,
                verticalArrangement = Arrangement.Top
            ) {
                // show the results of search
                SearchResult(searchList, textValue, indoorBuildingInfo.value, searchListener)
                // While the indoor search flag is set, only the spinner is shown. SearchResult
                // also returns early in that state, so no stale header appears above it.
                if (isSearching) {
                    Loading()
                } else if (searchList.isNotEmpty()) {
                    // The user location is passed down so SearchList can decide which rows get a
                    // distance prefix.
                    SearchList(mainActivityViewModel.getLocation(), searchList) { result, item ->
                        val listItem = Uri.encode(Gson().toJson(item))
                        // Gson turns the item into JSON, and Uri.encode escapes it so it can sit
                        // inside a single route path segment.
                        routeListener("poi_detail/$listItem")
                    }
                }
            }
        }
    )

    // System back goes to the same backListener as the top bar's cancel action.
    BackButtonHandler(backListener)
}

/**
 * This draws at most one header, picked in order. Nothing is shown while the indoor search runs.
 * The no_result_nearby text is shown while the outdoor flag is set. A tappable "search for" row
 * appears when text exists but there are no results. Otherwise a count header is shown. If both
 * the text and the list are empty, nothing is drawn.
 */
@Composable
private fun SearchResult(
    list: List<PoiItem>,
    textValue: MutableState<String>,
    indoorBuildingInfo: IndoorBuildingInfo?,
    searchListener: () -> Unit
) {

    val viewModel: SearchViewModel = viewModel(
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
    )
    val isSearching = viewModel.isIndoorSearching
    val isOutdoorSearching = viewModel.isOutdoorSearching
    if (isSearching) return

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // This branch wins over the list checks below, so the no_result_nearby line shows even
        // when the list has items.
        if (isOutdoorSearching) {
            SingleLineText(
                modifier = Modifier.padding(28.dp, 24.dp, 28.dp),
                text = stringResource(id = R.string.no_result_nearby),
                style = MaterialTheme.typography.body2.copy(color = MaterialTheme.colors.onBackground)
            )
        } else if (!textValue.value.isEmpty() && (list == null || list.isEmpty())) {
            // show search for view
            Box(modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.secondary)
                .clickable {
                    // Tapping reruns the search with the current text through the page's shared
                    // listener.
                    searchListener()
                }
            ) {
                var queryString = stringResource(id = R.string.search_for, textValue.value)
                SingleLineText(
                    modifier = Modifier.padding(horizontal = 28.dp, vertical = 16.dp),
                    text = queryString,
                    style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSecondary)
                )
            }
        } else if (!list.isEmpty()) {
            // check if the item is in the same building
            val item: PoiItem = list[0]
            // The first item alone decides which header the whole list gets. If the current
            // building is null and the item's buildingId is also null, the two are equal and this
            // branch is taken.
            if (item?.buildingId == indoorBuildingInfo?.buildingId) {
                var queryString: String
                // The same R.string.within resource gets its arguments in a different order by
                // language. For 3 results in building "A", Chinese passes ("A", 3) and every other
                // language passes (3, "A").
                if (MultiLanguageUtil.isZh()) {
                    queryString = stringResource(id = R.string.within,
                        list[0].buildingName,
                        list.size)
                } else {
                    queryString = stringResource(id = R.string.within,
                        list.size,
                        list[0].buildingName)
                }
                SingleLineText(
                    modifier = Modifier.padding(28.dp, 24.dp, 28.dp,
                        bottom = 4.dp),
                    text = queryString,
                    style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface)
                )
            } else {
                // mergeDescendants makes accessibility services read the building notice and the
                // 500 m count as one node.
                Column(
                    Modifier.semantics(mergeDescendants = true) {}.padding(28.dp, 24.dp, 28.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The "no result within building" line appears only when a building is known.
                    // Without one, only the 500 m count line is shown.
                    if (indoorBuildingInfo!=null){
                        var txt = stringResource(id = R.string.no_result_within_building, indoorBuildingInfo.getBuildingName())
                        SingleLineText(
                            modifier = Modifier.padding(bottom = 32.dp),
                            text = txt,
                            style = MaterialTheme.typography.body2.copy(color = MaterialTheme.colors.onBackground)
                        )
                    }


                    // The same argument swap as above, with the five_hundred_meters text in place
                    // of a building name. For 4 results, Chinese passes (that text, 4) and every
                    // other language passes (4, that text).
                    var queryString: String
                    if (MultiLanguageUtil.isZh()) {
                        queryString = stringResource(id = R.string.within,
                            stringResource(id = R.string.five_hundred_meters),
                            list.size)
                    } else {
                        queryString = stringResource(id = R.string.within,
                            list.size,
                            stringResource(id = R.string.five_hundred_meters))
                    }
                    SingleLineText(
                        modifier = Modifier.padding(bottom = 4.dp),
                        text = queryString,
                        style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface)
                    )
                }
            }
        }
    }
}

/**
 * The index passed to itemSelectListener is the item's position in list.
 */
@Composable
private fun SearchList(
    location: IndoorLocation?,
    list: List<PoiItem>,
    itemSelectListener: (index: Int, item: PoiItem) -> Unit
) {
    val context = LocalContext.current
    LazyColumn() {
        itemsIndexed(list) { index, result ->
            val title = NearbyPoiUtils.getDisplayName(result, context)
            Column(
                Modifier.clickable {
                    itemSelectListener(index, result)
                },
                verticalArrangement = Arrangement.Top
            ) {
                Column(Modifier.padding(horizontal = 28.dp, vertical = 16.dp), verticalArrangement = Arrangement.Top) {
                    SingleLineText(
                        text = title,
                        style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onBackground)
                    )
                    // A non-blank floor gives "floor -  building". A blank floor falls back to
                    // NearbyPoiUtils.getAddressText.
                    var address = if (!result.floor.isBlank()) {
                        result.floor + " -  " + result.buildingName
                    } else {
                        NearbyPoiUtils.getAddressText(result, context)
                    }
                    // The distance prefix is added when the user has a location with an empty
                    // floor, or when the item's floor equals the user's floor. If location is
                    // null, location?.floor is null, so the prefix is added only if result.floor
                    // is also null. For example, a distance of 123.6 rounds to 124 and fills the
                    // meters string before the address.
                    if (location != null && location.isFloorEmpty()) {
                        address =
                            stringResource(id = R.string.meters, result.distance.roundToInt()) + "  -  " + address
                    } else if (result.floor == location?.floor) {
                        address =
                            stringResource(id = R.string.meters, result.distance.roundToInt()) + "  -  " + address
                    }

                    // Every occurrence of the replace_floor_name text in the address is swapped
                    // for the floor text before buildFloorLabel builds the caption.
                    val floorName = NearbyPoiUtils.buildFloorLabel(
                        result,
                        address.replace(
                            context.getString(R.string.replace_floor_name),
                            context.getString(
                                R.string.floor
                            )
                        ),
                        context
                    )
                    SingleLineText(
                        modifier = Modifier.padding(top = 4.dp),
                        text = floorName,
                        style = MaterialTheme.typography.caption.copy(color = MaterialTheme.colors.onBackground)
                    )
                }
                // The divider starts at 28.dp, so it lines up with the row text padding above it.
                val dividerColor = MaterialTheme.colors.primaryColor
                DividerItem(modifier = Modifier.padding(start = 28.dp), color = dividerColor)
            }

        }
    }

}
