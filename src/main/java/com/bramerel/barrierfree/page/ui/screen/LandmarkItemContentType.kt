/*
 * Content-type lookup for list items; every index yields null.
 */
package com.bramerel.barrierfree.page.ui.screen

// 列表项不指定内容类型，总是返回 null
private class LandmarkItemContentType(
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * An index outside items throws before any null is returned.
     */
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
