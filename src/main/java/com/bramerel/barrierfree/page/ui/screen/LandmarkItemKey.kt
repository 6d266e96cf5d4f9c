/*
 * Key lookup that passes each index and its item to key.
 */
package com.bramerel.barrierfree.page.ui.screen

// 按索引为列表项生成 key
private class LandmarkItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * The result is returned unchanged, so whether keys are unique depends entirely on key.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
