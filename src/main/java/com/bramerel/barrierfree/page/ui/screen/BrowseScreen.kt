/*
 * Compose screens for browsing points of interest: a building's category list, a nearby-landmark
 * list and the results for one category. Each screen gets a BrowseViewModel from the current
 * ViewModelStoreOwner and reads the user's location and building from MainActivityViewModel's main
 * state. BrowseBuildingCategoryScreen hands the chosen category name on, and BrowseScreen then
 * picks one of three searches from where the user is. The results are drawn by
 * NameAndFloorContentList or NameAndAddressContentList. loadNearbyLandmark resolves a landmark's
 * building and entrances into state its caller holds, then opens the first entrance.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)

package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.navigation.isFloorEmpty
import com.bramerel.barrierfree.page.ui.common.BackButtonHandler
import com.bramerel.barrierfree.page.ui.common.DividerItem
import com.bramerel.barrierfree.page.ui.common.Loading
import com.bramerel.barrierfree.page.ui.common.SingleLineText
import com.bramerel.barrierfree.page.ui.common.TopBarInternetState
import com.bramerel.barrierfree.page.ui.common.NormalBottomBar
import com.bramerel.barrierfree.page.ui.theme.primaryColor
import com.bramerel.barrierfree.page.utils.getBuildingName
import com.bramerel.barrierfree.page.utils.logI
import com.bramerel.barrierfree.page.utils.requestFocuseSafe
import com.bramerel.barrierfree.page.viewmodel.BrowseViewModel
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import com.bramerel.map.mapxusmap.api.map.model.LatLng
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiCategoryInfo
import com.bramerel.map.mapxusmap.positioning.IndoorLocation
import landmark.CategoryConstant
import landmark.NearbyPoiUtils
import landmark.isRequiredCategory
import landmark.labelToCategory
import landmark.transformCategoryText
import kotlin.math.roundToInt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.bramerel.barrierfree.page.data.NearbyLandmark

/**
 * Lists the categories of one building and passes the tapped name, together with the building, to
 * next. Loading, error and list come from BrowseViewModel flags, checked in that order.
 */
@Composable
fun BrowseBuildingCategoryScreen(
    mainActivityViewModel: MainActivityViewModel,
    indoorBuildingInfo: IndoorBuildingInfo,
    back: () -> Unit,
    next: (categoryName:String,indoorBuildingInfo: IndoorBuildingInfo) -> Unit,
    bottomBarSelectIndex: (selectIndex: Int) -> Unit
) {

    val context = LocalContext.current

    // viewModel returns the same instance for the same store owner and class, so categories
    // already loaded by an earlier screen under that owner are reused. checkNotNull throws
    // IllegalStateException with this message when no owner is provided.
    val browseViewModel:BrowseViewModel = viewModel(checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                })

    val buildingCategoryList = browseViewModel.poiCategories

    // Runs once per building; a load is requested only when nothing is loaded yet and no load is
    // in progress.
    LaunchedEffect(indoorBuildingInfo.buildingId) {
        if (browseViewModel.poiCategories.isEmpty() && !browseViewModel.loading) {
            browseViewModel.loadPoiCategories(indoorBuildingInfo.buildingId)
        }
    }
    Scaffold(
        topBar = {
            Column {
                CenterAlignedTopAppBar(
                    title = { Text(indoorBuildingInfo.getBuildingName()) },
                    navigationIcon = {
                        IconButton(onClick = back) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = MaterialTheme.colors.primary
                    )
                )
                TopBarInternetState()
            }
        },
        bottomBar = {
            NormalBottomBar(mainActivityViewModel = mainActivityViewModel, selectIndex = bottomBarSelectIndex)
        }
    ) {
        // Loading is checked before error, so a set error flag stays hidden while a load is
        // running.
        if (browseViewModel.loading) {
            Loading()
        } else if (browseViewModel.error) {
            Text(
                text = stringResource(
                    R.string.no_result_within_building,
                    indoorBuildingInfo.getBuildingName()
                ),
                modifier = Modifier
                    .padding(horizontal = 28.dp)
                    .padding(top = 24.dp, bottom = 12.dp)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.body2.copy(
                    color = MaterialTheme.colors.onBackground
                ),
            )
        } else {
            // `it` is the Scaffold's content padding; CategoryList applies it to its LazyColumn so
            // the rows start below the top bar and end above the bottom bar.
            CategoryList(context, indoorBuildingInfo.buildingId, buildingCategoryList, it, select = { categoryName ->
                next(categoryName, indoorBuildingInfo)
            })
        }
    }

    BackButtonHandler(back)
}

