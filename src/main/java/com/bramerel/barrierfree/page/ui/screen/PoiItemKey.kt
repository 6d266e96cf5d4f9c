/*
 * Produces the key for an index by passing the index and its PoiItem to key.
 */
package com.bramerel.barrierfree.page.ui.screen

import com.bramerel.barrierfree.page.model.PoiItem

internal class PoiItemKey(private val key: (Int, Any?) -> Any, private val items: List<PoiItem>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
