/*
 * Binds one point of interest to a navigation callback so it can serve as a no-argument click
 * handler.
 */
package com.bramerel.barrierfree.page.ui.screen

import com.bramerel.barrierfree.page.model.PoiItem

internal class StartNavigationAction(
    private val startNav: (PoiItem) -> Unit,
    private val poiItem: PoiItem
) : () -> Unit {

    override fun invoke() {
        startNav(poiItem)
    }
}