/**
 * Filters the categories to those required for the building and maps each to its display text.
 * distinct then merges categories that share a text, and the result is sorted by position in the
 * building's category map. A null list draws nothing.
 */
@Composable
private fun CategoryList(
    context: Context,
    buildingId: String,
    buildingCategoryList: List<PoiCategoryInfo>?,
    paddingValues: PaddingValues,
    select: (categoryName: String) -> Unit
) {
    buildingCategoryList?.let { categories ->
        val showCategoryList = categories
            .filter {
                "filter: ${it.category}.isRequiredCategory() = ${it.category.isRequiredCategory(buildingId)}".logI()
                it.category.isRequiredCategory(buildingId)
            }
            .map {
                "map: ${it.category}.transformCategoryText() = ${it.category.transformCategoryText(context, buildingId)}".logI()
                it.category.transformCategoryText(context, buildingId)
            }
            .distinct()
            // keep the order in which the categories are defined for this building
            .sortedBy {
                // Example: map values [A, B, C] and texts [C, A] give keys 2 and 0, so the order
                // is A, C. A text missing from the values gets -1 and sorts first. sortedBy is
                // stable, so equal keys keep their filtered order.
                CategoryConstant.getCategoryMap(context, buildingId).values.indexOf(it)
            }

        LazyColumn(modifier = Modifier.padding(paddingValues)) {
            // The index is ignored; each row is a plain clickable Text carrying the display name,
            // which select receives.
            itemsIndexed(showCategoryList) { _, categoryName ->
                Row(modifier = Modifier.clickable {
                    select(categoryName)
                }) {
                    Text(text = categoryName)
                }
            }
        }
    }
}


/**
 * Shows nearby landmarks followed by the POI rows found for a tapped landmark. The list, loading,
 * error and title states live in remember rather than the view model. Their MutableState holders
 * are passed to NearbyLandmarksListContent so it can update them.
 */
