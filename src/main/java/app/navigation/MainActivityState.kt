/*
 * Gathers the Compose state for an indoor positioning and route-guidance screen into one holder.
 * Each field begins in a cleared default, and composables that read a field's value recompose when
 * it is written.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo
import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto
import com.bramerel.map.mapxusmap.positioning.IndoorLocation

/**
 * Every property is a var holding a MutableState, so callers can set its value, which notifies
 * readers, or replace the holder, which readers of the old instance never see. Nullable fields
 * start at null, keeping a null instruction list distinct from an empty one, and selectedIndex
 * starts at -1, below any valid list index.
 */
data class MainActivityState(
    var indoorLocation: MutableState<IndoorLocation?> = mutableStateOf(null),
    var indoorBuildingInfo: MutableState<IndoorBuildingInfo?> = mutableStateOf(null),
    var showMapviewWithTopbar:MutableState<Boolean> = mutableStateOf(false),

    var currentInstructions:MutableState<MutableList<InstructionDto>?> = mutableStateOf(null),
    var naviInstructions: MutableState<MutableList<InstructionDto>?> = mutableStateOf(null),
    var haveArrived: MutableState<Boolean> = mutableStateOf(false),
    var haveExceededRoute: MutableState<Boolean> = mutableStateOf(false),
    var isLowAccuracy: MutableState<Boolean> = mutableStateOf(false),

    var isSpeakRecalibratedSuccessed: MutableState<Boolean?> = mutableStateOf(null),

    var isShowNavFails: MutableState<Boolean> = mutableStateOf(false),

    var isShowStaticList: MutableState<Boolean> = mutableStateOf(false),

    var selectedIndex: MutableState<Int> = mutableStateOf(-1),
    var currentAngle: MutableState<Float> = mutableStateOf(0f),

    var isHalfWayForLongDistance: MutableState<Boolean> = mutableStateOf(false)
)
