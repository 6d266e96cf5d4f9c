/*
 * Builds the onboarding screens as composables that share one layout: a Scaffold with a back icon
 * in the top bar and buttons in the bottom bar, wired to the caller's navigation callbacks. Every
 * screen remembers one FocusRequester and passes it to TopBarBackIcon. On first composition, each
 * screen clears any existing focus and then requests focus on that icon, so every screen starts
 * with focus on its back control. The two sound-beacon screens also attach a lifecycle observer.
 * It runs a coroutine loop that replays a SoundPoolUtils sound while SoundPoolUtils.isPlay stays
 * true, cancels the loop on pause and restarts it on resume. Only the welcome and find screens
 * pass the Scaffold's inner padding to a content composable; the others leave the body empty.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.ui.common.BottomTextButton
import com.bramerel.barrierfree.page.ui.common.TopBarBackIcon
import com.bramerel.barrierfree.page.utils.SoundPoolUtils
import com.bramerel.barrierfree.page.utils.requestFocuseSafe
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen with only a back icon and a continue button; onBack and onNext default to no-ops, so a
 * caller that omits them gets buttons that do nothing.
 */
@ExperimentalComposeUiApi
@Composable
fun OnBoardingDestination(
    onBack: () -> Unit = {}, onNext: () -> Unit = {},
) {
    // createRefs yields a factory that is destructured into one requester; remember keeps that
    // same instance across recompositions, so the back icon and the effect below refer to the same
    // target.
    val (focusRequester) = remember { FocusRequester.createRefs() }
    val focusManager = LocalFocusManager.current
    Scaffold(
        topBar = {
            TopBarBackIcon(
                Modifier.padding(top = 30.dp),
                color = MaterialTheme.colors.onBackground,
                onBack = onBack,
                focusRequester = focusRequester
            )
        },
        bottomBar = {
            BottomTextButton(
                stringResource(R.string.tx_continue),
                Modifier.padding(bottom = 32.dp),
                click = onNext
            )
        },
    ) {}

    // Keyed on Unit, this runs once each time the screen enters composition, not on recomposition;
    // clearFocus(true) forces focus off whatever held it before the back icon is asked for it.
    LaunchedEffect(Unit) {
        focusManager.clearFocus(true)
        focusRequester.requestFocuseSafe()
    }
}

/**
 * Same layout as the other screens, plus a repeating directioning sound that plays only while the
 * host lifecycle is resumed.
 */
@ExperimentalComposeUiApi
@Composable
fun OnBoardingSoundBeaconSearch(
    onBack: () -> Unit = {},
    onNext: () -> Unit = {}
) {
    val (focusRequester) = remember { FocusRequester.createRefs() }
    val focusManager = LocalFocusManager.current
    Scaffold(
        topBar = {
            TopBarBackIcon(
                Modifier.padding(top = 30.dp),
                color = MaterialTheme.colors.onBackground,
                onBack = onBack,
                focusRequester = focusRequester
            )
        },
        bottomBar = {
            BottomTextButton(
                stringResource(R.string.tx_continue),
                Modifier.padding(bottom = 32.dp),
                click = onNext
            )
        },
    ) {}

    LaunchedEffect(Unit) {
        focusManager.clearFocus(true)
        focusRequester.requestFocuseSafe()
    }

    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on lifecycleOwner, so a new owner disposes this observer and builds a fresh one with
    // its own job variable. Lifecycle brings a newly added observer up to the current state, so if
    // the owner is already resumed, the observer receives ON_RESUME at once and the loop starts
    // right away.
    DisposableEffect(key1 = lifecycleOwner, effect = {
        var job: Job? = null
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) job?.cancel()
            if (event == Lifecycle.Event.ON_RESUME) {
                // Cancelling first keeps at most one loop per observer; otherwise two ON_RESUME
                // events without a pause between them would stack two loops playing the same
                // sound.
                job?.cancel()
                // The coroutine runs in the composition's scope, which is cancelled when this
                // screen leaves composition. isPlay is checked only before each play: if it is
                // false at resume, nothing plays until the next ON_RESUME, even if it turns true
                // later.
                job = scope.launch {
                    // Repeat the beacon sound for as long as playback stays enabled
                    while (SoundPoolUtils.isPlay) {
                        // The SoundPool.play arguments are left and right volume 1, priority 0,
                        // loop 0 (play once) and rate 1, so the repetition comes only from the
                        // while loop.
                        SoundPoolUtils.soundPool.play(SoundPoolUtils.soundDirectioningId, 1f, 1f, 0, 0, 1f)
                        // The delay is the loop's only suspension point, so cancellation takes
                        // effect here; with a 1600 ms wait, a sound starts about every 1.6 seconds
                        // plus the time play takes to return.
                        delay(1600)
                    }
                }
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        // Leaving the page pauses the beacon sound and removes the observer.
        OnBoardingSoundBeaconSearchDisposable(lifecycleOwner, observer)
    })
}