@Composable
fun BrowseNearbyLandmarksScreen(
    mainActivityViewModel: MainActivityViewModel,
    title:String,
    back: () -> Unit,
    toCategory:(indoorBuildingInfo: IndoorBuildingInfo) -> Unit,
    toPoiDetail:(poiItem: PoiItem) -> Unit,
    bottomBarSelectIndex: (selectIndex: Int) -> Unit
) {
    val context = LocalContext.current

    val scope = rememberCoroutineScope()

    val browseViewModel:BrowseViewModel = viewModel(checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    })
    // Held across recompositions: the landmark rows write them while a search runs.
    val poiItemsList = remember { mutableStateListOf<PoiItem>() }
    val isLoadingState = remember { mutableStateOf(false) }
    var isLoading by isLoadingState
    val isErrorState = remember { mutableStateOf(false) }
    var isError by isErrorState
    // remember has no key, so showTitle starts from the first title passed in and ignores later
    // title values until the screen leaves composition.
    val showTitleState = remember { mutableStateOf(title) }
    var showTitle by showTitleState
    val indoorLocationState = mainActivityViewModel.getMainState().indoorLocation
    val indoorLocation by indoorLocationState
    val indoorBuildingInfo by mainActivityViewModel.getMainState().indoorBuildingInfo

    // Keyed on the building, so the derived value is rebuilt when the user's building changes; it
    // holds whether NearbyPoiUtils treats that building id as an exhibition building.
    val isMTRVenue by remember(indoorBuildingInfo) {
        derivedStateOf {
            NearbyPoiUtils.isExhibitionBuildingId(indoorBuildingInfo?.buildingId)
        }
    }

    // Recreated whenever indoorLocation changes; the State itself, not its value, is passed to the
    // list content so that code reads the current range result.
    val isMTRVenueRangeState = remember(indoorLocation) {
        derivedStateOf {
            NearbyPoiUtils.isWithinRange(indoorLocation, context)
        }
    }
    val isMTRVenueRange by isMTRVenueRangeState

    // createRefs is destructured to one requester, which is attached to the back button.
    val (focusRequester) = remember { FocusRequester.createRefs() }

    val focusManager = LocalFocusManager.current

    Scaffold(
        topBar = {
            Column {
                CenterAlignedTopAppBar(
                    title = { Text(showTitle) },
                    navigationIcon = {
                        IconButton(onClick = back, modifier = Modifier.focusRequester(focusRequester)) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = MaterialTheme.colors.primary
                    )
                )
                TopBarInternetState()
            }
        },
        bottomBar = {
            NormalBottomBar(mainActivityViewModel = mainActivityViewModel, selectIndex = bottomBarSelectIndex)
        }
    ) { pvs ->
        if (isLoading) {
            Loading()
        } else if (isError) {
            Text(
                text = stringResource(R.string.no_result_nearby),
                modifier = Modifier
                    .padding(horizontal = 28.dp)
                    .padding(top = 24.dp, bottom = 12.dp)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.body2.copy(
                    color = MaterialTheme.colors.onBackground
                ),
            )
        } else {
            // NearbyLandmarksListContent returns a function that is applied to this LazyListScope.
            // Its items are therefore placed before the POI rows added just below, in the same
            // LazyColumn.
            LazyColumn(modifier = Modifier.padding(pvs)) {
                // The landmark rows; a tap looks up the landmark's entrance and opens it.
                NearbyLandmarksListContent(
                    context, indoorLocationState, isMTRVenueRangeState, mainActivityViewModel, poiItemsList,
                    scope, toPoiDetail, showTitleState, browseViewModel, isLoadingState, isErrorState
                )(this)
                // showTitle is passed as the category key, so the restroom distance rule in
                // NameAndFloorContentList matches only when the title itself equals
                // "facility.restroom".
                items(poiItemsList) { poi ->
                    NameAndFloorContentList(indoorLocation, showTitle, poi) {
                        toPoiDetail(poi)
                    }
                }
            }
        }
    }

    // Back on the error screen clears the error and restores the original title, returning to the
    // list instead of leaving; otherwise it calls back.
    BackButtonHandler {
        if (isError) {
            isError = false
            showTitle = title
        } else {
            back()
        }
    }

    // Runs once on entry: it drops any existing focus, then asks for focus on the back button so
    // keyboard and accessibility focus start at the top bar.
    LaunchedEffect(Unit) {
        focusManager.clearFocus(force = true)
        focusRequester.requestFocuseSafe()
    }
}

/**
 * One POI row, clickable across its whole width, showing the display name and a floor line that
 * sometimes carries the distance.
 */
@Composable
fun NameAndFloorContentList(
    indoorLocation: IndoorLocation?,
    categoryKey: String,
    poiItem: PoiItem,
    click:() -> Unit
) {
    val context = LocalContext.current
    var poiName = NearbyPoiUtils.getDisplayName(poiItem, context)

    Column(modifier = Modifier
        .fillMaxWidth()
        .clickable {
            click()
        }) {
        ListItem(modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp), text = {
            SingleLineText(
                text = poiName,
                style = MaterialTheme.typography.body1.copy(
                    color = MaterialTheme.colors.onBackground
                ),
            )
        }, secondaryText = {
            // the distance is only shown for restrooms or for POIs on the current floor
            var floorName = if (indoorLocation != null && indoorLocation.building != poiItem.buildingId) {
                poiItem.floor
            } else if (categoryKey == "facility.restroom" || poiItem.floor == indoorLocation?.floor) {
                stringResource(R.string.meters, poiItem.distance.roundToInt()) + "  -  " + poiItem.floor
            } else {
                poiItem.floor
            }
            floorName = floorName.replace(
                context.getString(R.string.replace_floor_name),
                context.getString(R.string.floor)
            )
            floorName = NearbyPoiUtils.buildFloorLabel(poiItem, floorName, context)
            SingleLineText(
                text = floorName,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .clearAndSetSemantics { contentDescription = floorName },
                style = MaterialTheme.typography.caption.copy(
                    color = MaterialTheme.colors.onBackground
                ),
            )
        })
        DividerItem(modifier = Modifier.padding(start = 28.dp), MaterialTheme.colors.primaryColor)
    }
}


