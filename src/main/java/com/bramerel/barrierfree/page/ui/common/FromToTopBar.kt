/*
 * Draws the route header used during navigation: a back control, a from/to block naming the user's
 * location and the destination POI, and an optional step-list button. The screen-reader text is
 * built separately from the visible text. The back control's label switches to a
 * recalibration-complete message when that flag is true. The from/to block appends the current
 * navigation step when the view model's instruction text matches the map view route. The caller
 * supplies the callbacks and may pass a FocusRequester to move focus onto the from/to block.
 */
package com.bramerel.barrierfree.page.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.utils.MultiLanguageUtil
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto
import kotlin.math.roundToInt
import landmark.NearbyPoiUtils

/**
 * A null iconClick removes the step-list button entirely. The requester only matters if the caller
 * later asks it for focus.
 */
@Composable
fun FromToTopBar(
    mainActivityViewModel: MainActivityViewModel,
    poiItem: PoiItem,
    requester: FocusRequester = FocusRequester(),
    back: () -> Unit,
    iconClick: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val mainState = mainActivityViewModel.getMainState()
    val isSpeakRecalibratedSuccessed = mainState.isSpeakRecalibratedSuccessed
    val isShowNavFails = mainState.isShowNavFails
    val instructions = mainState.naviInstructions

    // Stays empty unless instructions exist and the map view check passes. Otherwise the spoken
    // from/to description ends with a bare trailing comma.
    var content = ""
    instructions.value?.let {
        // The current navigation step is only announced on the map view page.
        if (mainActivityViewModel.getInstructionText() == "mapview/{poiItems}/{browserTitle}") {
            // Only the first step is read, so a non-null list must hold at least one entry. For
            // example, "Turn left" at 12.6 m rounds to 13, giving "Turn left,(13)m" in English or
            // "Turn left，13米" in Chinese, then the current-stage prefix is added.
            var instruction = it[0].text
            val distance = it[0].distance.roundToInt()
            content =
                if (MultiLanguageUtil.isZh()) {
                    "$instruction，${distance}米"
                } else {
                    "$instruction,(${distance})m"
                }
            content = "${context.getString(R.string.current_stage)},$content"
        }
    }
    // Resolved once and shared by the visible text and the spoken description, so both name the
    // destination the same way.
    val poiName = NearbyPoiUtils.getDisplayName(poiItem, context)
    // Weights split the width 1:7:2 among back, from/to and step list. Without the step-list
    // button the split is 1:7.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.primary)
                .padding(horizontal = 0.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        TopBarBackIcon(
            Modifier
                .clearAndSetSemantics {
                    // Replaces the icon's own semantics. When the recalibration flag is anything
                    // other than true, the control is announced simply as back.
                    contentDescription =
                        if (isSpeakRecalibratedSuccessed.value == true) {
                            context.getString(R.string.re_navi_completed)
                        } else {
                            context.getString(R.string.back)
                        }
                }
                .weight(1f),
            onBack = back,
        )
        // The focus requester is attached before focusable so a caller can move focus here.
        // clearAndSetSemantics hides the two Text children, so screen readers hear one combined
        // sentence instead.
        Row(
            modifier =
                Modifier
                    .padding(horizontal = 28.dp)
                    .focusRequester(requester)
                    .focusable()
                    .clearAndSetSemantics {
                        // Reads as from, my location, to, destination name, then the current step
                        // text, all joined by commas.
                        contentDescription =
                            context.getString(R.string.from) +
                                    "," +
                                    context.getString(R.string.my_location) +
                                    "," +
                                    context.getString(R.string.to) +
                                    "," +
                                    poiName +
                                    "," + content
                    }.weight(7f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Labels and values sit in two Texts with matching line breaks, so each label lines up
            // beside its value.
            Text(
                text = stringResource(id = R.string.from) + "\n" + stringResource(id = R.string.to),
                style =
                    MaterialTheme.typography.body2.copy(
                        color = MaterialTheme.colors.onPrimary,
                        fontSize = 25.sp
                    )
            )
            Text(
                text = stringResource(id = R.string.my_location) + "\n" + poiName,
                style =
                    MaterialTheme.typography.body2.copy(
                        color = MaterialTheme.colors.onPrimary,
                        fontSize = 25.sp
                    ), modifier = Modifier.padding(start = 18.dp)
            )
        }
        if (iconClick != null) {
            // Disabled while the navigation-failure flag is set, which lowers LocalContentAlpha
            // for the icon tint below.
            IconButton(
                onClick = { iconClick() },
                modifier =
                    Modifier
                        .padding(top = 5.dp, end = 28.dp)
                        .size(32.dp)
                        .weight(2f),
                enabled = !isShowNavFails.value,
                content = {
                    Icon(
                        imageVector = Icons.Filled.List,
                        contentDescription = stringResource(R.string.step_list),
                        // Dimmed while the button is disabled.
                        tint = MaterialTheme.colors.onPrimary.copy(alpha = LocalContentAlpha.current)
                    )
                }
            )
        }
    }
}
