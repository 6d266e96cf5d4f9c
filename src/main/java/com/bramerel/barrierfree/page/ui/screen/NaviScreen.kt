/*
 * Renders the turn-by-turn navigation screen for one destination and voices its updates for users
 * who rely on audio or a screen reader. NaviScreen reads route, position, heading and status flags
 * from the view model's main state. From these it derives the upcoming checkpoint, the current
 * action text and a direction beacon sound. Changes set two one-shot flags, and effects consume
 * them either by moving accessibility focus, when the accessibility manager is enabled, or by
 * speaking the text. The top bar stacks status tips in a fixed order: navigation failure first,
 * then connectivity, route exit and low accuracy. ActionGroup lays out CheckPointBox,
 * CurrentActionBox and WholeInstructionList, and checkPointNumber supplies the checkpoint's
 * ordinal.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.LocalConnectionStatus
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.ui.common.BackButtonHandler
import com.bramerel.barrierfree.page.ui.common.BottomTextButton
import com.bramerel.barrierfree.page.ui.common.ExceededRouteTips
import com.bramerel.barrierfree.page.ui.common.LowAccuracyTips
import com.bramerel.barrierfree.page.ui.common.StaticListTips
import com.bramerel.barrierfree.page.ui.common.FromToTopBar
import com.bramerel.barrierfree.page.ui.common.noInternetTip
import com.bramerel.barrierfree.page.ui.common.reconnectedInternetTips
import com.bramerel.barrierfree.page.ui.theme.dividerColor
import com.bramerel.barrierfree.page.utils.MultiLanguageUtil
import com.bramerel.barrierfree.page.utils.NumberUtil
import com.bramerel.barrierfree.page.utils.SoundPoolUtils
import com.bramerel.barrierfree.page.utils.TextToSpeechUtil
import com.bramerel.barrierfree.page.utils.boxContent
import com.bramerel.barrierfree.page.utils.boxSubContent
import com.bramerel.barrierfree.page.utils.boxTitle
import com.bramerel.barrierfree.page.utils.isAhead
import com.bramerel.barrierfree.page.utils.isArrived
import com.bramerel.barrierfree.page.utils.isDirectionText
import com.bramerel.barrierfree.page.utils.isGate
import com.bramerel.barrierfree.page.utils.isNeedAudioBeacon
import com.bramerel.barrierfree.page.utils.isRamp
import com.bramerel.barrierfree.page.utils.isSteps
import com.bramerel.barrierfree.page.utils.isStraightText
import com.bramerel.barrierfree.page.utils.logE
import com.bramerel.barrierfree.page.utils.logV
import com.bramerel.barrierfree.page.utils.requestFocuseSafe
import com.bramerel.barrierfree.page.utils.speak
import com.bramerel.barrierfree.page.utils.transformAngel
import com.bramerel.barrierfree.page.utils.transformCrossingSubText
import com.bramerel.barrierfree.page.utils.transformCrossingText
import com.bramerel.barrierfree.page.utils.trimAll
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

/**
 * The caller supplies poiItem for the top bar. selectIndex receives 0 from the bottom map button,
 * back serves both the top bar and the system back key, and backHome is offered once the user has
 * arrived. All route data comes from mainActivityViewModel. The remembered local flags only track
 * which tip is on screen and which announcement is pending.
 */
