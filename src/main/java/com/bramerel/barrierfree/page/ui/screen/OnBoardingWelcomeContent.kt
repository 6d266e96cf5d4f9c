/*
 * Shows the welcome onboarding page: a title exposed to accessibility services as a heading, then
 * a single body text that joins three string resources with blank lines between them. The content
 * sits in a scrollable column whose fixed 32 dp side margins surround the padding passed in by the
 * caller. The page holds no state beyond the remembered scroll position.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.bramerel.barrierfree.R

@Composable
internal fun OnBoardingWelcomeContent(paddingValues: PaddingValues) {

    // Both paddings are applied before verticalScroll, so they stay fixed around the scrolling
    // viewport. The top and bottom margins are 0, so any vertical space at the edges comes only
    // from paddingValues.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 32.dp, end = 32.dp, top = 0.dp, bottom = 0.dp)
            .padding(paddingValues = paddingValues)
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        //标题
        Text(
            text = stringResource(id = R.string.tx_boarding_welcome_title),
            modifier = Modifier.semantics(mergeDescendants = false) {
                // Heading semantics let screen readers list this title and jump to it. It has no
                // top padding because it is the column's first child.
                heading()
            },
            style = MaterialTheme.typography.h1.copy(color = MaterialTheme.colors.onBackground)
        )

        //内容
        Text(
            text = "${
                stringResource(
                    id = R.string.tx_boarding_welcome_content_1
                )
            }\n\n${
                stringResource(
                    id = R.string.tx_boarding_welcome_content_2
                )
            }\n\n${
                stringResource(
                    id = R.string.tx_boarding_welcome_content_3
                )
            }",
            modifier = Modifier.padding(top = 24.dp),
            style = MaterialTheme.typography.body2.copy(color = MaterialTheme.colors.onBackground)
        )
    }

}
