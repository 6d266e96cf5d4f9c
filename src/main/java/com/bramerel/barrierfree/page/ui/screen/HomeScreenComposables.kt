/*
 * Keeps the home screen's help icon as one shared composable lambda in an object, so the same
 * instance can be handed to a slot instead of a new lambda at each call site.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bramerel.barrierfree.R

/**
 * Shared instances of the home screen's composable lambdas that capture nothing.
 */
object HomeScreenComposables {
    /**
     * Shows the question-circle drawable at 28 dp, tinted onPrimary, with the help string as its
     * content description so screen readers announce it.
     */
    @JvmField
    var helpIcon: @Composable () -> Unit = {
        val painter = painterResource(R.drawable.question_circle)
        val contentDescription = stringResource(R.string.help)
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.size(28.dp),
            tint = MaterialTheme.colors.onPrimary
        )
    }
}