/**
 * Shows the POIs for one category label, title, using the view model's poiItems, searching and
 * noResult. A search starts only when the list is empty and neither flag is set. The kind of
 * search depends on whether the user is outdoors, inside this building, or elsewhere.
 */
@Composable
fun BrowseScreen(
    mainActivityViewModel: MainActivityViewModel,
    title:String,
    indoorBuildingInfo: IndoorBuildingInfo,
    back: () -> Unit,
    next: (poi: PoiItem) -> Unit,
    bottomBarSelectIndex:(selectItem: Int) -> Unit
) {

    val mainState = mainActivityViewModel.getMainState()

    val indoorLocation by mainState.indoorLocation

    val context = LocalContext.current

    val browseViewModel:BrowseViewModel = viewModel(checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    })
    val poiItemsList = browseViewModel.poiItems
    val isLoading = browseViewModel.searching
    val isError = browseViewModel.noResult

    // Fixed at first composition; a null building id becomes "", so the comparison with
    // indoorLocation.building and labelToCategory always receive a non-null string.
    val buildingId = remember { indoorBuildingInfo.buildingId ?: "" }

    // Two requesters: focusRequester sits on the back button and focusLoading on the loading
    // indicator or the error text.
    val (focusRequester, focusLoading) = remember { FocusRequester.createRefs() }

    val focusManager = LocalFocusManager.current

    // Reruns whenever either flag or the list changes. While loading or on error, focus moves to
    // the loading or error element; once results exist it moves to the back button. An empty list
    // with both flags false leaves focus alone.
    LaunchedEffect(key1 = isLoading, key2 = isError, key3 = poiItemsList) {
        if (isLoading || isError) {
            focusManager.clearFocus(force = true)
            focusLoading.requestFocuseSafe()
        } else if (poiItemsList.isNotEmpty()) {
            focusManager.clearFocus(force = true)
            focusRequester.requestFocuseSafe()
        }
    }

    // Keyed only on isLoading, so it runs on entry and on each change of the flag, storing the
    // list read in that composition in the main view model.
    LaunchedEffect(key1 = isLoading) {
        mainActivityViewModel.setPoiItems(poiItemsList)
    }

    // This effect exists only while the condition holds. If the condition turns false it leaves
    // composition and its coroutine is cancelled, and it launches again when the condition
    // returns.
    if (poiItemsList.isEmpty() && !browseViewModel.searching && !browseViewModel.noResult) {
        LaunchedEffect(Unit) {
            // An empty floor means the user is outdoors, so an outdoor search around the user's
            // coordinates uses the title as the keyword.
            if (indoorLocation?.isFloorEmpty() == true) {
                browseViewModel.searchOutdoorPoi(
                    context,
                    title,
                    LatLng(indoorLocation?.latitude ?: 0.0, indoorLocation?.longitude ?: 0.0)
                )
            } else if (indoorLocation?.building == buildingId) {
                val categoryKey =
                    title.labelToCategory(context, buildingId)
                val categories = if (categoryKey == "facility.restroom") {
                    listOf("facility.restroom", "facility.mothersroom")
                } else if (categoryKey == "shopping") {
                    if (NearbyPoiUtils.isMainBuildingId(buildingId)) {
                        listOf("shopping", "professional_services.financial_services.banks", "facility.atm", "restaurants")
                    } else {
                        listOf("shopping")
                    }
                } else if (categoryKey == "facility") {
                    if (NearbyPoiUtils.isMainBuildingId(buildingId)) {
                        CategoryConstant.allFacilityTags
                    } else {
                        CategoryConstant.tactileFacilityTags
                    }
                } else {
                    // Same value as categoryKey, computed again.
                    listOf(title.labelToCategory(context, buildingId))
                }
                browseViewModel.searchPoiNearByIndoor(context, "", categories, indoorLocation, indoorBuildingInfo, false)
            } else {
                val category = title.labelToCategory(context, buildingId)
                browseViewModel.getPoiInBuilding("", category, buildingId, indoorBuildingInfo)
            }
        }
    }

    Scaffold(
        topBar = {
            Column {
                CenterAlignedTopAppBar(
                    title = {
                    	Text(title)
                    },
                    navigationIcon = {
                        IconButton(onClick = back, modifier = Modifier.focusRequester(focusRequester)) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = MaterialTheme.colors.primary
                    )
                )
                TopBarInternetState()
            }
        },
        bottomBar = {
            NormalBottomBar(mainActivityViewModel,
                selectIndex = bottomBarSelectIndex)
        }
    ) {

        if (isLoading) {
            Loading(focusLoading)
        } else if (isError) {
            Text(
                text = stringResource(id = R.string.no_result_nearby),
                modifier = Modifier
                    .padding(horizontal = 28.dp)
                    .padding(top = 24.dp, bottom = 12.dp)
                    .fillMaxWidth()
                    .focusRequester(focusLoading)
                    .focusable(),
                style = MaterialTheme.typography.body2.copy(
                    color = MaterialTheme.colors.onBackground
                ),
            )
        } else {
            // A null location counts as outdoors here, through ?: true, so rows show only name and
            // distance; indoors they show floor details.
            if (indoorLocation?.isFloorEmpty() ?: true) {
                LazyColumn(modifier = Modifier.padding(it)) {
                    items(poiItemsList) { poi ->
                        NameAndAddressContentList(
                            text = NearbyPoiUtils.getDisplayName(poi, context),
                            secondaryText = stringResource(R.string.meters, poi.distance.roundToInt()),
                            modifier = Modifier.clickable {
                                next(poi)
                            }
                        )
                    }
                }
            } else {
                Column(modifier = Modifier.padding(it)) {
                    LazyColumn {
                        items(poiItemsList) { poi ->
                            NameAndFloorContentList(indoorLocation, title.labelToCategory(context, buildingId), poi) {
                                next(poi)
                            }
                        }
                    }
                }
            }
        }
    }

    BackButtonHandler {
        back()
    }
}


