/*
 * Makes the key for an index by calling key with that index and its category string.
 */
package com.bramerel.barrierfree.page.ui.screen

internal class CategoryItemKey(private val key: (Int, Any?) -> Any, private val items: List<String>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
