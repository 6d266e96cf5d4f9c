package com.bramerel.barrierfree.page.ui.screen

/**
 * Every index yields null, so all categories share one content type.
 */
internal class CategoryItemContentType(private val items: List<String>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read, but all entries share the default (null) content type
        items[index]
        return null
    }
}