@Composable
fun NaviScreen(
    mainActivityViewModel: MainActivityViewModel,
    poiItem: PoiItem,
    selectIndex: (index: Int) -> Unit,
    back: () -> Unit,
    backHome: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // Each of these values is read from the main state by delegation, so a change recomposes the
    // screen and restarts any effect or derivation keyed on it.
    val haveArrived by mainActivityViewModel.getMainState().haveArrived
    val haveExceededRoute by mainActivityViewModel.getMainState().haveExceededRoute
    val isLowAccuracy by mainActivityViewModel.getMainState().isLowAccuracy
    val showMapviewWithTopbar by mainActivityViewModel.getMainState().showMapviewWithTopbar
    // There are six focus targets: the route-exit tip, the low-accuracy tip, the failure tip, the
    // internet tip, the current action box and the merged action group.
    val (exceededTipFocus, lowAccuracyTipFocus, staticListFocus, internetFocus, currentActionFocus, actionGroupFocus) =
        remember { FocusRequester.createRefs() }
    // Checked at each announcement. When enabled, an update moves focus so the screen reader reads
    // it; otherwise the app speaks the text itself.
    val talkBackEngie = remember {
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }
    val isShowStaticList by mainActivityViewModel.getMainState().isShowStaticList
    // Starts true, so the full instruction list stays hidden until the top bar callback toggles
    // it.
    val (isCloseWholeList, setCloseWholeList) = remember {
        mutableStateOf(true)
    }
    val naviInstructions by mainActivityViewModel.getMainState().naviInstructions
    val currentAngleDynamic by mainActivityViewModel.getMainState().currentAngle
    val indoorLocation by mainActivityViewModel.getMainState().indoorLocation
    val isHalfWayForLongDistance by mainActivityViewModel.getMainState().isHalfWayForLongDistance
    // Observed from LiveData and treated as connected until the first value arrives.
    val connection = LocalConnectionStatus.current.observeAsState(true).value
    val isShowFailsTips by mainActivityViewModel.getMainState().isShowNavFails

    // Set during composition while offline and cleared only by the reconnect effect. Until then it
    // keeps the reconnected tip visible and holds back the route-exit and low-accuracy tips.
    var wasOffline by remember {
        mutableStateOf(false)
    }
    // The isShowing flags remember that a tip was drawn. When the tip's source flag turns false,
    // the closing variant is drawn once and the current action is announced again.
    var isShowingFailsTips by remember {
        mutableStateOf(false)
    }
    var isShowingExceededRouteTips by remember {
        mutableStateOf(false)
    }
    var isShowingLowAccuracyTips by remember {
        mutableStateOf(false)
    }
    // The two requester flags are one-shot triggers. Setting one to true launches the matching
    // effect, which announces and then resets the flag to false, so the next true is again a key
    // change.
    var isCurrentActionRequesterFocus by remember {
        mutableStateOf(false)
    }
    var isActionGroupequester by remember {
        mutableStateOf(false)
    }
    // Size of the last announced checkpoint list. The value -1 means none yet, so the first
    // non-empty list always counts as a change.
    var checkPointsSize by remember {
        mutableStateOf(-1)
    }
    // Playback volume for the beacon, written inside the currentSoundId derivation: 0.3 while
    // speech is playing, 1.0 otherwise.
    var volume by remember {
        mutableStateOf(1f)
    }
    // Runs before every spoken or focused announcement
    val beepBeforeUpdate: () -> Unit = remember {
        {
        }
    }
    // Holds the route's first non-empty instruction list. CurrentActionBox compares against its
    // first entry to detect the opening straight segment.
    val naviInstructionsOrigin = remember { mutableStateListOf<InstructionDto>() }

    // Keep a copy of the first full instruction list of the route
    LaunchedEffect(naviInstructions) {
        if (naviInstructionsOrigin.isEmpty() && naviInstructions != null) {
            if (naviInstructions?.isNotEmpty() == true) {
                naviInstructions?.let {
                    naviInstructionsOrigin.clear()
                    naviInstructionsOrigin.addAll(it)
                }
            }
        }
    }
    // Recomputed for each new instruction list. The beacon only plays when the first instruction
    // passes isNeedAudioBeacon.
    val isCurrentActionNeed by remember(naviInstructions) {
        derivedStateOf {
            naviInstructions?.get(0).isNeedAudioBeacon()
        }
    }
    // Bearing from the current indoor position to the route coordinate at the last index of the
    // first instruction's interval, normalised by transformAngel. Index 0 is used when there is no
    // interval, and a missing coordinate gives 0.0 for both axes.
    val targetBearing by remember(indoorLocation, naviInstructions) {
        derivedStateOf {
            val coordinates = mainActivityViewModel.getCurrentPath()?.points?.coordinates
            val index = naviInstructions?.get(0)?.interval?.last() ?: 0
            val target = coordinates?.get(index)
            TurfMeasurement.bearing(
                Point.fromLngLat(indoorLocation!!.longitude, indoorLocation!!.latitude),
                Point.fromLngLat(target?.get(0) ?: 0.0, target?.get(1) ?: 0.0)
            ).transformAngel()
        }
    }
    // Recomputed on every heading change. The difference between the target bearing and the
    // heading is normalised; if isAhead accepts it, the correct-direction sound is chosen,
    // otherwise the directioning sound.
    val currentSoundId by remember(currentAngleDynamic) {
        derivedStateOf {
            // Lower the beacon while speech is playing
            if (TextToSpeechUtil.isSpeaking()) {
                volume = 0.3f
            } else {
                volume = 1.0f
            }
            if ((targetBearing - currentAngleDynamic).transformAngel().toFloat().isAhead()) {
                SoundPoolUtils.soundCorrectDirectionId
            } else {
                SoundPoolUtils.soundDirectioningId
            }
        }
    }
    // Each key change cancels the running loop and starts a new one, so a new sound or lifecycle
    // event takes effect at once. The loop repeats while SoundPoolUtils.isPlay holds: about
    // every 600 ms when on course and every 1600 ms when turning. Each play call passes volume for
    // both channels, priority 0, no loop and rate 1.
    LaunchedEffect(isCurrentActionNeed, currentSoundId, mainActivityViewModel.getLifecycleEvent(), haveArrived) {
        // When no beacon is needed or the user has arrived, all streams pause at once instead of
        // waiting for the loop to run out.
        if (!isCurrentActionNeed || haveArrived) {
            SoundPoolUtils.soundPool.autoPause()
            return@LaunchedEffect
        }
        while (SoundPoolUtils.isPlay) {
            SoundPoolUtils.soundPool
                .play(currentSoundId, volume, volume, 0, 0, 1f)
            delay(
                if (currentSoundId == SoundPoolUtils.soundCorrectDirectionId) {
                    600L
                } else {
                    1600L
                }
            )
        }
    }

    /**
     * 应对生命周期事件
     */
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Pauses and resumes every SoundPool stream with the host lifecycle, so the beacon is silent
    // while the screen is in the background. The DisposableEffect at the end registers and removes
    // it.
    val lifecycleObserver = remember(Unit) {
        LifecycleEventObserver { _, event ->
            if (currentSoundId != 0) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        SoundPoolUtils.soundPool.autoResume()
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        SoundPoolUtils.soundPool.autoPause()
                    }

                    else -> {}
                }
            }
        }
    }
    // After arrival, only instructions whose text passes isArrived remain as checkpoints. Before
    // that, the view model localizes the full list.
    val checkPoints by remember(naviInstructions, haveArrived) {
        derivedStateOf {
            if (haveArrived) {
                naviInstructions?.filterIndexed { _, instruction -> instruction.text.isArrived(context) }
            } else {
                mainActivityViewModel.localizeInstructions(naviInstructions, context)
            }
        }
    }
    // First non-empty checkpoint list of the route, kept so that checkPointNumber can give the
    // ordinal of the upcoming checkpoint within the whole route. It is cleared when the
    // instruction list becomes null.
    val checkPointsOrigin = remember { mutableStateListOf<InstructionDto>() }
    // Last first-instruction text that was announced. It starts as an empty string, so the first
    // real text counts as new.
    var tempNaviInstruction by remember {
        mutableStateOf<String?>("")
    }

    // Chooses one announcement per update. A change in checkpoint count announces the whole action
    // group; otherwise a new first-instruction text announces only the current action. Example:
    // checkpoints dropping from 5 to 4 trigger the group, while 4 again with new text triggers the
    // current action.
    LaunchedEffect(naviInstructions, checkPoints) {
        if (naviInstructions != null) {
            if (checkPoints?.isNotEmpty() == true && checkPointsSize != checkPoints?.size) {
                isActionGroupequester = true
                checkPointsSize = checkPoints!!.size
            } else {
                val text = naviInstructions?.first()?.text
                if (tempNaviInstruction != text) {
                    isCurrentActionRequesterFocus = true
                    tempNaviInstruction = text
                    "播报6:$tempNaviInstruction".logE()
                }
            }
            if (checkPointsOrigin.isEmpty() && checkPoints != null) {
                if (checkPoints?.isNotEmpty() == true) {
                    checkPoints?.let {
                        checkPointsOrigin.clear()
                        checkPointsOrigin.addAll(it)
                    }
                }
            }
        } else if (checkPointsOrigin.isNotEmpty()) {
            checkPointsOrigin.clear()
        }
    }

    // When the first checkpoint text contains the crossing connector, ignoring case, it is split
    // at each '(' and the first part becomes the main label. Any other text becomes a one-item
    // list. A null list gives one empty string, so index 0 exists for the callers below.
    val checkPointTexts by remember(checkPoints) {
        derivedStateOf {
            val text = checkPoints?.get(0)?.text ?: ""
            if (text.contains(context.getString(R.string.connector_crossing), true)) {
                val split = Regex("\\(").split(text)
                if (split[0].isDirectionText(context)) {
                    context.getString(R.string.continue_onto, checkPoints?.get(0)?.streetName)
                }
                split
            } else {
                listOf(text)
            }
        }
    }

    // Arrival ends navigation before the arrival text is announced.
    LaunchedEffect(haveArrived) {
        // Ends navigation in the view model, then announces the current action, which now holds
        // the arrival text.
        if (haveArrived) {
            mainActivityViewModel.setNavigating(false)
            isCurrentActionRequesterFocus = true
            "播报0".logE()
        }
    }

    LaunchedEffect(isHalfWayForLongDistance) {
        // At the halfway point of a long step, the current action is announced again with the
        // halved distance.
        if (isHalfWayForLongDistance) {
            isCurrentActionRequesterFocus = true
            "播报1".logE()
        }
    }

    LaunchedEffect(isShowStaticList) {
        // Opening the static list announces the current action, which then reads every step. This
        // is skipped if an announcement is already pending.
        if (isShowStaticList && !isCurrentActionRequesterFocus) {
            isCurrentActionRequesterFocus = true
        }
    }
    // Filled through CurrentActionBox's callback with the reminder it showed, and appended to
    // every announcement and to the group description.
    var currenActionSubText by remember {
        mutableStateOf("")
    }
    // Priority order: arrival, then halfway, then static list, then the first instruction. On
    // arrival it shows the last instruction's text, passed through trimAll in Chinese. At halfway
    // it shows continue-ahead with half the first step's distance; 85.0 m gives 42.5, which
    // roundToInt turns into 43. The static list joins all steps with full-width commas.
    val currenActionText by remember(naviInstructions, isHalfWayForLongDistance, haveArrived) {
        derivedStateOf {
            if (haveArrived) {
                var text = naviInstructions?.last()?.text ?: ""
                if (MultiLanguageUtil.isZh()) {
                    text = text.trimAll()
                }
                text
            } else if (isHalfWayForLongDistance) {
                context.getString(R.string.continue_ahead) + context.getString(
                    R.string.meters,
                    ((naviInstructions?.first()?.distance ?: 0.0) * 0.5).roundToInt().toString()
                )
            } else if (isShowStaticList) {
                val stringBuilder = StringBuilder()
                naviInstructions?.forEachIndexed { index, step ->
                    stringBuilder.append(step.text)
                    if (index != naviInstructions?.lastIndex) {
                        stringBuilder.append("，")
                    }
                }
                stringBuilder.toString()
            } else {
                val text = naviInstructions?.get(0)?.text
                val split = text?.let { Regex("[,，]").split(it) }
                if ((split?.size ?: 0) > 1) {
                    split?.get(0)
                    context.getString(
                        R.string.meters,
                        (naviInstructions?.get(0)?.distance?.roundToInt() ?: 0).toString()
                    )
                }
                text ?: ""
            }
        }
    }

    // Consumes the current-action trigger. With the accessibility manager enabled, focus is
    // cleared and moved to the current action box so the screen reader reads it. Otherwise the
    // label, action text and reminder are spoken. Resetting the flag to false lets the next true
    // start the effect again.
    LaunchedEffect(isCurrentActionRequesterFocus) {
        if (isCurrentActionRequesterFocus) {
            beepBeforeUpdate()
            if (talkBackEngie.isEnabled) {
                focusManager.clearFocus(true)
                currentActionFocus.requestFocuseSafe()
            }
            if (!talkBackEngie.isEnabled && currenActionText.isNotBlank()) {
                speak(
                    context.getString(R.string.current_action) + "," + currenActionText + "," + currenActionSubText
                )
            }
            isCurrentActionRequesterFocus = false
            (
                "当前步骤播报: " + context.getString(R.string.current_action) + "," +
                    currenActionText + "," + currenActionSubText
            ).logV()
        }
    }

    // Follows the same pattern for the whole group. The spoken form puts the numbered upcoming
    // checkpoint before the current action, matching the content description given to ActionGroup.
    LaunchedEffect(isActionGroupequester) {
        if (isActionGroupequester) {
            beepBeforeUpdate()
            if (talkBackEngie.isEnabled) {
                focusManager.clearFocus(true)
                actionGroupFocus.requestFocuseSafe()
            }
            if (!talkBackEngie.isEnabled && currenActionText.isNotBlank()) {
                speak(
                    context.getString(
                        R.string.upcoming_checkpoint,
                        checkPointNumber(checkPointsOrigin, checkPointTexts[0])
                    ) + "," + checkPointTexts[0] + "," +
                        context.getString(R.string.current_action) + "," +
                        currenActionText + "," + currenActionSubText
                )
            }
            isActionGroupequester = false
            (
                "当前目标播报: " + context.getString(
                    R.string.upcoming_checkpoint,
                    checkPointNumber(checkPointsOrigin, checkPointTexts[0])
                ) + "," + checkPointTexts[0] + "," +
                    context.getString(R.string.current_action) + "," +
                    currenActionText + "," + currenActionSubText
            ).logV()
        }
    }

    Scaffold(
        topBar = {
            Column {
                FromToTopBar(mainActivityViewModel, poiItem, back = back) {
                    setCloseWholeList(!isCloseWholeList)
                }
                // The failure tip ranks above every other tip. Once isShowNavFails clears, its
                // closing variant is drawn once, and the effect then resets the flag and announces
                // the current action again.
                if (isShowFailsTips) {
                    StaticListTips(false, staticListFocus)
                    isShowingFailsTips = true
                }
                if (!isShowFailsTips && isShowingFailsTips) {
                    StaticListTips(true, staticListFocus)
                    LaunchedEffect(Unit) {
                        isShowingFailsTips = false
                        isCurrentActionRequesterFocus = true
                    }
                }
                // wasOffline records that connection was lost. It stays true until the reconnected
                // branch resets it.
                if (!connection) {
                    // The no-internet tip is hidden while a failure tip is up, but the offline
                    // state is still recorded.
                    if (!isShowFailsTips && !isShowingFailsTips) {
                        noInternetTip(internetFocus)
                    }
                    wasOffline = true
                }
                // After reconnection, the reconnected tip shows while wasOffline is still true.
                // The effect clears wasOffline and announces the current action again, which
                // removes this branch on the next composition.
                if (connection && wasOffline && !isShowFailsTips && !isShowingFailsTips) {
                    LaunchedEffect(Unit) {
                        wasOffline = false
                        isCurrentActionRequesterFocus = true
                    }
                    reconnectedInternetTips(internetFocus, wasOffline)
                }
                // The route-exit tip needs no failure tip, a live connection and no pending
                // reconnect. Its closing variant follows the same show-once pattern as the failure
                // tip.
                if (haveExceededRoute && !isShowFailsTips && !wasOffline && connection && !isShowingFailsTips) {
                    ExceededRouteTips(false, exceededTipFocus)
                    isShowingExceededRouteTips = true
                }
                if (!haveExceededRoute && !isShowFailsTips && !wasOffline && connection && !isShowingFailsTips &&
                    isShowingExceededRouteTips
                ) {
                    ExceededRouteTips(true, exceededTipFocus)
                    LaunchedEffect(Unit) {
                        isShowingExceededRouteTips = false
                        isCurrentActionRequesterFocus = true
                    }
                }
                // The low-accuracy tip uses the same conditions and also gives way to a route
                // exit, whether that exit is active or still closing.
                if (isLowAccuracy && !isShowFailsTips && !wasOffline && connection && !haveExceededRoute &&
                    !isShowingFailsTips && !isShowingExceededRouteTips
                ) {
                    LowAccuracyTips(false, lowAccuracyTipFocus)
                    isShowingLowAccuracyTips = true
                }
                if (!isLowAccuracy && !isShowFailsTips && !wasOffline && connection && !haveExceededRoute &&
                    !isShowingFailsTips && isShowingLowAccuracyTips && !isShowingExceededRouteTips &&
                    isShowingLowAccuracyTips
                ) {
                    LowAccuracyTips(true, lowAccuracyTipFocus)
                    LaunchedEffect(Unit) {
                        isShowingLowAccuracyTips = false
                        isCurrentActionRequesterFocus = true
                    }
                }
            }
        },
        bottomBar = {
            Surface {
                // The button is labelled with item_preview_map and passes 0 to selectIndex.
                BottomTextButton(
                    stringResource(R.string.item_preview_map),
                    Modifier.fillMaxWidth()
                ) {
                    selectIndex(0)
                }
            }
        }
    ) {
        // The map and ActionGroup occupy the same area and swap visibility through opposite alpha
        // values from showMapviewWithTopbar, so both stay composed. The map's semantics are
        // cleared so screen readers skip it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .alpha(if (showMapviewWithTopbar) 1f else 0f)
                .padding(it)
                .clearAndSetSemantics { }
        ) {
            MapviewForNavi(mainActivityViewModel)
        }
        // The description combines the numbered checkpoint, the checkpoint text, the current
        // action and the reminder, so focusing the group reads the full state in one pass.
        ActionGroup(
            it,
            haveArrived,
            context.getString(
                R.string.upcoming_checkpoint,
                checkPointNumber(checkPointsOrigin, checkPointTexts[0])
            ) + "," + checkPointTexts[0] + "," +
                context.getString(R.string.current_action) + "," +
                currenActionText + "," + currenActionSubText,
            showMapviewWithTopbar,
            actionGroupFocus,
            {
                CheckPointBox(checkPointsOrigin, checkPointTexts[0])
            },
            {
                CurrentActionBox(
                    currenActionText,
                    { subText -> currenActionSubText = subText },
                    naviInstructions?.getOrNull(1),
                    haveArrived,
                    isHalfWayForLongDistance,
                    currentActionFocus,
                    naviInstructionsOrigin.firstOrNull()
                )
            },
            {
                // The remaining steps appear only after the user opens the list, and never after
                // arrival.
                if (!isCloseWholeList && !haveArrived) {
                    WholeInstructionList(naviInstructions, checkPoints)
                }
            },
            backHome
        )
    }
    BackButtonHandler {
        back()
    }
    // Attaches the lifecycle observer once for the screen's lifetime and removes it on dispose, so
    // it stops reacting once the screen leaves composition.
    DisposableEffect(Unit) {
        lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycle.removeObserver(lifecycleObserver)
        }
    }
}

