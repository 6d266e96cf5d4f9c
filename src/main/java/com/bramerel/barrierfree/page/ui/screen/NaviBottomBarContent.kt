package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.runtime.Composable
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.ui.common.NaviBottomBar
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel

/**
 * A thin wrapper: poiItem may be null and is passed to NaviBottomBar unchanged.
 */
@Composable
private fun NaviBottomBarContent(
    mainActivityViewModel: MainActivityViewModel,
    poiItem: PoiItem?,
    selectIndex: (Int) -> Unit
) {
    NaviBottomBar(mainActivityViewModel, poiItem, selectIndex)
}