/**
 * Same lifecycle-driven loop as OnBoardingSoundBeaconSearch, but it plays the correct-direction
 * sound.
 */
@ExperimentalComposeUiApi
@Composable
fun OnBoardingSoundBeaconCorrect(
    onBack: () -> Unit = {},
    onNext: () -> Unit = {}
) {
    val (focusRequester) = remember { FocusRequester.createRefs() }
    val focusManager = LocalFocusManager.current
    Scaffold(
        topBar = {
            TopBarBackIcon(
                Modifier.padding(top = 30.dp),
                color = MaterialTheme.colors.onBackground,
                onBack = onBack,
                focusRequester = focusRequester
            )
        },
        bottomBar = {
            BottomTextButton(
                stringResource(R.string.tx_continue),
                Modifier.padding(bottom = 32.dp),
                click = onNext
            )
        },
    ) {}

    LaunchedEffect(Unit) {
        focusManager.clearFocus(true)
        focusRequester.requestFocuseSafe()
    }

    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    DisposableEffect(key1 = lifecycleOwner, effect = {
        var job: Job? = null
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) job?.cancel()
            if (event == Lifecycle.Event.ON_RESUME) {
                job?.cancel()
                job = scope.launch {
                    // Repeat the beacon sound for as long as playback stays enabled
                    while (SoundPoolUtils.isPlay) {
                        SoundPoolUtils.soundPool.play(SoundPoolUtils.soundCorrectDirectionId, 1f, 1f, 0, 0, 1f)
                        // The 600 ms wait gives a faster pulse than the 1600 ms search screen,
                        // roughly 100 plays per minute against about 37.
                        delay(600)
                    }
                }
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        // Leaving the page pauses the beacon sound and removes the observer.
        OnBoardingSoundBeaconCorrectDisposable(lifecycleOwner, observer)
    })
}

/**
 * First screen of the flow, with two exits: onNext starts the walkthrough and onSkip leaves it.
 * The Scaffold's inner padding goes to OnBoardingWelcomeContent so the content clears the top and
 * bottom bars.
 */
@ExperimentalComposeUiApi
@Composable
fun OnBoardingWelcome(
    onBack: () -> Unit = {}, onNext: () -> Unit = {}, onSkip: () -> Unit = {}
) {
    val (focusRequester) = remember { FocusRequester.createRefs() }
    val focusManager = LocalFocusManager.current
    Scaffold(
        topBar = {
            TopBarBackIcon(
                Modifier.padding(top = 30.dp),
                color = MaterialTheme.colors.onBackground,
                onBack = onBack,
                focusRequester = focusRequester
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Unlike on the single-button screens, the bottom padding sits on the Column, so
                // both buttons share one 8 dp gap from the edge.
                BottomTextButton(
                    stringResource(R.string.start_teaching),
                    click = onNext
                )
                TextButton(onClick = onSkip) { with(SkipForNowLabel) { invoke() } }
            }
        },
    ) { OnBoardingWelcomeContent(it) }

    LaunchedEffect(Unit) {
        focusManager.clearFocus(true)
        focusRequester.requestFocuseSafe()
    }
}

/**
 * Sound step with the shared back-and-continue layout and no screen-specific effect.
 */