/**
 * Position of the checkpoint in the original list, counted from 1, as text.
 */
private fun checkPointNumber(checkPointsOrigin: List<InstructionDto>, checkPoint: String?): String {
    // An empty origin list or blank text returns an empty string, which callers insert into the
    // upcoming_checkpoint string as it is.
    if (checkPointsOrigin.isEmpty() || checkPoint.isNullOrBlank()) {
        return ""
    }
    var target: String = checkPoint
    // In Chinese, both the target and each candidate pass through trimAll before the comparison.
    if (MultiLanguageUtil.isZh()) {
        target = target.trimAll()
    }
    var number = 0
    // Using return@run stops the loop at the first exact match, so duplicate texts resolve to the
    // earliest entry. Example: a match with the third entry gives 3.
    run {
        checkPointsOrigin.forEachIndexed { index, instructionDto ->
            val text = if (MultiLanguageUtil.isZh()) {
                instructionDto.text.trimAll()
            } else {
                instructionDto.text
            }
            if (text == target) {
                number = index + 1
                return@run
            }
        }
    }
    // With no match the number stays 0 and is shown as 1. In Chinese it becomes a numeral through
    // NumberUtil, falling back to the numeral for 1 when the result is blank; otherwise it is
    // shown as digits.
    return if (MultiLanguageUtil.isZh()) {
        var chineseNumber = NumberUtil.numberToChineseNum(number)
        if (chineseNumber.isBlank()) {
            chineseNumber = NumberUtil.numberToChineseNum(1)
        }
        chineseNumber
    } else {
        (if (number != 0) number else 1).toString()
    }
}

