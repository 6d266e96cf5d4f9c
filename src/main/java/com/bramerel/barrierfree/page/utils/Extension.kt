/*
 * Appends recolored text runs to a Compose AnnotatedString builder, reads localized building names
 * and addresses, and classifies route-planning steps by sign code and by keyword matches against
 * string resources. The step checks decide whether a step is a checkpoint, needs an audio beacon
 * or needs a direction check. transformInstructionDtoTextWithDistance builds a step's display text
 * with a meters suffix. Numeric helpers test headings and normalize angles.
 */
package com.bramerel.barrierfree.page.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.core.content.ContextCompat
import com.bramerel.barrierfree.R
import com.bramerel.map.mapxusmap.api.services.constant.RoutePlanningInstructionSign
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo
import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto
import kotlin.math.roundToInt

/**
 * Popping to the index returned by pushStyle, inside finally, keeps the style stack balanced even
 * if append throws; this one takes color before style, unlike the three below.
 */
fun AnnotatedString.Builder.boxContent(
    content: String, contentColor: Color,
    textStyle: TextStyle
) { val startIndex = this.pushStyle(textStyle.copy(color = contentColor).toSpanStyle())
  try { this.append(content)
  } finally {this.pop(startIndex) }

}

/**
 * The leading newline puts the run on its own line under earlier content.
 */
fun AnnotatedString.Builder.boxSubContent(
    subContent: String,
    textStyle: TextStyle,
    contentColor: Color
) { val startIndex = this.pushStyle(textStyle.copy(color = contentColor).toSpanStyle())
  try { this.append("\n" + subContent)
  } finally {this.pop(startIndex) } }

fun AnnotatedString.Builder.boxSubContentForWholeList(
    subContent: String,
    textStyle: TextStyle,
    contentColor: Color
) { val startIndex = this.pushStyle(textStyle.copy(color = contentColor).toSpanStyle())
  try { this.append("\n" + subContent)
  } finally {this.pop(startIndex) } }

/**
 * The trailing newline makes the next appended run start on a new line.
 */
fun AnnotatedString.Builder.boxTitle(
    title: String,
    textStyle: TextStyle,
    contentColor: Color
) { val startIndex = this.pushStyle(textStyle.copy(color = contentColor).toSpanStyle())
  try { this.append("$title\n")
  } finally {this.pop(startIndex) } }

/**
 * Creates an InstructionDto with the no-argument constructor and assigns the receiver's listed
 * properties one by one.
 */
fun InstructionDto.copy(): InstructionDto { return InstructionDto().apply {
    this.text = this@copy.text
    this.distance = this@copy.distance
    this.heading = this@copy.heading
    this.sign = this@copy.sign
    this.interval = this@copy.interval
    this.indoorPoints = this@copy.indoorPoints
    this.time = this@copy.time
    this.floor = this@copy.floor
    this.type = this@copy.type
    this.streetName = this@copy.streetName } }

/**
 * Chinese or English street by MultiLanguageUtil.isZh(), then addressDefault's street, then ""
 * (also for a null receiver).
 */
fun IndoorBuildingInfo?.getAddressName(): String { return (if (MultiLanguageUtil.isZh()) this?.addressZh?.street
 else this?.addressEn?.street) ?: this?.addressDefault?.street ?: "" }

fun IndoorBuildingInfo?.getBuildingName(): String { return (if (MultiLanguageUtil.isZh()) this?.nameZh
  else this?.nameEn) ?: this?.nameDefault ?: "" }

fun String?.isArrived(context: Context): Boolean {
  return this != null && this.contains(
      context.getString(R.string.arrive_at_destination), true) }

/**
 * False when the step has no type, no connector, entry, exit, ramp or gate keyword in its text and
 * is not FINISH; a qualifying ramp or steps step of distance 3 or less is also false, so a ramp of
 * 2.5 gives false and one of 10 gives true.
 */
fun InstructionDto.isCheckPoint(context: Context): Boolean {
    return if (!(this.type != null || text.contains(context.getString(R.string.into), true)
        || text.contains(context.getString(R.string.leave), true)
        || text.contains(context.getString(R.string.connector_crossing), true)
        || text.contains(context.getString(R.string.connector_footbridge), true)
        || text.contains(context.getString(R.string.connector_subway), true)
        || text.contains(context.getString(R.string.connector_staircase), true)
        || text.contains(context.getString(R.string.ramp), true)
        || text.contains(context.getString(R.string.connector_moving_walkway), true)
        || text.isGate(context) || this.sign == RoutePlanningInstructionSign.FINISH)) false
    else if (distance.toDouble() <= 3.0 && (text.isRamp(context) || text.isSteps(context))) false
    else true }

/**
 * Null text yields false because each safe call is compared with true.
 */
fun String?.isDirectionText(context: Context): Boolean {
    return (this?.contains(context.getString(
                                                                             R.string.left), true) == true
      || this?.contains(context.getString(R.string.right), true) == true) }

fun String?.isGate(context: Context): Boolean {
  return this != null &&
   this.contains(context.getString(R.string.gate), true)}

