/*
 * Builds the top bar of a search page in Compose: a single-line search field with clear and cancel
 * actions, and a network status area below it. TopBarSearch keeps its text in a MutableState owned
 * by the caller and reports clear, search and cancel through callbacks. TopBarInternetState reads
 * the connection flag from LocalConnectionStatus and uses two remembered flags, disconnect and
 * isShow, to choose which tip to show: a no-internet tip after a 3s outage, a reconnected tip for
 * 5s after recovery, or otherwise the no-result tip.
 */
package com.bramerel.barrierfree.page.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.bramerel.barrierfree.page.LocalConnectionStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the basic network status tips. The prompt scheme is as follows:
 *
 * 1. When the network is not connected, [noInternetTip] appears 3s later and stays while the network is down.
 *
 * 2. If [noInternetTip] has been displayed and the network is reconnected,
 * [reconnectedInternetTips] appears and disappears automatically 5s later.
 *
 * 3. If the network is disconnected again, [noInternetTip] is displayed again.
 *
 * To avoid [noRouteResultTips] and [reconnectedInternetTips] showing at the same time, [noRouteResultTips]
 * is only shown while the network is connected and [reconnectedInternetTips] is not shown.
 * [TopBarSearch] already calls TopBarInternetState() without parameters.
 *
 * @param isShowNoResult whether to show [noRouteResultTips]
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TopBarInternetState(isShowNoResult: Boolean = false) {
    // The initial value true treats "no value yet" as connected, so nothing is shown before the
    // first status arrives.
    val connection = LocalConnectionStatus.current.observeAsState(true).value

    // Becomes true once the no-internet tip has been shown, and stays true until 5s after the
    // network returns; this is what makes the reconnected tip appear at all.
    var isShow by remember { mutableStateOf(false) }
    // One requester is shared by all three tips.
    val (focusRequester) = remember { FocusRequester.createRefs() }
    val scope = rememberCoroutineScope()

    /**
     * 对无网络提示添加 延时提示 3s后提示无网
     */
    var disconnect by remember { mutableStateOf(false) }

    // Keyed on connection, so each change cancels the running coroutine; a drop at t=0 that
    // recovers at t=2s cancels the delay before disconnect is set, so no tip appears.
    LaunchedEffect(connection) {
        if (!connection) {
            delay(3_000)
            disconnect = true
        } else {
            disconnect = false
        }
    }
    // The connection check also covers the frame after reconnecting, before the effect has reset
    // disconnect to false.
    if (!connection && disconnect && !connection) {
        noInternetTip(focusRequester)
        isShow = true
    }
    // Only reached after an outage long enough to show the no-internet tip.
    if (connection && isShow) {
        // Keyed on Unit, so the timer starts once when this branch enters composition: a reconnect
        // at t=10s hides the tip at t=15s. If the network drops again first, the branch leaves
        // composition, the timer is cancelled and isShow stays true.
        LaunchedEffect(Unit) {
            delay(5 * 1000)
            isShow = false
        }
        reconnectedInternetTips(focusRequester, isShow)
    }

    // Suppressed while the reconnected tip is visible, so the two never overlap.
    if (isShowNoResult && !isShow && connection) {
        noRouteResultTips(focusRequester)
    }
}

/**
 * The caller owns textValue, so the field's text survives recomposition and can be read or reset
 * outside this bar.
 */
@ExperimentalComposeUiApi
@Composable
fun TopBarSearch(
    textValue: MutableState<String>,
    clearListener: () -> Unit,
    searchListener: (text: String) -> Unit,
    cancelListener: () -> Unit
) {
    // Attached to the text field below and requested once after the first composition.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .background(MaterialTheme.colors.primary)
                .padding(top = 16.dp, bottom = 10.dp),

            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each keystroke is written straight into the caller's state; the keyboard's Search
            // action passes the current text to searchListener.
            TextField(
                value = textValue.value,
                onValueChange = { textValue.value = it },
                placeholder = { Text(text = "Search") },
                trailingIcon = {
                    if (textValue.value.isNotBlank()) {
                        // The clear button exists only for non-blank text, and it empties the
                        // state before calling clearListener, so the listener already sees an
                        // empty field.
                        IconButton(onClick = {
                            textValue.value = ""
                            clearListener()
                        }) {
                            Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                        }
                    }
                },
                modifier = Modifier
                    .padding(start = 28.dp, end = 8.dp)
                    .weight(0.8f)
                    .focusRequester(focusRequester),
                shape = RoundedCornerShape(16.dp),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = MaterialTheme.colors.surface,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
                textStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ), keyboardActions = KeyboardActions(
                    onSearch = {
                        searchListener(textValue.value)
                    }
                ),
                maxLines = 1
            )
            // The weights 0.8 and 0.2 split the row's width between the field and this button.
            TextButton(
                onClick = { cancelListener() },
                modifier = Modifier
                    .padding(end = 4.dp)
                    .weight(0.2f)
            ) {
                Text(text = "Cancel")
            }
        }
        // Called without arguments, so the no-result tip never shows here.
        TopBarInternetState()
        // Runs once, after the field and its focusRequester modifier are composed, so the field
        // takes focus when the bar first appears.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
