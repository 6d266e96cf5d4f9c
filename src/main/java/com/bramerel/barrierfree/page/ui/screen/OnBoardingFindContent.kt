/*
 * Shows one onboarding page: a full-width illustration, then a title exposed to accessibility
 * services as a heading, then one body text built from two string resources joined by a blank
 * line. All three sit in a scrollable column. The column has fixed 32 dp side margins, and the
 * caller's padding is applied inside them. The page keeps no state of its own besides the
 * remembered scroll position.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.bramerel.barrierfree.R

@Composable
internal fun OnBoardingFindContent(paddingValues: PaddingValues) {

    // The padding modifiers come before verticalScroll, so the margins wrap the scrolling viewport
    // instead of scrolling away with the content. The two paddings add up: a caller padding of 16
    // dp at the start gives 48 dp on the left.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 32.dp, end = 32.dp, top = 0.dp, bottom = 0.dp)
            .padding(paddingValues = paddingValues)
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        // Stretches to the column's width, which is the available width less the 64 dp of side
        // margins and any horizontal caller padding.
        Image(
            painter = painterResource(id = R.drawable.ic_on_boarding_find),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth()
        )

        //标题
        Text(
            text = stringResource(id = R.string.tx_boarding_find_title),
            modifier = Modifier
                .padding(top = 40.dp)
                .semantics(mergeDescendants = false) {
                    // Marks the title as a heading so screen readers can jump to it with heading
                    // navigation; mergeDescendants = false leaves its semantics unmerged.
                    heading()
                },
            style = MaterialTheme.typography.h1.copy(color = MaterialTheme.colors.onBackground)
        )

        //内容
        Text(
            text = "${stringResource(id = R.string.tx_boarding_find_content)}\n\n${
                stringResource(
                    id = R.string.tx_boarding_find_content_2
                )
            }",
            modifier = Modifier.padding(top = 24.dp),
            style = MaterialTheme.typography.body2.copy(color = MaterialTheme.colors.onBackground)
        )
    }

}
