/*
 * Shows a loading indicator that the user cannot close. LoadingComponent puts Loading inside a
 * dialog that ignores both back presses and taps outside it. Loading lays out a text label and an
 * icon in a centred row. It turns the icon by a remembered angle that a coroutine keeps changing,
 * and each change makes the row recompose.
 */
package com.bramerel.barrierfree.page.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.bramerel.barrierfree.R
import kotlinx.coroutines.delay

@Composable
fun LoadingComponent() {
    // The empty onDismissRequest and both dismiss flags set to false mean the dialog goes away
    // only when the caller stops composing LoadingComponent.
    Dialog(onDismissRequest = {}, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        Loading()
    }
}

@Composable
fun Loading(focusRequester: FocusRequester = FocusRequester()) {
    var rotate by remember {
        mutableStateOf(0f)
    }
    // With mergeDescendants, accessibility services treat the label and the icon as one item.
    Row(modifier = Modifier
        .semantics(mergeDescendants = true) { }
        .padding(top = 64.5.dp, bottom = 64.5.dp)
        .fillMaxWidth()
        .focusRequester(focusRequester)
        .focusable()
        , horizontalArrangement = Arrangement.Center
        , verticalAlignment = Alignment.Top
    ) {
        Text(text = stringResource(id = R.string.loading),
            modifier = Modifier.padding(end = 10.dp),
            style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onBackground))
        Image(
            painter = painterResource(id = R.drawable.ic_loading),
            contentDescription = "",
            modifier = Modifier
                .size(20.dp)
                .rotate(rotate)
        )
    }
    // Spin the loading icon by one degree every 10 ms
    LaunchedEffect(key1 = Unit, block = {
        while (true) {
            // The effect is keyed on Unit, so it starts once when Loading enters composition. It
            // is cancelled when Loading leaves, and that is what ends this endless loop.
            delay(10)
            // The angle only decreases, so the icon spins counter-clockwise and never wraps. After
            // 360 steps, about 3.6 s, the angle is -360, which looks the same as 0.
            rotate -= 1f
        }
    })
}