/**
 * Shows the numbered upcoming-checkpoint title above the checkpoint text as one merged semantics
 * node, so a screen reader reads both together.
 */
@Composable
fun CheckPointBox(
    checkPointsOrigin: List<InstructionDto>,
    checkPointText: String
) {
    val string = buildAnnotatedString {
        boxTitle(
            stringResource(
                R.string.upcoming_checkpoint,
                checkPointNumber(checkPointsOrigin, checkPointText)
            ),
            MaterialTheme.typography.caption,
            MaterialTheme.colors.onSurface
        )
        boxContent(
            checkPointText,
            MaterialTheme.colors.onSurface,
            MaterialTheme.typography.body2
        )
    }
    Text(
        string, modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp, vertical = 17.5.dp)
            .semantics(mergeDescendants = true) {}
    )
}

/**
 * Builds the current action text plus reminder lines and reports the chosen reminder through
 * currentActionSubText. The reminders are checked in order (arrival or halfway, ramp or steps
 * ahead, ticket gate, first straight) and holdOn keeps the last one that applies. The crossing
 * sub-line is displayed but not reported.
 */
@Composable
fun CurrentActionBox(
    currentActionText: String,
    currentActionSubText: (String) -> Unit,
    nextInstruction: InstructionDto?,
    haveArrived: Boolean,
    isHalfWayForLongDistance: Boolean,
    currentActionBoxFocus: FocusRequester,
    firstInstruction: InstructionDto?
) {
    val context = LocalContext.current
    val string = buildAnnotatedString {
        boxTitle(
            stringResource(R.string.current_action),
            MaterialTheme.typography.caption,
            MaterialTheme.colors.onSurface
        )
        boxContent(
            currentActionText,
            MaterialTheme.colors.onSurface,
            MaterialTheme.typography.body2
        )
        var holdOn = ""
        // The arrival reminder needs both an arrival text and the arrived flag. The halfway
        // reminder is only checked when those do not both hold.
        if (currentActionText.isArrived(context) && haveArrived) {
            holdOn = stringResource(id = R.string.arrival_destination)
            boxSubContent(
                stringResource(id = R.string.arrival_destination),
                MaterialTheme.typography.caption,
                MaterialTheme.colors.onSurface
            )
        } else if (isHalfWayForLongDistance) {
            holdOn = stringResource(id = R.string.keep_walking)
            boxSubContent(
                stringResource(id = R.string.keep_walking),
                MaterialTheme.typography.caption,
                MaterialTheme.colors.onSurface
            )
        }

        // A crossing text splits into parts, and the second part becomes a sub-line through
        // transformCrossingSubText.
        if (currentActionText.transformCrossingText(context).size > 1) {
            boxSubContent(
                currentActionText.transformCrossingText(context)[1].transformCrossingSubText(
                    context
                ),
                MaterialTheme.typography.caption,
                MaterialTheme.colors.onSurface
            )
        }

        // Skipped when the current step is itself a ramp or steps. Example: a ramp as the next
        // instruction at 2.5 m gives the ramp warning; at 3.5 m it gives nothing.
        if (!currentActionText.isRamp(context) && !currentActionText.isSteps(context) && nextInstruction != null) {
            // Warn about a ramp or steps within 3 meters
            if (nextInstruction.distance <= 3.0 &&
                (nextInstruction.text.isRamp(context) || nextInstruction.text.isSteps(context))
            ) {
                holdOn = stringResource(
                    id = R.string.beware_of,
                    if (nextInstruction.text.isRamp(context)) {
                        stringResource(R.string.ramp)
                    } else {
                        stringResource(R.string.steps)
                    }
                )
                boxSubContent(
                    stringResource(
                        id = R.string.beware_of,
                        if (nextInstruction.text.isRamp(context)) {
                            stringResource(R.string.ramp)
                        } else {
                            stringResource(R.string.steps)
                        }
                    ),
                    MaterialTheme.typography.caption,
                    MaterialTheme.colors.onSurface
                )
            }
        }

        if (currentActionText.isGate(context)) {
            holdOn = stringResource(id = R.string.reminder_ticket_gate)
            boxSubContent(
                stringResource(id = R.string.reminder_ticket_gate),
                MaterialTheme.typography.caption,
                MaterialTheme.colors.onSurface
            )
        }

        // Only the route's opening instruction can get this reminder, because the text must equal
        // the first entry of the origin list.
        if (currentActionText.isStraightText(context) && firstInstruction?.text == currentActionText) {
            holdOn = stringResource(id = R.string.reminder_first_straight)
            boxSubContent(
                stringResource(id = R.string.reminder_first_straight),
                MaterialTheme.typography.caption,
                MaterialTheme.colors.onSurface
            )
        }
        // Runs on every composition of the box, so the parent's reminder text always matches what
        // is on screen.
        currentActionSubText(holdOn)
    }
    // Focusable with its own requester, so the current-action effect can move screen-reader focus
    // here.
    Text(
        string,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp, vertical = 12.dp)
            .semantics(mergeDescendants = true) { }
            .focusRequester(currentActionBoxFocus)
            .focusable()
    )
}

