/*
 * Builds the splash screen body as a composable lambda: a column that fills the available height,
 * centres its children vertically and aligns them to the start, holding a title, three body
 * paragraphs and shared common content. Every text colour comes from the theme's onBackground
 * colour.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.ui.common.CommonComposables

object SplashScreenKt {

    /**
     * Held as a function value so it can be passed wherever content taking PaddingValues is
     * expected. The empty semantics block with mergeDescendants = false leaves each child as its
     * own accessibility node.
     */
    val splashScreenContent:@Composable (PaddingValues)->Unit = {

            Column(
                modifier = Modifier.fillMaxHeight().padding(start = 32.dp, end = 32.dp).semantics(mergeDescendants = false) {  },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                // The h1 style is copied with only its colour replaced, so size and weight still
                // come from the theme.
                Text(
                    text = stringResource(id = R.string.splash_title),
                    style = MaterialTheme.typography.h1.copy(
                        color = MaterialTheme.colors.onBackground
                    )
                )

                // The column sets no spacing, so each paragraph's 24dp top padding is the only gap
                // between items.
                Text(stringResource(id = R.string.splash_content),
                modifier = Modifier.padding(top = 24.dp),
                style = MaterialTheme.typography.body2.copy(
                    color = MaterialTheme.colors.onBackground
                )
                )

                // splash_content_desc is a format string filled with the sdk_name resource.
                Text(stringResource(id = R.string.splash_content_desc, stringResource(id = R.string.sdk_name)),
                    modifier = Modifier.padding(top = 24.dp),
                    style = MaterialTheme.typography.body2.copy(
                        color = MaterialTheme.colors.onBackground
                    )
                )

                Text(stringResource(id = R.string.splash_content_tips),
                    modifier = Modifier.padding(top = 24.dp),
                    style = MaterialTheme.typography.body2.copy(
                        color = MaterialTheme.colors.onBackground
                    )
                )


                // Placed last, below the tips paragraph.
                CommonComposables.CommonContent()

            }

    }
}