@ExperimentalComposeUiApi
@Composable
fun OnBoardingSound(
    onBack: () -> Unit = {},
    onNext: () -> Unit = {},
) {
    val (focusRequester) = remember { FocusRequester.createRefs() }
    val focusManager = LocalFocusManager.current
    Scaffold(
        topBar = {
            TopBarBackIcon(
                Modifier.padding(top = 30.dp),
                color = MaterialTheme.colors.onBackground,
                onBack = onBack,
                focusRequester = focusRequester
            )
        },
        bottomBar = {
            BottomTextButton(
                stringResource(R.string.tx_continue),
                Modifier.padding(bottom = 32.dp),
                click = onNext
            )
        },
    ) {}

    LaunchedEffect(Unit) {
        focusManager.clearFocus(true)
        focusRequester.requestFocuseSafe()
    }
}

/**
 * Beacon introduction step; unlike the search and correct screens, it attaches no lifecycle
 * observer and plays no sound itself.
 */
@ExperimentalComposeUiApi
@Composable
fun OnBoardingSoundBeacon(
    onBack: () -> Unit = {},
    onNext: () -> Unit = {},
) {
    val (focusRequester) = remember { FocusRequester.createRefs() }
    val focusManager = LocalFocusManager.current
    Scaffold(
        topBar = {
            TopBarBackIcon(
                Modifier.padding(top = 30.dp),
                color = MaterialTheme.colors.onBackground,
                onBack = onBack,
                focusRequester = focusRequester
            )
        },
        bottomBar = {
            BottomTextButton(
                stringResource(R.string.tx_continue),
                Modifier.padding(bottom = 32.dp),
                click = onNext
            )
        },
    ) {}

    LaunchedEffect(Unit) {
        focusManager.clearFocus(true)
        focusRequester.requestFocuseSafe()
    }
}

/**
 * Surroundings step with the shared back-and-continue layout and no screen-specific effect.
 */
@ExperimentalComposeUiApi
@Composable
fun OnBoardingAround(
    onBack: () -> Unit = {},
    onNext: () -> Unit = {},
) {
    val (focusRequester) = remember { FocusRequester.createRefs() }
    val focusManager = LocalFocusManager.current
    Scaffold(
        topBar = {
            TopBarBackIcon(
                Modifier.padding(top = 30.dp),
                color = MaterialTheme.colors.onBackground,
                onBack = onBack,
                focusRequester = focusRequester
            )
        },
        bottomBar = {
            BottomTextButton(
                stringResource(R.string.tx_continue),
                Modifier.padding(bottom = 32.dp),
                click = onNext
            )
        },
    ) {}

    LaunchedEffect(Unit) {
        focusManager.clearFocus(true)
        focusRequester.requestFocuseSafe()
    }
}

/**
 * Last onboarding screen; both bottom buttons call the same onGetStart and differ only in the
 * isPassGuide flag.
 */
@ExperimentalComposeUiApi
@Composable
fun OnBoardingFind(
    onBack: () -> Unit = {}, onGetStart: (isPassGuide: Boolean) -> Unit = {}
) {
    val (focusRequester) = remember { FocusRequester.createRefs() }
    val focusManager = LocalFocusManager.current
    Scaffold(
        topBar = {
            TopBarBackIcon(
                Modifier.padding(top = 30.dp),
                color = MaterialTheme.colors.onBackground,
                onBack = onBack,
                focusRequester = focusRequester
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The main button passes isPassGuide = false. remember(onGetStart) keeps one
                // wrapper lambda while the callback stays the same, and makes a new one if the
                // caller supplies a different onGetStart.
                BottomTextButton(
                    stringResource(R.string.get_start),
                    click = remember(onGetStart) { { onGetStart(false) } })
                // The text button passes isPassGuide = true; what the flag changes is decided by
                // the caller.
                TextButton(onClick = remember(onGetStart) { { onGetStart(true) } }) { with(ShowNextTimeLabel) { invoke() } }
            }

        },
    ) { OnBoardingFindContent(it) }

    // As on the other screens, focus starts on the back icon rather than on either of the two
    // start buttons.
    LaunchedEffect(Unit) {
        focusManager.clearFocus(true)
        focusRequester.requestFocuseSafe()
    }
}
