/*
 * Turns an index into a key by passing the index and items[index] to key.
 */
package com.bramerel.barrierfree.page.ui.screen

internal class ItemKeyLambda(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {

    override fun invoke(index: Int) = key.invoke(index, items[index])
}