/**
 * Null, UP, DOWN and sign 301 give false.
 */
fun InstructionDto?.isNeedAudioBeacon(): Boolean { return this != null && !(this.sign == RoutePlanningInstructionSign.UP || this.sign == RoutePlanningInstructionSign.DOWN || this.sign == 301)}

/**
 * Needs a non-null, untyped step that is not FINISH, CONTINUE_ON_STREET or 301, whose street name
 * lacks "moving" and the crossing keyword, and which has a turn sign or text containing turn_onto
 * or through; those two text checks are case-sensitive.
 */
fun InstructionDto?.isNeedToDetectionDirection(context: Context): Boolean {
  return !(
      this == null ||
      this.type != null ||
      this.sign == RoutePlanningInstructionSign.FINISH ||
      this.sign == RoutePlanningInstructionSign.CONTINUE_ON_STREET ||
      this.sign == 301 ||
      streetName.contains("moving", true) ||
      streetName.contains(context.getString(R.string.connector_crossing), true)) && (
      this.sign == RoutePlanningInstructionSign.TURN_LEFT ||
      this.sign == RoutePlanningInstructionSign.TURN_RIGHT ||
      this.sign == RoutePlanningInstructionSign.TURN_SLIGHT_LEFT ||
      this.sign == RoutePlanningInstructionSign.TURN_SLIGHT_RIGHT ||
      this.sign == RoutePlanningInstructionSign.TURN_SHARP_LEFT ||
      this.sign == RoutePlanningInstructionSign.TURN_SHARP_RIGHT ||
      text.contains(context.getString(R.string.turn_onto)) ||
      text.contains(context.getString(R.string.through))) }

fun String.isPermissionGranted(context: Context): Boolean {
  return ContextCompat.checkSelfPermission(context, this) == PackageManager.PERMISSION_GRANTED}

fun String?.isRamp(context: Context): Boolean { return this != null && this.contains(context.getString(R.string.ramp), true) }

fun String?.isSteps(context: Context): Boolean { return this != null && this.contains(
                                                                                            context.getString(R.string.steps), true) }

fun String?.isStraightText(context: Context): Boolean { return this != null && this.contains(
              context.getString(R.string.straight), true) }

/**
 * Exceptions from requestFocus are printed and not rethrown, so the caller keeps running.
 */
fun FocusRequester.requestFocuseSafe() { try { this.requestFocus() } catch (e: Exception) { e.printStackTrace() } }

/**
 * A case-sensitive match on the signalized-crossing resource picks the audible or no-audible
 * label.
 */
fun String.transformCrossingSubText(context: Context): String { return if (this.contains(context.getString(R.string.crossing_signalized)))
  context.getString(R.string.audible_traffic_signal)
                     else context.getString(R.string.no_audible_traffic_signal) }

/**
 * Splitting on "(" drops only the opening parenthesis: "A (B)" becomes ["A ", "B)"]; other text
 * returns as one element.
 */
fun String.transformCrossingText(context: Context): List<String> { return if (this.contains(context.getString(R.string.connector_crossing), true)) this.split(Regex("\\(")) else listOf(this) }

/**
 * Removes interior whitespace too: "a b\n" becomes "ab".
 */
fun String.trimAll(): String { return this.replace("\\s".toRegex(), "") }

fun InstructionDto?.transformInstructionDtoTextWithDistance(context: Context): String {
    var currentDistance = ""
    // Vertical moves, FINISH, 202 and CROSS_DOOR get no suffix; a null receiver yields "".
    val result = this?.let { dto ->
      currentDistance = if (dto.sign.isUPDownSign() || dto.sign == RoutePlanningInstructionSign.FINISH || dto.sign == 202 || dto.sign == RoutePlanningInstructionSign.CROSS_DOOR) ""
                         else {
                                // Distances under 1 show as 1; others use roundToInt, so 12.5
                                // shows 13.
                                context.getString(R.string.meters, if (dto.distance.toDouble() < 1) "1" else dto.distance.toDouble().roundToInt().toString()) }
      // The escalator replacement applies to any text containing it; the go-straight rewrite needs
      // an exact match.
      val transformText = when {
          dto.text.contains(context.getString(R.string.escalator_original)) -> dto.text.replace(context.getString(R.string.escalator_original),context.getString(R.string.escalator))
          dto.text == context.getString(R.string.go_straight) -> context.getString(R.string.go_straight_ahead)
          else -> dto.text }
      // No separator is added, so spacing must come from the meters resource.
      transformText + currentDistance }
    return result ?: "" }

/**
 * 判断 heading 是否在指定范围
 */
fun Float.isAhead(): Boolean { return (this.toDouble() < 60 ||
                                this.toDouble() >= 300) }

fun Int.isUPDownSign(): Boolean { return this == RoutePlanningInstructionSign.DOWN || this == RoutePlanningInstructionSign.UP }

/**
 * 将 -360 ~ 360 的角度转换到 0 ~ 360 区间
 */
fun Double.transformAngel(): Double { return (if (this < 0) this + 360 else this) % 360 }
