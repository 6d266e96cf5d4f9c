/*
 * Shows the detail page for one point of interest. The top bar holds its display name and a status
 * strip, and the body shows building, floor and address text. The bottom area holds action buttons
 * above the shared navigation bar. Display text is built by NearbyPoiUtils from the item and the
 * current Context. The caller handles navigation: back runs from the top bar, next runs from the
 * route button, and bottomBarSelectIndex goes straight to NormalBottomBar. A distance of exactly
 * -1.0 controls two things at once: the status strip flag and whether route preview is enabled.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.data.StringBuilderFactory
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.ui.common.BottomTextButton
import com.bramerel.barrierfree.page.ui.common.SingleLineText
import com.bramerel.barrierfree.page.ui.common.TopBarBackIcon
import com.bramerel.barrierfree.page.ui.common.TopBarInternetState
import com.bramerel.barrierfree.page.ui.common.NormalBottomBar
import com.bramerel.barrierfree.page.utils.TextToSpeechUtil
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import landmark.NearbyPoiUtils

/**
 * Holds no state of its own, so each recomposition derives the name, floor and address again from
 * poiItem and the Context; a changed item has to arrive as a new poiItem argument.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PoiDetailScreen(
    mainActivityViewModel: MainActivityViewModel,
    poiItem: PoiItem,
    back: () -> Unit,
    next: (PoiItem) -> Unit,
    bottomBarSelectIndex: (Int) -> Unit,
) {
    val context = LocalContext.current
    val name = NearbyPoiUtils.getDisplayName(poiItem, context)

    Scaffold(topBar = {
        Column(verticalArrangement = Arrangement.Top) {
            CenterAlignedTopAppBar(
                title = {
                    Box(contentAlignment = Alignment.Center, modifier = Modifier.size(200.dp)) {
                        // The heading semantics let accessibility services announce the place name
                        // as a heading, while the 200.dp box bounds the title area.
                        SingleLineText(
                            text = name,
                            style = MaterialTheme.typography.h2.copy(color = MaterialTheme.colors.onPrimary),
                            modifier = Modifier.semantics { heading() },
                            textAlign = TextAlign.Center
                        )
                    }
                },
                navigationIcon = {
                    TopBarBackIcon(onBack = { back() })
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = MaterialTheme.colors.primary
                ),
            )
            // Passes true only when distance equals -1.0 exactly; any other value, including other
            // negative numbers, passes false.
            TopBarInternetState(poiItem.distance == -1.0)
        }
    }, bottomBar = {
        Column(verticalArrangement = Arrangement.Top) {
            // When phone is null or empty, the call button is left out entirely rather than shown
            // disabled.
            if (!poiItem.phone.isNullOrEmpty()) {
                BottomTextButton(
                    text = stringResource(R.string.call),
                    click = {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse(StringBuilderFactory.newStringBuilder("tel:").append(poiItem.phone).toString())
                        context.startActivity(intent)
                    }
                )
            }
            // Stops any speech in progress before handing the item to next, so playback does not
            // carry on after navigation. The button is disabled for the same -1.0 distance that
            // sets the status strip flag.
            BottomTextButton(
                text = stringResource(R.string.route_preview),
                click = {
                    TextToSpeechUtil.stop()
                    next.invoke(poiItem)
                },
                modifier = Modifier.padding(top = 16.dp, bottom = 25.dp),
                isEnable = poiItem.distance != -1.0
            )
            NormalBottomBar(
                mainActivityViewModel = mainActivityViewModel,
                selectIndex = bottomBarSelectIndex
            )
        }
    }) { padding ->
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(horizontal = 28.dp, vertical = 24.dp)
        ) {
            // 楼层信息，仅当在室内才展示
            if (poiItem.buildingId.isNotBlank()) {
                // Every occurrence of the replace_floor_name resource text in the raw floor string
                // is swapped for the floor resource text before buildFloorLabel formats it
                // together with the item.
                val floor = NearbyPoiUtils.buildFloorLabel(
                    poiItem,
                    poiItem.floor.replace(
                        context.getString(R.string.replace_floor_name),
                        context.getString(R.string.floor)
                    ),
                    context
                )
                // Joins the two parts with a bare comma: buildingName "Library" and a floor label
                // "F2" give "Library,F2".
                val buildingFloor = "${poiItem.buildingName},$floor"
                Text(
                    text = buildingFloor,
                    style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onBackground),
                    modifier = Modifier.padding(bottom = 12.dp)
                )
            }

            // 地址
            Text(
                text = NearbyPoiUtils.getAddressText(poiItem, context),
                style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onBackground)
            )
        }
    }
}