/**
 * The caller's modifier is applied to the outer Column before fillMaxWidth, so a clickable passed
 * in covers the text and the divider.
 */
@Composable
fun NameAndAddressContentList(text:String, secondaryText:String, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
        ListItem(modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp), text = {
            SingleLineText(
                text = text,
                style = MaterialTheme.typography.body1.copy(
                    color = MaterialTheme.colors.onBackground
                ),
            )
        }, secondaryText = {
            SingleLineText(
                text = secondaryText,
                modifier = Modifier.padding(top = 4.dp, start = 0.dp),
                style = MaterialTheme.typography.caption.copy(
                    color = MaterialTheme.colors.onBackground
                ),
            )
        })
        DividerItem(modifier = Modifier.padding(start = 28.dp), MaterialTheme.colors.primaryColor)
    }

}

/**
 * Suspends while it resolves a landmark's building and then its entrances near the user's
 * location. On success it replaces the caller's list with the entrances and opens the first;
 * otherwise it sets the error flag. Loading is reset only after both calls return normally.
 */
internal suspend fun loadNearbyLandmark(
    browseViewModel: BrowseViewModel,
    nearbyLandmark: NearbyLandmark,
    mainActivityViewModel: MainActivityViewModel,
    poiItemsList: SnapshotStateList<PoiItem>,
    toPoiDetail: (PoiItem) -> Unit,
    isLoading: MutableState<Boolean>,
    isError: MutableState<Boolean>
) {
    isLoading.value = true

    val buildingDetail: IndoorBuildingInfo = nearbyLandmark.let {
        browseViewModel.getBuildingDetail(it.buildingId)
    }
    // Look up the building's entrances only when the building was resolved
    val entrance = if (buildingDetail.buildingId != null) {
        browseViewModel.getPoiNearByPoi(
            buildingDetail,
            category = "facility.gate.entry",
            indoorLocation = mainActivityViewModel.getLocation()
        )
    } else {
        listOf()
    }

    isLoading.value = false
    if (!buildingDetail.buildingId.isNullOrEmpty() && entrance.isNotEmpty()) {
        isError.value = false
        poiItemsList.clear()
        poiItemsList.addAll(entrance)
        // first() has an element here, because entrance was checked to be non-empty and was just
        // copied into the cleared list.
        toPoiDetail(poiItemsList.first())
    } else {
        isError.value = true
    }
}