/**
 * Lists every instruction after the current one, showing only the first crossing part of each
 * text.
 */
@Composable
fun WholeInstructionList(
    naviInstructions: List<InstructionDto>?,
    checkPoints: List<InstructionDto>?
) {
    val context = LocalContext.current
    LazyColumn {
        // The first instruction is the current action and is shown separately
        val remaining = naviInstructions?.toMutableList()?.apply { removeFirst() }
        // A null instruction list shows no rows.
        val items = remaining ?: emptyList()
        itemsIndexed(items) { _, instruction ->
            Text(
                text = instruction.text.transformCrossingText(context)[0],
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp, vertical = 12.dp)
            )
        }
    }
}

/**
 * Lays out the merged checkpoint and current-action block, then the remaining list filling the
 * leftover height, then a back-home button after arrival. Its alpha is the inverse of the map's,
 * so only one of the two is visible at a time.
 */
@Composable
fun ActionGroup(
    paddingValues: PaddingValues,
    haveArrived: Boolean,
    actionGroupContentDescription: String,
    showMapviewWithTopbar: Boolean,
    actionGroupFocus: FocusRequester,
    CheckPointBox: @Composable () -> Unit,
    CurrentActionBox: @Composable () -> Unit,
    WholeList: @Composable () -> Unit,
    backHome: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 2.dp)
            .padding(paddingValues)
            .alpha(if (showMapviewWithTopbar) 0f else 1f)
    ) {
        // Merging descendants under a fixed contentDescription makes the block read as that one
        // string when actionGroupFocus receives focus.
        Column(
            modifier = Modifier
                .semantics(mergeDescendants = true) {
                    contentDescription = actionGroupContentDescription
                }
                .focusRequester(actionGroupFocus)
                .focusable()
        ) {
            CheckPointBox()
            Divider(
                Modifier
                    .fillMaxWidth()
                    .height(6.dp),
                MaterialTheme.colors.dividerColor
            )
            CurrentActionBox()
            com.bramerel.barrierfree.page.ui.common.DividerItem(
                Modifier.padding(start = 28.dp),
                MaterialTheme.colors.dividerColor
            )
        }
        // weight(1f) gives the list the remaining height, so the back-home button stays below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            WholeList()
        }
        if (haveArrived) {
            BottomTextButton(
                stringResource(id = R.string.back_home),
                Modifier.padding(top = 8.dp, bottom = 24.dp)
            ) {
                backHome()
            }
        }
    }
}
