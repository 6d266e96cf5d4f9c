/*
 * No-argument callback that holds one PoiItem and passes it to startNav when invoked.
 */
package com.bramerel.barrierfree.page.ui.screen

import com.bramerel.barrierfree.page.model.PoiItem

private class NavigateToPoiAction(
    private val startNav: (PoiItem) -> Unit,
    private val poiItem: PoiItem,
) : () -> Unit {

    override fun invoke() {
        startNav(poiItem)
    }
}
