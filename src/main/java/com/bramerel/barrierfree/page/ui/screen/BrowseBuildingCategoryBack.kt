/*
 * Renders the shared top-bar back icon and passes the given callback to it as the back action.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.runtime.Composable

import com.bramerel.barrierfree.page.ui.common.TopBarBackIcon

@Composable
fun BrowseBuildingCategoryBack(back: () -> Unit) {
    TopBarBackIcon(onBack = back)
}
