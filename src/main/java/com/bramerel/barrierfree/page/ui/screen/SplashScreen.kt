/*
 * Shows a permission prompt with a back icon in the top bar, a heading and illustration in the
 * body, and a bottom button that runs click. On first composition it clears any existing focus and
 * sends focus to the back icon through one remembered FocusRequester. While composed, it watches
 * the given lifecycle owner and calls checkPermission on every resume. The back icon and the back
 * handler both run the same onBack callback.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.ui.common.BackButtonHandler
import com.bramerel.barrierfree.page.ui.common.BottomTextButton
import com.bramerel.barrierfree.page.ui.common.TopBarBackIcon
import com.bramerel.barrierfree.page.utils.requestFocuseSafe

@Composable
fun SplashScreen(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    click: () -> Unit,
    onBack: () -> Unit,
    checkPermission: () -> Unit
) {
    // The destructuring takes the first requester from createRefs. remember keeps that same
    // instance across recompositions, so the LaunchedEffect below targets the requester that is
    // attached to TopBarBackIcon.
    val (focusRequester) = remember { FocusRequester.createRefs() }
    val focusManager = LocalFocusManager.current
    Scaffold(
        topBar = {
            TopBarBackIcon(
                modifier = Modifier.padding(top = 30.dp),
                color = MaterialTheme.colors.onBackground,
                onBack = onBack,
                focusRequester = focusRequester
            )
        },
        bottomBar = {
            BottomTextButton(
                text = stringResource(id = R.string.open_settings),
                modifier = Modifier.padding(bottom = 32.dp),
                click = click
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 30.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.allow_b),
                    style = MaterialTheme.typography.h1,
                    modifier = Modifier
                        .padding(top = 87.dp, start = 16.dp)
                )

                // A weight of 1f takes up all leftover vertical space, which pushes the image to
                // the bottom of the column, just above the bottom bar.
                Spacer(modifier = Modifier.weight(1f))

                // ContentScale.FillWidth scales the drawable to the column's width, and
                // wrapContentHeight lets the height follow the image's aspect ratio.
                Image(
                    painter = painterResource(id = R.drawable.ic_allow),
                    contentDescription = "allow_b",
                    modifier = Modifier
                        .padding(bottom = 32.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    )

    // Keyed on Unit, so this runs only once each time the screen enters composition.
    // clearFocus(true) forces focus off any element that is holding it, and then the back icon
    // asks for focus through requestFocuseSafe.
    LaunchedEffect(key1 = Unit, block = {
        focusManager.clearFocus(true)
        focusRequester.requestFocuseSafe()
    })

    // Re-check the permission each time the screen resumes (e.g. after returning from settings)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Every other lifecycle event falls into the empty else branch and is ignored.
                Lifecycle.Event.ON_RESUME -> {
                    checkPermission()
                }
                else -> {
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // If lifecycleOwner changes, this disposal removes the old observer before a new one is
        // added, so checkPermission is not called twice for one resume.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Passes the same onBack that the top-bar icon uses, so the system back action and the icon
    // lead to the same handler.
    BackButtonHandler(onBack)
}
